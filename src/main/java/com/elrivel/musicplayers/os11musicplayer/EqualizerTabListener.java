/*
 * Handles a click on the equalizer tab by switching the MainActivity tab icons and swapping in a
 * new EqualizerFragment.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.equalizer.EqualizerFragment;

/**
 * Equalizer tab: opens the equalizer screen. It shows libraryOff, equalizerOn, settingsOff
 * and searchOff, and hides their opposites.
 */
class EqualizerTabListener implements View.OnClickListener{

    final MainActivity activity;

    EqualizerTabListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tab has an on and an off icon. The order of these eight calls does not matter, only
        // the final state does: equalizerOn plus the off icons of the other three tabs.
        activity.libraryOff.setVisibility(View.VISIBLE);
        activity.settingsOn.setVisibility(View.GONE);
        activity.searchOn.setVisibility(View.GONE);
        activity.equalizerOn.setVisibility(View.VISIBLE);
        activity.libraryOn.setVisibility(View.GONE);
        activity.settingsOff.setVisibility(View.VISIBLE);
        activity.searchOff.setVisibility(View.VISIBLE);
        activity.equalizerOff.setVisibility(View.GONE);
        // A new fragment is built on every click rather than reused.
        EqualizerFragment fragment = new EqualizerFragment();
        activity.replaceFragment(fragment);
    }
}
