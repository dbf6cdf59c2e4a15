/*
 * Empties the search field, which fires any attached TextWatcher; SearchTextWatcher reacts to
 * empty text by hiding the results.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

class SearchClearListener implements android.view.View.OnClickListener {

    final SearchActivity activity;

    SearchClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
