/*
 * Handles a tap on a playlist-page row. It stores the row position in PlayerState. It saves mode 4
 * with the name and id of the adapter's currentSong under name and playid in the "noti"
 * preferences, and disables shuffle. Then it starts SongService and has MainActivity load mode 4
 * and refresh its play/pause buttons.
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
 * Starts playback in mode 4 from a playlist page row.
 */
class PlaylistPageSongClickListener implements View.OnClickListener {
    final PlaylistPageSongViewHolder holder;
    final PlaylistPageSongAdapter adapter;
    PlaylistPageSongClickListener(PlaylistPageSongViewHolder holder, PlaylistPageSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        PlayerState.serviceStopped = false;
        // Position of the tapped row, kept as the shared song index.
        PlayerState.songNumber = holder.getPosition();
        Intent playIntent = new Intent(holder.adapter.context, SongService.class);
        Bundle bundle = new Bundle();

        SharedPreferences sharedPreferences = holder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("status",4);
        editor.putString("name",holder.adapter.currentSong.getName());
        // Name and id are taken from currentSong, the item set by the latest bind or section-title
        // lookup, not from the tapped position.
        editor.putLong("playid", holder.adapter.currentSong.getId());
        SharedPreferences sharedPreferences1 = holder.adapter.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor4=sharedPreferences1.edit();
        editor4.putBoolean("shuffle",false);
        editor4.commit();
        // Both preference files are committed synchronously, shuffle first, before startService
        // runs.
        editor.commit();
        // The calls that follow cast the adapter's context to MainActivity, so any other context
        // makes the tap throw ClassCastException.
        holder.adapter.context.startService(playIntent);

        ((MainActivity) holder.adapter.context).loadSong(4);
        ((MainActivity) holder.adapter.context).updatePlayPauseButtons();


    }

}
