/*
 * Opens an album's detail screen when an item in the album list is tapped, handing that album's id
 * and name to a new ListDetailFragment; long presses do nothing.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class AlbumItemClickListener implements com.elrivel.musicplayers.os11musicplayer.equalizer.AlbumItemListener
{

    AlbumItemClickListener(AlbumFragment albumfragment)
    {
        owner = albumfragment;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        ListDetailFragment frag = new ListDetailFragment();
        // position must be a valid index into both owner.albumIds and owner.albumNames; the
        // "Album" type makes the detail screen fetch songs by album name and fetch cover art by
        // album id.
        frag.setSource("Album", owner.albumIds[position], owner.albumNames[position]);
        ((MainActivity)owner.getActivity()).replaceWithAnimation(frag, owner);
    }

    @Override
    public void onItemLongClick(View view, int position)
    {
    }

    final AlbumFragment owner;
}
