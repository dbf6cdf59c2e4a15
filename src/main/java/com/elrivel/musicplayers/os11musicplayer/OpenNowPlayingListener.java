/*
 * Opens NowPlayingActivity from the main screen. It passes the saved playback status, or 11 under
 * shuffle, in the extras under the key "int", and also stores that status on the main activity.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenNowPlayingListener implements View.OnClickListener {
    final MainActivity activity;

    OpenNowPlayingListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // The bundle carries only the status, which putExtras copies into the intent.
        Bundle bundle = new Bundle();
        // Defaults to 0 when no status has been saved yet; shuffle plays from status 11.
        activity.status = activity.getSharedPreferences("noti", 0).getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
            activity.status = 11;
        }
        bundle.putInt("int", activity.status);
        Intent intent = new Intent(activity, NowPlayingActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
