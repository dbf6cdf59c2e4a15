/*
 * Handles the create button of a new-playlist dialog: creates a playlist from the typed name, then
 * refreshes the library list and closes the dialog, or reports failure and leaves the dialog open.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;
import android.widget.Toast;

import com.elrivel.musicplayers.os11musicplayer.equalizer.LibraryFragment;

class PlaylistCreateListener implements View.OnClickListener {
    final NewPlaylistDialog dialog;
    
    PlaylistCreateListener(NewPlaylistDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        // A result of -1 means creation failed; any other value counts as success.
        if (NewPlaylistDialog.createPlaylist(dialog.activity, dialog.nameInput.getText().toString()) != -1L) {
            LibraryFragment.loadPlaylists(dialog.activity);
            Toast.makeText(dialog.activity, "Playlist " + dialog.nameInput.getText().toString() + " created successfully", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.activity, "Unable to create the playlist " + dialog.nameInput.getText().toString(), Toast.LENGTH_LONG).show();
        }
    }
}
