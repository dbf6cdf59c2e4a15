/*
 * Closes the search screen by finishing its activity; nothing is saved or sent first.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
    final SearchActivity activity;
    
    SearchCloseListener(SearchActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        activity.finish();
    }
}
