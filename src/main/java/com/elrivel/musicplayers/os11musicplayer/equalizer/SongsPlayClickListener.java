/*
 * Starts in-order playback of the whole library from the first song. It resets the shared
 * position, turns shuffle off, stores status 0 and the start index in the "noti" preferences,
 * starts SongService, and asks MainActivity to load with code 0 and refresh the play/pause
 * buttons.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;
import com.elrivel.musicplayers.os11musicplayer.PlayerState;
import com.elrivel.musicplayers.os11musicplayer.SongService;

class SongsPlayClickListener implements android.view.View.OnClickListener {

    SongsPlayClickListener(SongsFragment songsfragment) {
        owner = songsfragment;
    }

    public void onClick(View view) {
        PlayerState.serviceStopped = false;
        PlayerState.songNumber = 0;
        Intent playIntent = new Intent(owner.getActivity(), SongService.class);
        SharedPreferences prefs = owner.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = prefs.edit();
        edt.putBoolean("shuffle", false);
        // commit is synchronous, so shuffle is off before the service is started below.
        edt.commit();
        prefs = owner.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
        edt = prefs.edit();
        edt.putInt("status", 0);
        // songNumber was set to 0 a few lines above, so "sno" is always stored as 0 here.
        edt.putInt("sno", PlayerState.songNumber);
        edt.commit();
        owner.getActivity().startService(playIntent);
        MainActivity.loadSong(0);
        MainActivity.updatePlayPauseButtons();
    }

    final SongsFragment owner;
}
