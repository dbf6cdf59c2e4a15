/*
 * Opens PresetDialog to save the current equalizer settings. It first replaces the fragment's
 * presetStore with a fresh PresetDatabase. It then passes the five sliders' raw progress values,
 * 0, the current saved preset count and the fragment itself, and shows the dialog.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.PresetDatabase;
import com.elrivel.musicplayers.os11musicplayer.PresetDialog;

class PresetDialogClickListener implements View.OnClickListener {
    final EqualizerFragment fragment;

    PresetDialogClickListener(EqualizerFragment equalizerfragment) {
        fragment = equalizerfragment;
    }

    public void onClick(View view) {
        fragment.presetStore = new PresetDatabase(fragment.getActivity());
        try {
            PresetDialog dialog = new PresetDialog(fragment.getActivity(), fragment.band1Slider.getProgress(),
                    fragment.band2Slider.getProgress(), fragment.band3Slider.getProgress(),
                    fragment.band4Slider.getProgress(), fragment.band5Slider.getProgress(),
                    0, fragment.presetStore.getPresetCount(), fragment);
            dialog.show();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
