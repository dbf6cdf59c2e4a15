/*
 * Inflates the settings screen and wires its rate_now and control_c rows. Each row gets its own
 * RateDialogClickListener, so a tap on either row shows the same RateDialog.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elrivel.musicplayers.os11musicplayer.R;

public class SettingsFragment extends Fragment {
    private RelativeLayout rateNowLayout;
    private RelativeLayout controlCLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        rateNowLayout = (RelativeLayout) view.findViewById(R.id.rate_now);
        controlCLayout = (RelativeLayout) view.findViewById(R.id.control_c);

        rateNowLayout.setOnClickListener(new RateDialogClickListener(this));
        controlCLayout.setOnClickListener(new RateDialogClickListener(this));

        return view;
    }
}
