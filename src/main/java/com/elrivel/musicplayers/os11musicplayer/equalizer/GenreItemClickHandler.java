/*
 * Turns a tap on a genre row into a ListDetailFragment with the source type "Genre" and the row's
 * id and name from GenreFragment's arrays, then shows it in place of GenreFragment through
 * MainActivity. Long presses are accepted but do nothing.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class GenreItemClickHandler implements com.elrivel.musicplayers.os11musicplayer.equalizer.ItemClickListener {
    final GenreFragment fragment;

    GenreItemClickHandler(GenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        ListDetailFragment detailFragment = new ListDetailFragment();
        // Position must be within genreIds and genreNames, which share one length.
        detailFragment.setSource("Genre", fragment.genreIds[position], fragment.genreNames[position]);

        ((MainActivity) fragment.getActivity()).replaceWithAnimation(detailFragment, fragment);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
