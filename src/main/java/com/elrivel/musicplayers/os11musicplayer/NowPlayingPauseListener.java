package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

/**
 * Pause button on the now-playing screen; every tap goes to pause.
 */
class NowPlayingPauseListener implements View.OnClickListener {
    final NowPlayingActivity activity ;

    NowPlayingPauseListener(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    @Override
    public void onClick(View view) {
        // No preferences or status are read before pausing.
        PlaybackController.pause(activity.getApplicationContext());
    }
}
