/*
 * Turns each message into a playback progress report: reads the service's static player, does
 * nothing while it is null, and posts position, duration and percent to
 * PlayerState.playbackHandler.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final SongService service;

    ProgressHandler(SongService service) {
        this.service = service;
    }

    public void handleMessage(Message message) {
        if (SongService.mediaPlayer != null) {
            try {
                // Integer percent, truncated: 30000 ms of 120000 gives 3000000 / 120000 = 25.
                int percent = (SongService.mediaPlayer.getCurrentPosition() * 100)
                        / SongService.mediaPlayer.getDuration();
                // Slots: 0 position, 1 duration, 2 percent, sent as message what 0; a failed send
                // is ignored.
                Integer[] progress = new Integer[3];
                progress[0] = SongService.mediaPlayer.getCurrentPosition();
                progress[1] = SongService.mediaPlayer.getDuration();
                progress[2] = percent;
                try {
                    PlayerState.playbackHandler.sendMessage(PlayerState.playbackHandler.obtainMessage(0, progress));
                } catch (Exception exception) {
                }
            } catch (ArithmeticException arithmeticexception) {
                // duration may be zero
            }
        }
    }
}
