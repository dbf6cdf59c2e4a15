package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class PresetSelectListener implements AdapterView.OnItemSelectedListener {

    final EqualizerFragment fragment;

    PresetSelectListener(EqualizerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Recolours the spinner's visible label: -1 is opaque white (0xFFFFFFFF) and -16777216
        // opaque black (0xFF000000). getChildAt(0) can be null before layout.
        TextView tv = (TextView) parent.getChildAt(0);
        if (tv != null) {
            if (this.fragment.enabled) {
                tv.setTextColor(-1);
            } else {
                tv.setTextColor(-16777216);
            }
        }
        // The preset is applied first, then its position is saved as "posii", which onCreateView
        // restores.
        this.fragment.applyPreset(position);
        SharedPreferences prefe = this.fragment.getActivity().getSharedPreferences("equilizers", 0);
        SharedPreferences.Editor edi = prefe.edit();
        edi.putInt("posii", position);
        edi.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
