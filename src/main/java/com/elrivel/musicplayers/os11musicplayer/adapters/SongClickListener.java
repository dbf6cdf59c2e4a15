/*
 * Starts playback of the tapped song. It records the holder's position as the current song, and
 * writes shuffle off and the notification state to shared preferences. It then starts SongService
 * and asks MainActivity to load the song and refresh its play and pause buttons. The adapter's
 * context must be a MainActivity for the final casts.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;
import com.elrivel.musicplayers.os11musicplayer.MediaUtils;
import com.elrivel.musicplayers.os11musicplayer.PlayerState;
import com.elrivel.musicplayers.os11musicplayer.SongService;

class SongClickListener implements View.OnClickListener {
final   AllSongsViewHolder  holder;
  final AllSongsAdapter adapter;

    SongClickListener( AllSongsViewHolder holder, AllSongsAdapter adapter){
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        // play selected song
        PlayerState.serviceStopped = false;
        // The position is read at tap time, so it matches the row the holder shows now.
        PlayerState.songNumber = holder.getPosition();

        MediaUtils.isServiceRunning(SongService.class.getName(),holder.owner.context);
            SharedPreferences sharedPreferences = holder.owner.context.getSharedPreferences("shuffle", holder.owner.context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("shuffle", false);
            editor.commit();
            Intent intent = new Intent(holder.owner.context, SongService.class);
            SharedPreferences sharedPreferences2 = holder.owner.context.getSharedPreferences("noti", holder.owner.context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putInt("status", 0);
            // For a tap on the third row, sno is 2, the same value as PlayerState.songNumber.
            editor2.putInt("sno", PlayerState.songNumber);
            editor2.commit();
            // commit writes synchronously, so both preference files hold the new values before the
            // service starts.
            holder.owner.context.startService(intent);

        ((MainActivity) holder.owner.context).loadSong(0);
        ((MainActivity) holder.owner.context).updatePlayPauseButtons();
    }
}
