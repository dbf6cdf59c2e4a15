/*
 * Leaves a list detail screen by asking the host MainActivity to pop its back stack; the cast
 * assumes the fragment is attached to MainActivity.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;

class DetailBackClickListener
    implements android.view.View.OnClickListener
{

    DetailBackClickListener( ListDetailFragment listdetailfragment )
    {
        owner = listdetailfragment;
    }

    public void onClick( View view )
    {
        ( (MainActivity) owner.getActivity() ).popBackStack();
    }

    final ListDetailFragment owner;
}
