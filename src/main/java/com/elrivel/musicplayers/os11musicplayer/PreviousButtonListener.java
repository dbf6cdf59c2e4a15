/*
 * Main screen previous button. It passes PlaybackController.playPrevious the status saved in the
 * "noti" preferences, replaced by 11 when shuffle is on, and stores that status on the activity.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.SharedPreferences;
import android.view.View;

class PreviousButtonListener implements View.OnClickListener {
    final MainActivity activity;

    PreviousButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences notiPrefs = activity.getSharedPreferences("noti", 0);
        activity.status = notiPrefs.getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
            activity.status = 11;
        }
        PlaybackController.playPrevious(activity.getApplicationContext(), activity.status);
    }
}
