/*
 * Applies the second seek bar's position to the equalizer band at the fragment's band2Index, with
 * a short vibration on every change. It saves the raw position under "2", along with "status"
 * false, in the "equilizers" preferences.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.SeekBar;

class SecondBandSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EqualizerFragment fragment;

    SecondBandSeekListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ((Vibrator) this.fragment.getActivity().getSystemService("vibrator")).vibrate(30);
        try {
            // Position 15 maps to level 0 and each step adds 100, so 25 gives 1000 and 5 gives
            // -1000. A level rejected with IllegalArgumentException is skipped, but the position
            // is still saved.
            this.fragment.equalizer.setBandLevel(this.fragment.band2Index, (short) ((progress - 15) * 100));
        } catch (IllegalArgumentException e) {
        }
        SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("equilizers", Context.MODE_PRIVATE).edit();
        editor.putInt("2", progress);
        editor.putBoolean("status", false);
        editor.commit();
    }
}
