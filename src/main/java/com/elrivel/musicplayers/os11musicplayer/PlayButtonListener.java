/*
 * Main screen play button. With SongService running, it only resumes playback and reloads the
 * song. Otherwise it marks the service as started, restores the song number from the "sno"
 * preference, resets the saved status to 0, starts the service and refreshes the play and pause
 * buttons. Both paths call the static MainActivity.loadSong with the status read from preferences.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

class PlayButtonListener implements View.OnClickListener {
    final MainActivity activity;

    PlayButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (MediaUtils.isServiceRunning(SongService.class.getName(), activity)) {
            PlaybackController.play(activity.getApplicationContext());
            SharedPreferences notiPrefs = activity.getSharedPreferences("noti", 0);
            activity.status = notiPrefs.getInt("status", 0);
            if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
                activity.status = 11;
            }
            MainActivity.loadSong(activity.status);
            return;
        }
        SharedPreferences.Editor notiEditor = activity.getSharedPreferences("noti", 0).edit();
        SharedPreferences notiPrefs = activity.getSharedPreferences("noti", 0);
        // Captured before the reset below, so loadSong receives the saved status, or 11 under
        // shuffle.
        activity.status = notiPrefs.getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
            activity.status = 11;
        }
        // Cleared before startService, so the notification toggle, which reads serviceStopped,
        // pauses instead of starting playback.
        PlayerState.serviceStopped = false;
        PlayerState.songNumber = notiPrefs.getInt("sno", 0);
        Bundle bundle = new Bundle();
        Intent service = new Intent(activity, SongService.class);
        notiEditor.putInt("status", 0);
        notiEditor.commit();
        activity.startService(service);
        MainActivity.loadSong(activity.status);
        MainActivity.updatePlayPauseButtons();
    }
}
