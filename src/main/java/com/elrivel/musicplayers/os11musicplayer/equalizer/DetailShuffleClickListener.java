/*
 * Starts shuffled playback from a detail screen. It loads the whole library from
 * MediaUtils.getAllSongs and shuffles it with a time-based seed, then publishes the result as
 * PlayerState.shuffledSongs. It stores the shuffle flag and the seed, starts SongService with a
 * "shuffle" extra, and asks MainActivity to load with code 11 and refresh the play/pause buttons.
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

class DetailShuffleClickListener implements android.view.View.OnClickListener {

    DetailShuffleClickListener(ListDetailFragment listdetailfragment) {
        owner = listdetailfragment;
    }

    public void onClick(View view) {
        ArrayList<SongInfo> recentSongs = MediaUtils.getAllSongs(owner.getActivity());
        // the seed is saved together with the shuffle flag
        long seed = System.nanoTime();
        // Random(seed) makes the order repeatable: the same seed over a list in the same starting
        // order yields the same shuffled order.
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
        noti.putBoolean("shuffle", true);
        // The flag travels in the intent extras as well as in the "shuffle" preferences committed
        // above.
        playIntent.putExtras(noti);
        prefs = owner.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Status 0 is also the code the all-songs play button stores, while loadSong below
        // receives 11.
        editor.putInt("status", 0);
        editor.commit();
        owner.getActivity().startService(playIntent);
        MainActivity.loadSong(11);
        MainActivity.updatePlayPauseButtons();
    }

    final ListDetailFragment owner;
}
