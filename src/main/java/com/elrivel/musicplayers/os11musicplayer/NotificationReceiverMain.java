package com.elrivel.musicplayers.os11musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the main screen's song and play/pause buttons on UPDATE; the "ii" extra names the song
 * source in MainActivity.loadSong's numbering.
 */
class NotificationReceiverMain extends BroadcastReceiver {

    final MainActivity activity;

    NotificationReceiverMain(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the literal also handles a null action; other actions are ignored.
        if ("com.elrivel.musicplayers.broadcast.UPDATE".equals(intent.getAction())) {
            // A broadcast without "ii" gives status 0.
            activity.status = intent.getIntExtra("ii", 0);
            MainActivity.loadSong(activity.status);
            MainActivity.updatePlayPauseButtons();
        }
    }
}
