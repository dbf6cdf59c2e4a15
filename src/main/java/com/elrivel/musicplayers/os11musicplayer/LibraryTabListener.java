/*
 * Switches the main screen to the library tab. It shows each tab's on or off icon so that only
 * library appears selected, then swaps in a fresh LibraryFragment through the activity.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.equalizer.LibraryFragment;

class LibraryTabListener implements View.OnClickListener {
    final MainActivity activity;

    LibraryTabListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE and 0 is View.VISIBLE; SearchTabListener sets the same eight views in its
        // own pattern.
        activity.libraryOff.setVisibility(8);
        activity.settingsOn.setVisibility(8);
        activity.searchOn.setVisibility(8);
        activity.equalizerOn.setVisibility(8);
        activity.libraryOn.setVisibility(0);
        activity.settingsOff.setVisibility(0);
        activity.searchOff.setVisibility(0);
        activity.equalizerOff.setVisibility(0);
        LibraryFragment libraryFragment = new LibraryFragment();
        activity.replaceFragment(libraryFragment);
    }
}
