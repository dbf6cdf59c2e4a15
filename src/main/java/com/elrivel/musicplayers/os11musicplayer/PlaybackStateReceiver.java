package com.elrivel.musicplayers.os11musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the now-playing song and play/pause buttons on UPDATE; loadSong is given the activity's
 * own status, so the broadcast's extra is not used.
 */
class PlaybackStateReceiver extends BroadcastReceiver {

    final NowPlayingActivity activity;

    PlaybackStateReceiver(NowPlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the literal also handles a null action; other actions are ignored.
        if ("com.elrivel.musicplayers.broadcast.UPDATE".equals(intent.getAction())) {
            // activity.status holds whatever the last playback listener on this screen set.
            activity.loadSong(activity.status);
            NowPlayingActivity.updatePlayPauseButtons();
        }
    }
}
