/*
 * Switches the main screen to the search tab. It shows each tab's on or off icon so that only
 * search appears selected, then replaces the fragment with a new SearchFragment.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.equalizer.SearchFragment;

class SearchTabListener implements View.OnClickListener {
    final MainActivity activity;

    SearchTabListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE. Each tab has one on view and one off view, and
        // this listener shows exactly one of each pair.
        activity.libraryOff.setVisibility(0);
        activity.settingsOn.setVisibility(8);
        activity.searchOn.setVisibility(0);
        activity.equalizerOn.setVisibility(8);
        activity.libraryOn.setVisibility(8);
        activity.settingsOff.setVisibility(0);
        activity.searchOff.setVisibility(8);
        activity.equalizerOff.setVisibility(0);
        SearchFragment searchFragment = new SearchFragment();
        activity.replaceFragment(searchFragment);
    }
}
