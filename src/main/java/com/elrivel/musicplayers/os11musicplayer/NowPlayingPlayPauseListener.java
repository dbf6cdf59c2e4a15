package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

/**
 * Play/pause button on the now-playing screen; every tap goes to pause.
 */
class NowPlayingPlayPauseListener implements View.OnClickListener {
    final NowPlayingActivity activity ;

    NowPlayingPlayPauseListener(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    @Override
    public void onClick(View view) {
        PlaybackController.pause(activity.getApplicationContext());
    }
}
