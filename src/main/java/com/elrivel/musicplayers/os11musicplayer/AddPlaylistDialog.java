/*
 * Shows a borderless dialog with two tappable rows for the playlist whose id and name it is given.
 * Each row's click goes to its own listener, which receives the dialog itself and can reach the id
 * and name through the dialog's package-visible fields.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

public class AddPlaylistDialog extends Dialog {
    Activity activity;
    long playlistId;
    String playlistName;
    private RelativeLayout addPlaylistView;
    private RelativeLayout addSongsView;

    public AddPlaylistDialog(Activity activity, long playlistId,  String playlistName) {
        super(activity);
        this.activity = activity;
        this.playlistId = playlistId;
        this.playlistName = playlistName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that only the layout's own background shows, not the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_playlist);
        addPlaylistView = findViewById(R.id.add_new_p);
        addSongsView = findViewById(R.id.add_new_s);
        addPlaylistView.setOnClickListener(new PlaylistMenuClickListener(this));
        addSongsView.setOnClickListener(new PlaylistAddClickListener(this));
    }
}
