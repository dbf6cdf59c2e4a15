package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

/**
 * The genre row opens GenreFragment, replacing the library screen; needs a MainActivity host.
 */
class GenreClickListener implements View.OnClickListener {
    final LibraryFragment fragment;

    GenreClickListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).replaceWithAnimation(new GenreFragment(), fragment);
    }
}
