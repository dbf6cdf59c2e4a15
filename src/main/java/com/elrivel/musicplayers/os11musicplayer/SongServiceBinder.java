/*
 * Binder holding the SongService instance, giving whoever gets this binder a direct reference to
 * it.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.os.Binder;

public class SongServiceBinder extends Binder {
	final SongService service;

    public SongServiceBinder(SongService service) {
        this.service = service;
    }
}
