/*
 * Opens the platform audio effect control panel when some activity resolves that intent, starting
 * it for a result with request code 112; otherwise it shows the cannot_launch toast.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elrivel.musicplayers.os11musicplayer.R;

class EffectPanelClickListener implements View.OnClickListener {
    final EqualizerFragment fragment;

    EffectPanelClickListener(EqualizerFragment equalizerfragment) {
        fragment = equalizerfragment;
    }

    public void onClick(View view) {
        Intent i = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
        // Resolving first means an intent no installed activity handles is never started.
        if (i.resolveActivity(fragment.getActivity().getPackageManager()) != null)
            fragment.startActivityForResult(i, 112);
        else
            Toast.makeText(fragment.getActivity(), R.string.cannot_launch, Toast.LENGTH_LONG).show();
    }
}
