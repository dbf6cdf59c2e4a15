/*
 * Next button on the now-playing screen; it works like the main screen's next button. It reads the
 * saved status, the shuffle flag and the repeat mode, passes them to PlaybackController.playNext,
 * and keeps the status on the activity.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

class NowPlayingNextListener implements View.OnClickListener {
    final NowPlayingActivity activity ;

    NowPlayingNextListener(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    @Override
    public void onClick(View view) {
        boolean shuffleEnabled = false;
        String repeatMode;
        SharedPreferences repeatPrefs;
        SharedPreferences notiPrefs = activity.getSharedPreferences("noti", 0);
        activity.status = notiPrefs.getInt("status", 0);
        Log.d("stat", "" + activity.status);
        // Shuffle on overrides the saved status with 11 and also sets shuffleEnabled for playNext.
        if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
            shuffleEnabled = true;
            activity.status = 11;
        }
        repeatPrefs = activity.getSharedPreferences("repeat", 0);
        // All three branches return the same saved string, so the result is the stored repeat
        // value or "off".
        repeatMode = repeatPrefs.getString("repeat", "off").equals("on")
                ? repeatPrefs.getString("repeat", "off")
                : repeatPrefs.getString("repeat", "off").equals("one")
                ? repeatPrefs.getString("repeat", "off")
                : repeatPrefs.getString("repeat", "off");
        PlaybackController.playNext(activity.getApplicationContext(), activity.status, shuffleEnabled, repeatMode);
    }
}
