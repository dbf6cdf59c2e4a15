/*
 * Sets the device's music stream volume from the now-playing volume seek bar.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final NowPlayingActivity activity ;

    VolumeChangeListener(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    /**
     * Runs for both user and programmatic changes. The progress goes in unchanged as the volume
     * index, so the bar's range has to match the stream's.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flag 0 shows no system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
