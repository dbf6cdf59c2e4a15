package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
        // Recolours the spinner's visible label, white while the equalizer is on and black while it
        // is off. getChildAt(0) can be null before layout.
        TextView tv = (TextView) parent.getChildAt(0);
        if (tv != null) {
            if (this.fragment.enabled) {
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setTextColor(Color.BLACK);
            }
        }
        // The preset is applied first, then its position is saved as "posii", which onCreateView
        // restores.
        this.fragment.applyPreset(position);
        SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("equilizers", Context.MODE_PRIVATE).edit();
        editor.putInt("posii", position);
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
