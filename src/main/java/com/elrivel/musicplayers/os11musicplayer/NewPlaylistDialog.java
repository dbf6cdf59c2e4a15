/*
 * Asks for a playlist name in a dialog whose save button is handled by PlaylistCreateListener. A
 * static helper creates a named playlist in the device's shared audio playlists store. The helper
 * first queries for a playlist with the same name and inserts only when none is found, returning
 * the new row id or -1.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Audio.Playlists;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class NewPlaylistDialog extends Dialog {
    Activity activity;
    /**
     * Package-visible, unlike saveButton, so code holding the dialog can read the typed text.
     */
    EditText nameInput ;
    private Button saveButton;

    public NewPlaylistDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.playlist_add);
        nameInput = findViewById(R.id.edit);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(new PlaylistCreateListener(this));
    }


    public static final long createPlaylist(Context context, String playlistName) {

        // create the playlist with given name, or return -1 if it already exists

        long rowId = -1;

        // A null or empty name never touches the store and yields -1.
        if (playlistName != null && playlistName.length() > 0) {
            ContentResolver resolver = context.getContentResolver();
            String[] projection = new String[] {
                    Playlists.NAME
            };
            String selection = Playlists.NAME + " = ?";
            Cursor cursor = resolver.query(
                    Playlists.EXTERNAL_CONTENT_URI, projection, selection, new String[] {playlistName}, null);
            // Any existing row with this exact name means no insert; the cursor is closed in both
            // branches.
            if (cursor.getCount() <= 0) {
                ContentValues values = new ContentValues(1);
                values.put(Playlists.NAME, playlistName);
                Uri uri = resolver.insert(Playlists.EXTERNAL_CONTENT_URI, values);
                // The inserted row's id is the last segment of the returned content URI, so a URI
                // ending in /42 yields 42.
                rowId = Long.parseLong(uri.getLastPathSegment());
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return rowId;
    }

}
