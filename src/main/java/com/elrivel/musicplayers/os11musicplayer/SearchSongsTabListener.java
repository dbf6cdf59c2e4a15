/*
 * Selects the songs search tab: opaque background and primary text for it, the plain look for the
 * other two, filter mode 0, then a re-filter of any current query.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

class SearchSongsTabListener implements View.OnClickListener {
    final SearchActivity activity;
    
    SearchSongsTabListener(SearchActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        activity.songsLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle_opaque));
        activity.songsTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        activity.albumLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.albumTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.artistLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.artistTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        // Mode 0 makes a row click in SearchItemClickListener start the song service on that song.
        activity.filterMode = 0;
        // Skipped for an empty query; otherwise the stored text is passed untrimmed.
        if (!activity.query.equals("")) {
            activity.filter(activity.query);
        }
    }
}
