/*
 * Play button on the now-playing screen. If SongService is already running, it resumes playback.
 * Otherwise it restores the saved song number, resets the saved status and starts the service.
 * Both paths then reload the song on the activity with the status read from preferences.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

class NowPlayingPlayListener implements View.OnClickListener {
    final NowPlayingActivity activity ;

    NowPlayingPlayListener(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    @Override
    public void onClick(View view) {
        if (MediaUtils.isServiceRunning(SongService.class.getName(), activity)) {
            PlaybackController.play(activity.getApplicationContext());
            SharedPreferences notiPrefs = activity.getSharedPreferences("noti", 0);
            // Read on each tap so that a status saved since the last tap is used; shuffle replaces
            // it with 11.
            activity.status = notiPrefs.getInt("status", 0);
            if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
                activity.status = 11;
            }
            activity.loadSong(activity.status);
            return;
        }
        SharedPreferences.Editor notiEditor = activity.getSharedPreferences("noti", 0).edit();
        SharedPreferences notiPrefs = activity.getSharedPreferences("noti", 0);
        // Read before the preference is reset to 0 below, so loadSong still gets the saved value.
        activity.status = notiPrefs.getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
            activity.status = 11;
        }
        PlayerState.serviceStopped = false;
        PlayerState.songNumber = notiPrefs.getInt("sno", 0);
        Bundle bundle = new Bundle();
        Intent service = new Intent(activity, SongService.class);
        notiEditor.putInt("status", 0);
        // commit writes synchronously, so the reset is stored before startService runs.
        notiEditor.commit();
        activity.startService(service);
        activity.loadSong(activity.status);
    }
}
