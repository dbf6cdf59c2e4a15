/*
 * Handles a tap on an album-page row. It clears the stopped flag and stores the row's position as
 * the shared song index. It turns shuffle off and records mode 1 with the album name in the "noti"
 * preferences. Then it starts SongService and asks MainActivity to load the song and refresh its
 * play/pause buttons.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;
import com.elrivel.musicplayers.os11musicplayer.PlayerState;
import com.elrivel.musicplayers.os11musicplayer.SongService;

/**
 * Starts playback from an album page in mode 1.
 */
class AlbumPageSongClickListener implements View.OnClickListener {
    final AlbumPageSongViewHolder holder;
    final AlbumPageSongAdapter adapter;
    AlbumPageSongClickListener(AlbumPageSongViewHolder holder, AlbumPageSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        PlayerState.serviceStopped = false;
        // Adapter position of the tapped row, kept in static PlayerState so other components can
        // read it.
        PlayerState.songNumber = holder.getPosition();
        Intent playIntent = new Intent(holder.adapter.context, SongService.class);
        Bundle bundle = new Bundle();
        SharedPreferences sharedPreferences = holder.adapter.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor5=sharedPreferences.edit();
        editor5.putBoolean("shuffle",false);
        // commit writes synchronously, so both preference files hold the new values before the
        // service is started.
        editor5.commit();
        SharedPreferences sharedPreferences1 = holder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor1=sharedPreferences1.edit();
        editor1.putInt("status", 1);
        // The album name comes from the adapter's currentStatus, the SongInfo stored by the latest
        // bind; artname is blanked in this mode.
        editor1.putString("name", holder.adapter.currentStatus.getAlbum());
        editor1.putString("artname","");
        editor1.commit();
        // The calls after this cast the adapter's context to MainActivity, so the adapter must be
        // built with that activity or the click throws ClassCastException; loadSong receives mode
        // 1.
        holder.adapter.context.startService(playIntent);

        ((MainActivity) holder.adapter.context).loadSong(1);
        ((MainActivity) holder.adapter.context).updatePlayPauseButtons();


    }

}
