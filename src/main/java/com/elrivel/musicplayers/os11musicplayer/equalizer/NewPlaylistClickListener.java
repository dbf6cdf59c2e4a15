/*
 * Add button handler on LibraryFragment that shows a NewPlaylistDialog built with the fragment's
 * activity.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.NewPlaylistDialog;

class NewPlaylistClickListener implements View.OnClickListener {
    final LibraryFragment fragment;

    NewPlaylistClickListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        new NewPlaylistDialog(fragment.getActivity()).show();
    }
}
