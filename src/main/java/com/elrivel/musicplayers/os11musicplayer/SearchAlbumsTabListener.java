/*
 * Selects the albums search tab: opaque background and primary text for it, the plain look for the
 * other two, filter mode 1, then a re-filter of any current query.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

class SearchAlbumsTabListener implements View.OnClickListener {
    
    SearchAlbumsTabListener(SearchActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        activity.songsLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.songsTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.albumLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle_opaque));
        activity.albumTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        activity.artistLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.artistTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        // In SearchItemClickListener, mode 1 turns a row click into an album LoadFrag broadcast.
        activity.filterMode = 1;
        // Skipped for an empty query; otherwise the stored text is passed untrimmed.
        if (!activity.query.equals("")) {
            activity.filter(activity.query);
        }
    }
    
    final SearchActivity activity;
}
