package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

/**
 * Pause button on the main screen; every tap is passed to PlaybackController.pause.
 */
class PauseButtonListener implements View.OnClickListener {
    final MainActivity activity;

    /**
     * The activity is kept only to reach its application context.
     */
    PauseButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // The application context is passed so the controller does not hold on to this activity.
        PlaybackController.pause(activity.getApplicationContext());
    }
}
