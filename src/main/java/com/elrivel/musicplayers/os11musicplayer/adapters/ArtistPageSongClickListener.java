/*
 * Handles a tap on an artist-page row. It clears the stopped flag and stores the row position in
 * PlayerState. It writes mode 2 and the artist name to the "noti" preferences and turns shuffle
 * off. Then it starts SongService and has MainActivity load mode 2 and refresh its play/pause
 * buttons.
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
 * Starts playback in mode 2 from an artist page row.
 */
class ArtistPageSongClickListener implements View.OnClickListener {
    final ArtistPageSongViewHolder holder;
    final ArtistPageSongAdapter adapter;
    ArtistPageSongClickListener(ArtistPageSongViewHolder holder, ArtistPageSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        PlayerState.serviceStopped = false;
        // Row position of the tap, stored as the shared song index.
        PlayerState.songNumber = holder.getPosition();
        Intent playIntent = new Intent(holder.adapter.context, SongService.class);
        Bundle bundle = new Bundle();
        SharedPreferences sharedPreferences = holder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2=sharedPreferences.edit();
        editor2.putInt("status",2);
        // Artist name comes from the adapter's currentStatus, the SongInfo of the last-bound row;
        // the "name" key is not written here, so it keeps its earlier value.
        editor2.putString("artname",holder.adapter.currentStatus.getArtist());

        SharedPreferences sharedPreferences1 = holder.adapter.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences1.edit();
        editor.putBoolean("shuffle",false);
        editor.commit();
        // The "noti" edits are committed after the shuffle commit but before the service starts,
        // so both are persisted when the service is launched.
        editor2.commit();
        // The following casts require the adapter's context to be MainActivity, otherwise the tap
        // throws ClassCastException.
        holder.adapter.context.startService(playIntent);
        ((MainActivity) holder.adapter.context).loadSong(2);
        ((MainActivity) holder.adapter.context).updatePlayPauseButtons();


    }

}
