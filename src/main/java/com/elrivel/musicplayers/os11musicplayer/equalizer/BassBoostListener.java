/*
 * Turns a selected index into a bass boost strength of ten times the index. It applies that
 * strength to the fragment's bassBoost after a short vibration, then saves it under "bb" in the
 * "equilizers" preferences.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.elrivel.musicplayers.os11musicplayer.IndexListener;

class BassBoostListener implements IndexListener {

    final EqualizerFragment fragment;

    BassBoostListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int i) {
        ((Vibrator) this.fragment.getActivity().getSystemService("vibrator")).vibrate(30);
        // Example: index 50 gives strength 500. The cast to short wraps any product above 32767.
        this.fragment.bassBoost.setStrength((short) (i * 10));
        SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("equilizers", Context.MODE_PRIVATE).edit();
        editor.putInt("bb", i * 10);
        editor.commit();
    }
}
