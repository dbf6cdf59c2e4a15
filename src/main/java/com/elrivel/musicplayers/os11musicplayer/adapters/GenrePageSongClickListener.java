/*
 * Handles a tap on a genre-page row. It stores the row position in PlayerState. It writes mode 3
 * with the name and id of the adapter's currentSong to the "noti" preferences under name and
 * genid, and turns shuffle off. Then it starts SongService and calls MainActivity to load mode 3
 * and update its play/pause buttons.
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
 * Starts playback in mode 3 from a genre page row.
 */
class GenrePageSongClickListener implements View.OnClickListener {
    final GenrePageSongViewHolder holder;
    final GenrePageSongAdapter adapter;
    GenrePageSongClickListener(GenrePageSongViewHolder holder, GenrePageSongAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        PlayerState.serviceStopped = false;
        // Adapter position of the tapped row, saved as the shared song index.
        PlayerState.songNumber = holder.getPosition();
        Intent playIntent = new Intent(holder.adapter.context, SongService.class);
        Bundle bundle = new Bundle();

        SharedPreferences sharedPreferences = holder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("status",3);
        editor.putString("name",holder.adapter.currentSong.getName());
        // Name and id come from currentSong, which a bind or getSectionTitle call set last, not
        // from the holder's position.
        editor.putLong("genid", holder.adapter.currentSong.getId());
        SharedPreferences sharedPreferences1 = holder.adapter.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3=sharedPreferences1.edit();
        editor3.putBoolean("shuffle",false);
        editor3.commit();
        // Shuffle is committed first and the genre data second, both synchronously before the
        // service starts.
        editor.commit();
        // Subsequent casts need the adapter's context to be MainActivity, or ClassCastException is
        // thrown on tap.
        holder.adapter.context.startService(playIntent);
        ((MainActivity) holder.adapter.context).loadSong(3);
        ((MainActivity) holder.adapter.context).updatePlayPauseButtons();


    }

}
