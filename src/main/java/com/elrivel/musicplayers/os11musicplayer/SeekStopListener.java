/*
 * Seeks playback to the seek bar position when the user lets go of the bar; moving the thumb sends
 * nothing until then.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.widget.SeekBar;

class SeekStopListener implements SeekBar.OnSeekBarChangeListener {
    final NowPlayingActivity activity ;

    SeekStopListener(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking only on release avoids a seek for every progress step while dragging.
        PlaybackController.seekTo(activity.getApplicationContext(), seekBar.getProgress());
    }
}
