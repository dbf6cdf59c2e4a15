/*
 * Selects the last preset name in the spinner, index spinnerPosition − 1, when populatePresets'
 * delayed post runs.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

class SpinnerSelectRunnable implements Runnable {
    final EqualizerFragment fragment;

    SpinnerSelectRunnable(EqualizerFragment equalizerfragment) {
        fragment = equalizerfragment;
    }

    public void run() {
        fragment.presetSpinner.setSelection(fragment.spinnerPosition - 1);
    }
}
