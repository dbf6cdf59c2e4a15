/*
 * Previous button on the now-playing screen. It hands PlaybackController.playPrevious the saved
 * status, or 11 when shuffle is on, and keeps that status on the activity.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.SharedPreferences;
import android.view.View;

class NowPlayingPreviousListener implements View.OnClickListener {
    final NowPlayingActivity activity ;

    NowPlayingPreviousListener(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences notiPrefs = activity.getSharedPreferences("noti", 0);
        // Defaults to 0 when no status has been saved.
        activity.status = notiPrefs.getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
            activity.status = 11;
        }
        PlaybackController.playPrevious(activity.getApplicationContext(), activity.status);
    }
}
