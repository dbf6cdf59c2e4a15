/*
 * Adds the songs picked in PlaylistAddActivity to the playlist whose id came in the launching
 * intent. It then records that playlist's id and name in the "reload" preferences and closes the
 * screen.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

class SaveToPlaylistListener implements View.OnClickListener {
    final PlaylistAddActivity activity ;

    SaveToPlaylistListener(PlaylistAddActivity playlistAddActivity) {
        this.activity = playlistAddActivity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> songIds = new ArrayList<>();
        songIds = activity.adapter.getSelectedPositions();
        long songArray[] = new long[songIds.size()];
        int i = 0;

        for (String temp : songIds) {
            // Selected positions arrive as strings indexing the activity's songArray, so positions
            // "0" and "3" become the song ids of songArray[0] and songArray[3].
            songArray[i] = activity.songArray[Integer.parseInt(temp)].getSongId();
            i++;
        }

        activity.addSongsToPlaylist(activity, songArray, activity.getIntent().getExtras().getLong("id"));
        SharedPreferences prefs = activity.getSharedPreferences(
                "reload", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("id",activity.getIntent().getExtras().getLong("id"));
        editor.putString("name",activity.getIntent().getExtras().getString("name"));

        editor.commit();
        activity.finish();
    }
}
