package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;
import android.widget.Toast;

import com.elrivel.musicplayers.os11musicplayer.equalizer.LibraryFragment;

/**
 * Click handler for the new-playlist dialog's create button; it reads the typed name at click
 * time, not when the dialog was built.
 */
class PlaylistCreateListener implements View.OnClickListener {
    final NewPlaylistDialog dialog;
    
    PlaylistCreateListener(NewPlaylistDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        // A result of -1 means creation failed; on failure the dialog stays open so the name can
        // be edited and retried.
        if (NewPlaylistDialog.createPlaylist(dialog.activity, dialog.nameInput.getText().toString()) != -1L) {
            LibraryFragment.loadPlaylists(dialog.activity);
            Toast.makeText(dialog.activity, (new StringBuilder()).append("Playlist ").append(dialog.nameInput.getText().toString()).append(" created successfully").toString(), 1).show();
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.activity, (new StringBuilder()).append("Unable to create the playlist ").append(dialog.nameInput.getText().toString()).toString(), 1).show();
        }
    }
}
