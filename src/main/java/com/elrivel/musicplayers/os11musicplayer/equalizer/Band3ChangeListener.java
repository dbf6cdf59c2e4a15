/*
 * Applies the third equalizer slider. Each progress change, whether from the user or from code
 * such as applyPreset, vibrates for 30 ms. It then sets the band at band3Index to (progress − 15)
 * × 100 millibels. Finally it stores the raw progress under key 3, with status false, in the
 * equilizers preferences.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.SeekBar;

class Band3ChangeListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerFragment fragment;

    Band3ChangeListener(EqualizerFragment equalizerfragment) {
        fragment = equalizerfragment;
    }

    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Progress 15 is the flat (0) level
        int level = progress - 15;
        ((Vibrator) fragment.getActivity().getSystemService("vibrator")).vibrate(30);
        try {
            // For example, progress 24 gives level 9, sent as 900 millibels. A level the effect
            // rejects with IllegalArgumentException is dropped, and the progress is still stored.
            fragment.equalizer.setBandLevel(fragment.band3Index, (short) (level * 100));
        } catch (IllegalArgumentException ignored) {
        }
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("equilizers", Context.MODE_PRIVATE).edit();
        editor.putInt("3", progress);
        editor.putBoolean("status", false);
        // commit writes the preferences synchronously before returning.
        editor.commit();
    }

    public void onStartTrackingTouch(SeekBar seekbar) {

    }

    public void onStopTrackingTouch(SeekBar seekbar) {


    }
}
