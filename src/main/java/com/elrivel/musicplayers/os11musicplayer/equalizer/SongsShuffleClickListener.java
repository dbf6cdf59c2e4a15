/*
 * Starts shuffled playback of the whole library from the all-songs screen, with the same steps as
 * DetailShuffleClickListener. It loads every song from MediaUtils.getAllSongs, shuffles the songs
 * with a time-based seed and publishes the result as PlayerState.shuffledSongs. It stores the
 * shuffle flag and the seed, starts SongService with a "shuffle" extra, and asks MainActivity to
 * load with code 11.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;
import com.elrivel.musicplayers.os11musicplayer.MediaUtils;
import com.elrivel.musicplayers.os11musicplayer.PlayerState;
import com.elrivel.musicplayers.os11musicplayer.SongInfo;
import com.elrivel.musicplayers.os11musicplayer.SongService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class SongsShuffleClickListener implements android.view.View.OnClickListener {

    SongsShuffleClickListener(SongsFragment songsfragment) {
        owner = songsfragment;
    }

    public void onClick(View view) {
        ArrayList<SongInfo> recentSongs = MediaUtils.getAllSongs(owner.getActivity());
        // the seed is saved together with the shuffle flag
        long seed = System.nanoTime();
        // The same seed over the same starting order always gives the same shuffled order, so the
        // stored seed is enough to reproduce it.
        Collections.shuffle(recentSongs, new Random(seed));
        PlayerState.shuffledSongs = recentSongs;
        android.content.SharedPreferences prefs = owner.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("shuffle", true);
        editor.putLong("seed", seed);
        editor.commit();
        PlayerState.serviceStopped = false;
        PlayerState.songNumber = 0;
        android.os.Bundle noti = new Bundle();
        Intent playIntent = new Intent(owner.getActivity(), SongService.class);
        // The flag goes both into the intent extras and, above, into the "shuffle" preferences.
        noti.putBoolean("shuffle", true);
        playIntent.putExtras(noti);
        prefs = owner.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt("status", 0);
        editor.commit();
        owner.getActivity().startService(playIntent);
        // The shuffle buttons pass 11 here while storing status 0 in "noti".
        MainActivity.loadSong(11);
        MainActivity.updatePlayPauseButtons();
    }

    final SongsFragment owner;
}
