/*
 * Dismisses the playlist dialog, then opens PlaylistAddActivity with the playlist's id and name in
 * the extras "id" and "name"; the result returns to the dialog's activity under request code 12.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PlaylistAddClickListener implements View.OnClickListener {
    final AddPlaylistDialog dialog;

    PlaylistAddClickListener(AddPlaylistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent addIntent = new Intent(dialog.activity,
                PlaylistAddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id",
                dialog.playlistId);
        bundle.putString("name",
                dialog.playlistName);
        addIntent.putExtras(bundle);
        dialog.activity.startActivityForResult(addIntent, 12);
    }
}
