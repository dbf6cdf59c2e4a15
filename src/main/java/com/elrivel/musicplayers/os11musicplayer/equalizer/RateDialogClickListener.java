/*
 * Click handler used by the SettingsFragment rows that shows a RateDialog built with the
 * fragment's activity.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.RateDialog;

class RateDialogClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    RateDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new RateDialog(fragment.getActivity()).show();
    }
}
