/*
 * Runs the action chosen by the number of presses NotificationBroadcast has gathered. One press
 * toggles play and pause; two presses skip to the next song using the saved shuffle and repeat
 * settings. Because it resets the shared count afterwards, the broadcast has to raise clickCount
 * before this task runs.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

class NotificationActionTask implements Runnable {
    final NotificationBroadcast broadcast;
    final Context context;

    NotificationActionTask(NotificationBroadcast notificationBroadcast, Context context) {
        this.broadcast = notificationBroadcast;
        this.context = context;
    }

    @Override
    public void run() {
        // Starts true and is cleared only when the saved shuffle flag is false, so with no saved
        // flag shuffle counts as off.
        boolean shuffleEnabled = true;
        Log.d("D: ", "" + broadcast.clickCount);
        if (broadcast.clickCount == 1) {
            // serviceStopped decides the toggle: a running service is paused, and a stopped one is
            // told to play.
            if (!PlayerState.serviceStopped) {
                PlaybackController.pause(context);
            } else {
                PlaybackController.play(context);
            }
        }
        if (broadcast.clickCount == 2) {
            SharedPreferences shufflePrefs = context.getSharedPreferences("shuffle", 0);
            SharedPreferences repeatPrefs = context.getSharedPreferences("repeat", 0);
            if (!shufflePrefs.getBoolean("shuffle", false)) {
                shuffleEnabled = false;
            }
            String repeatMode = repeatPrefs.getString("repeat", "off").equals("on")
                    ? repeatPrefs.getString("repeat", "off")
                    : repeatPrefs.getString("repeat", "off").equals("one")
                    ? repeatPrefs.getString("repeat", "off")
                    : repeatPrefs.getString("repeat", "off");
            PlaybackController.playNext(context, broadcast.status, shuffleEnabled, repeatMode);
        }
        // The count is spent, so the task of a double press's second press does nothing.
        broadcast.clickCount = 0;
    }
}
