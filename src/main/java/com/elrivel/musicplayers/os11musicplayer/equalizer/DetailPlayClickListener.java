/*
 * Starts in-order playback of the list a ListDetailFragment shows. The fragment's type picks one
 * of four branches. Each branch resets the shared player position to the first song, turns shuffle
 * off, and stores a status code and a name in the "noti" preferences. It then starts SongService,
 * asks MainActivity to load songs with the same code and refreshes the play/pause buttons. The
 * codes are 1 for album, 2 for artist, 3 for genre and 4 for anything else. Both preference files
 * are committed before startService runs.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.elrivel.musicplayers.os11musicplayer.MainActivity;
import com.elrivel.musicplayers.os11musicplayer.PlayerState;
import com.elrivel.musicplayers.os11musicplayer.SongService;

class DetailPlayClickListener implements android.view.View.OnClickListener {

    DetailPlayClickListener(ListDetailFragment listdetailfragment) {
        owner = listdetailfragment;
    }

    public void onClick(View view) {
        if (owner.type.equals("Album")) {
            // Clearing serviceStopped and setting songNumber to 0 happen before the service
            // starts, so it begins from the first position.
            PlayerState.serviceStopped = false;
            PlayerState.songNumber = 0;
            Intent playIntent = new Intent(owner.getActivity(), SongService.class);
            SharedPreferences prefs = owner.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = prefs.edit();
            edt.putBoolean("shuffle", false);
            // commit writes synchronously, so the shuffle flag is already stored when the service
            // is started below.
            edt.commit();
            prefs = owner.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
            edt = prefs.edit();
            edt.putInt("status", 1);
            // The name comes from the first song's album, so songList must hold at least one song
            // or get(0) throws.
            edt.putString("name", owner.songList.get(0).getAlbum());
            // artname is cleared for album and artist playback.
            edt.putString("artname", "");
            edt.commit();
            owner.getActivity().startService(playIntent);
            MainActivity.loadSong(1);
            MainActivity.updatePlayPauseButtons();
        } else if (owner.type.equals("Artist")) {
            PlayerState.serviceStopped = false;
            PlayerState.songNumber = 0;
            Intent playIntent = new Intent(owner.getActivity(), SongService.class);
            SharedPreferences prefs = owner.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = prefs.edit();
            edt.putBoolean("shuffle", false);
            edt.commit();
            prefs = owner.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
            edt = prefs.edit();
            edt.putInt("status", 2);
            // get(0) again requires a non-empty songList.
            edt.putString("name", owner.songList.get(0).getArtist());
            edt.putString("artname", "");
            edt.commit();
            owner.getActivity().startService(playIntent);
            MainActivity.loadSong(2);
            MainActivity.updatePlayPauseButtons();
        } else if (owner.type.equals("Genre")) {
            PlayerState.serviceStopped = false;
            PlayerState.songNumber = 0;
            Intent playIntent = new Intent(owner.getActivity(), SongService.class);
            SharedPreferences prefs = owner.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = prefs.edit();
            edt.putInt("status", 3);
            edt.putString("name", owner.name);
            edt.putLong("genid", owner.id);
            // The shuffle flag is committed first, and the pending "noti" edits in edt are written
            // by edt.commit() afterwards; both happen before startService.
            prefs = owner.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            SharedPreferences.Editor shuffleEdt = prefs.edit();
            shuffleEdt.putBoolean("shuffle", false);
            shuffleEdt.commit();
            edt.commit();
            owner.getActivity().startService(playIntent);
            MainActivity.loadSong(3);
            MainActivity.updatePlayPauseButtons();
        } else {
            PlayerState.serviceStopped = false;
            PlayerState.songNumber = 0;
            Intent playIntent = new Intent(owner.getActivity(), SongService.class);
            SharedPreferences prefs = owner.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = prefs.edit();
            edt.putInt("status", 4);
            edt.putString("name", owner.name);
            edt.putLong("genid", owner.id);
            prefs = owner.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            SharedPreferences.Editor shuffleEdt = prefs.edit();
            shuffleEdt.putBoolean("shuffle", false);
            shuffleEdt.commit();
            edt.commit();
            owner.getActivity().startService(playIntent);
            MainActivity.loadSong(4);
            MainActivity.updatePlayPauseButtons();
        }

    }

    final ListDetailFragment owner;
}
