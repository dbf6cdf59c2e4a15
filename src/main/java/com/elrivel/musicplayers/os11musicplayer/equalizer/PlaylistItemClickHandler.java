/*
 * Opens a ListDetailFragment for the tapped playlist in place of LibraryFragment; long presses do
 * nothing.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class PlaylistItemClickHandler implements com.elrivel.musicplayers.os11musicplayer.equalizer.PlaylistItemListener {
    final LibraryFragment fragment;

    PlaylistItemClickHandler(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        ListDetailFragment detailFragment = new ListDetailFragment();
        // The position indexes LibraryFragment's static arrays, so grid row n must match array
        // slot n: row 0 gives source id -1, row 1 gives -2, and later rows give MediaStore ids.
        detailFragment.setSource("Playlist", LibraryFragment.playlistIds[position], LibraryFragment.playlistNames[position]);
        ((MainActivity) fragment.getActivity()).replaceWithAnimation(detailFragment, fragment);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
