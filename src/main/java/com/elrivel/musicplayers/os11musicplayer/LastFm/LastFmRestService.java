/*
 * Retrofit interface for artist.getinfo. The artist name is added as a query parameter, and the
 * result arrives through the Callback.
 */
package com.elrivel.musicplayers.os11musicplayer.LastFm;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface LastFmRestService {

    @GET("/?method=artist.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
    @Headers("Cache-Control: public")
    public void getArtistInfo(@retrofit.http.Query("artist") String artistName, Callback<ArtistResponse> cb);

}
