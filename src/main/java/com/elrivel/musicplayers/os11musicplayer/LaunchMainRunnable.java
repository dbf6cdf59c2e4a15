/*
 * Opens MainActivity and closes the splash screen. FLAG_ACTIVITY_CLEAR_TOP brings an existing
 * MainActivity in the task forward and removes the activities above it.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {
	final SplashActivity activity;

    LaunchMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish(); // finish SplashActivity after MainActivity starts
	}
}
