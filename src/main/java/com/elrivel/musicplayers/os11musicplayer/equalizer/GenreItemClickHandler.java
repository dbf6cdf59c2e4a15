package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

/**
 * Opens a detail screen for the tapped entry, looked up by position in the fragment's parallel
 * arrays.
 */
class GenreItemClickHandler implements com.elrivel.musicplayers.os11musicplayer.equalizer.ItemClickListener {
    final AlbumListFragment fragment;

    GenreItemClickHandler(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        ListDetailFragment detailFragment = new ListDetailFragment();
        // Position must be within albumIds and albumNames, which share one length.
        detailFragment.setSource("Genre", fragment.albumIds[position], fragment.albumNames[position]);

        ((MainActivity) fragment.getActivity()).replaceWithAnimation(detailFragment, fragment);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
