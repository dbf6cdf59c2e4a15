/*
 * Handles the album screen's back button by asking the host MainActivity to pop its back stack; it
 * assumes AlbumFragment is attached to MainActivity.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class HomeBackClickListener implements android.view.View.OnClickListener
{

    HomeBackClickListener(AlbumFragment albumfragment)
    {
        owner = albumfragment;
    }

    public void onClick(View view)
    {
        ((MainActivity)owner.getActivity()).popBackStack();
    }

    final AlbumFragment owner;
}
