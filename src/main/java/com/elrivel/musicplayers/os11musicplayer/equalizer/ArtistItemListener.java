/*
 * Opens a ListDetailFragment for the tapped artist, using the name stored at that position in
 * ArtistFragment.artistNames, through MainActivity's animated replace; long presses do nothing.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class ArtistItemListener implements RecyclerItemListener {
    final ArtistFragment fragment;

    ArtistItemListener(ArtistFragment artistfragment) {
        fragment = artistfragment;
    }

    public void onItemClick(View view, int i) {
        ListDetailFragment listDetailFragment = new ListDetailFragment();
        listDetailFragment.setSource("Artist", 0L, fragment.artistNames[i]);
        ((MainActivity) fragment.getActivity()).replaceWithAnimation(listDetailFragment, fragment);

    }

    public void onItemLongClick(View view, int i) {

    }
}
