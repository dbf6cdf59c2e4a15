/*
 * Handles the equalizer on/off switch. It records the state in the fragment's enabled flag and
 * saves it as "on" in the separate "eqon" preferences. It then shows a long toast and enables or
 * disables the equalizer, virtualizer and bass boost together.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.elrivel.musicplayers.os11musicplayer.R;

class EqualizerToggleListener implements CompoundButton.OnCheckedChangeListener {

    final EqualizerFragment fragment;

    EqualizerToggleListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This is set first so that PresetSelectListener sees the new state when it reads enabled
        // to pick the spinner label colour.
        this.fragment.enabled = isChecked;
        SharedPreferences.Editor editor;
        if (isChecked) {
            editor = this.fragment.getActivity().getSharedPreferences("eqon", Context.MODE_PRIVATE).edit();
            editor.putBoolean("on", true);
            editor.commit();
            Toast.makeText(this.fragment.getActivity(), R.string.equalizer_is_on, Toast.LENGTH_LONG).show();
            this.fragment.equalizer.setEnabled(true);
            this.fragment.virtualizer.setEnabled(true);
            this.fragment.bassBoost.setEnabled(true);
            // Returning here keeps the off branch below from undoing the settings just applied.
            return;
        }
        editor = this.fragment.getActivity().getSharedPreferences("eqon", Context.MODE_PRIVATE).edit();
        editor.putBoolean("on", false);
        editor.commit();
        Toast.makeText(this.fragment.getActivity(), R.string.equalizer_is_off, Toast.LENGTH_LONG).show();
        this.fragment.equalizer.setEnabled(false);
        this.fragment.virtualizer.setEnabled(false);
        this.fragment.bassBoost.setEnabled(false);
    }
}
