/*
 * Swaps the add-to-playlist dialog for a new-playlist dialog: dismisses the first, then opens the
 * second on the same activity.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

class PlaylistMenuClickListener implements View.OnClickListener {

    final AddPlaylistDialog dialog;

    PlaylistMenuClickListener(AddPlaylistDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        NewPlaylistDialog dialog = new NewPlaylistDialog(this.dialog.activity);
        dialog.show();
    }
}
