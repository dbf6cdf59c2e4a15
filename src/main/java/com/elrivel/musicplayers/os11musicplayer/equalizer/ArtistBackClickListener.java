/*
 * Handles the back button of the artist list by asking the hosting activity, which must be a
 * MainActivity for the cast to succeed, to pop its back stack.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class ArtistBackClickListener implements View.OnClickListener {
    final ArtistFragment fragment;

    ArtistBackClickListener(ArtistFragment artistfragment) {
        fragment = artistfragment;
    }

    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).popBackStack();
    }

}
