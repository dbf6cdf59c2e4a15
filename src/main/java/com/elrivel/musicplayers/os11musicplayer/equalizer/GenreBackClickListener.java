/*
 * Back button handler for GenreFragment that asks the host, which must be a MainActivity, to pop
 * its back stack.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class GenreBackClickListener implements View.OnClickListener {
    final GenreFragment fragment;

    GenreBackClickListener(GenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).popBackStack();
    }
}
