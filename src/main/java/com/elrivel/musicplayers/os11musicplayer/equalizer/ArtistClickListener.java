/*
 * Click handler for the artist row of LibraryFragment that opens a new ArtistFragment in its
 * place; the host must be a MainActivity or the cast fails.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class ArtistClickListener implements View.OnClickListener {
    final LibraryFragment fragment;

    ArtistClickListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).replaceWithAnimation(new ArtistFragment(), fragment);
    }
}
