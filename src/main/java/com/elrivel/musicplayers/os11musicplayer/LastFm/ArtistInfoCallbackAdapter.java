/*
 * Bridges Retrofit's callback to ArtistInfoCallback. A successful response is unwrapped to its
 * artist field, and a failure becomes onError.
 */
package com.elrivel.musicplayers.os11musicplayer.LastFm;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ArtistInfoCallbackAdapter implements Callback<ArtistResponse> {

    final LastFmClient owner;
    final ArtistInfoCallback callback;

    ArtistInfoCallbackAdapter(LastFmClient owner, ArtistInfoCallback callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void success(ArtistResponse artistResponse, Response response) {
        // The artist is null when the JSON has no "artist" key, so receivers must check it.
        callback.onSuccess(artistResponse.artist);
    }

    @Override
    public void failure(RetrofitError error) {
        callback.onError();
        error.printStackTrace();
    }
}
