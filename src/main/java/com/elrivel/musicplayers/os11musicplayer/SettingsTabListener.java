/*
 * Handles a click on the settings tab by switching the MainActivity tab icons and replacing the
 * current screen.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.equalizer.SettingsFragment;

/**
 * Settings tab: opens the settings screen, shown by settingsOn plus the off icons for the
 * other tabs.
 */
class SettingsTabListener implements View.OnClickListener{

    final MainActivity activity;

    SettingsTabListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The order of these eight calls does not matter, only the final state does: settingsOn
        // plus the off icons of the other three tabs.
        activity.libraryOff.setVisibility(View.VISIBLE);
        activity.settingsOn.setVisibility(View.VISIBLE);
        activity.searchOn.setVisibility(View.GONE);
        activity.equalizerOn.setVisibility(View.GONE);
        activity.libraryOn.setVisibility(View.GONE);
        activity.settingsOff.setVisibility(View.GONE);
        activity.searchOff.setVisibility(View.VISIBLE);
        activity.equalizerOff.setVisibility(View.VISIBLE);
        // A new SettingsFragment is built on every click rather than reused.
        SettingsFragment settingsFragment = new SettingsFragment();
        activity.replaceFragment(settingsFragment);
    }
}
