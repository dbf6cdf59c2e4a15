/*
 * Opens an AddPlaylistDialog built from the detail fragment's activity, id and name. The button it
 * serves is made visible only for a "Playlist" whose id is not negative.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.AddPlaylistDialog;

class DetailAddPlaylistClickListener
    implements android.view.View.OnClickListener
{

    DetailAddPlaylistClickListener( ListDetailFragment listdetailfragment )
    {
        owner = listdetailfragment;
    }

    public void onClick( View v )
    {
        new AddPlaylistDialog( owner.getActivity(), owner.id, owner.name ).show();
    }

    final ListDetailFragment owner;
}
