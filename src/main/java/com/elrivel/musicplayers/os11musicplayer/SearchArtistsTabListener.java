/*
 * Selects the artists search tab: opaque background and primary text for it, the plain look for
 * the other two, filter mode 2, then a re-filter of any current query.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

class SearchArtistsTabListener implements View.OnClickListener {

    SearchArtistsTabListener(SearchActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        activity.songsLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.songsTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.albumLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
        activity.albumTab.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        activity.artistLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle_opaque));
        activity.artistTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        // SearchItemClickListener treats any mode other than 0 and 1, so 2 here, as an artist
        // LoadFrag broadcast.
        activity.filterMode = 2;
        // Skipped for an empty query; otherwise the stored text is passed untrimmed.
        if (!activity.query.equals("")) {
            activity.filter(activity.query);
        }
    }
    
    final SearchActivity activity;
}
