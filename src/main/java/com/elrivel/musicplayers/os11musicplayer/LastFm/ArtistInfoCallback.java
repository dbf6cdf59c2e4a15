/*
 * Receives the outcome of an artist lookup: the parsed artist on success, or a bare error signal.
 */
package com.elrivel.musicplayers.os11musicplayer.LastFm;

public interface ArtistInfoCallback {

    public void onSuccess(Artist response);

    public void onError();

}
