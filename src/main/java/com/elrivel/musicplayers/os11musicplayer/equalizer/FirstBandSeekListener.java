/*
 * Applies the first seek bar's position to the equalizer band at the fragment's band1Index, with a
 * short vibration on every change. It saves the raw position under "1", along with "status" false,
 * in the "equilizers" preferences.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.SeekBar;

class FirstBandSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EqualizerFragment fragment;

    FirstBandSeekListener(EqualizerFragment fragment) {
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
            // Position 15 maps to level 0 and each step adds 100, so 20 gives 500 and 0 gives
            // -1500. A level rejected with IllegalArgumentException is skipped, but the position
            // is still saved.
            this.fragment.equalizer.setBandLevel(this.fragment.band1Index, (short) ((progress - 15) * 100));
        } catch (IllegalArgumentException e) {
        }
        SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("equilizers", Context.MODE_PRIVATE).edit();
        editor.putInt("1", progress);
        editor.putBoolean("status", false);
        editor.commit();
    }
}
