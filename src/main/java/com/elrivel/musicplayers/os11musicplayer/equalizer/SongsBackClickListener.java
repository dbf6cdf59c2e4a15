/*
 * Handles the all-songs screen's back button by asking the host MainActivity to pop its back
 * stack; it assumes SongsFragment is attached to MainActivity.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class SongsBackClickListener
    implements android.view.View.OnClickListener
{

    SongsBackClickListener( SongsFragment songsfragment )
    {
        owner = songsfragment;
    }

    public void onClick( View view )
    {
        ( (MainActivity) owner.getActivity() ).popBackStack();
    }

    final SongsFragment owner;
}
