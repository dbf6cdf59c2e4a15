/*
 * On each timer tick, posts message 0 to the service's handler, moving the work off the timer
 * thread.
 */
package com.elrivel.musicplayers.os11musicplayer;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final SongService service;

    ProgressTimerTask(SongService service) {
        this.service = service;
    }

    @Override
	public void run() {
		service.handler.sendEmptyMessage(0);

	}

}
