/*
 * Updates the now-playing time labels and seek bar from progress messages.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.os.Handler;
import android.os.Message;

class ProgressUpdateHandler extends Handler {
    final NowPlayingActivity activity ;

    ProgressUpdateHandler(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // obj must be an Integer[] of at least three: the current and full times, both formatted
        // by MediaUtils.formatDuration, then the seek bar position.
        Integer[] values = (Integer[]) message.obj;
        activity.currentTimeText.setText(MediaUtils.formatDuration(values[0].intValue()));
        activity.fullTimeText.setText(MediaUtils.formatDuration(values[1].intValue()));
        activity.seekBar.setProgress(values[2].intValue());
    }
}
