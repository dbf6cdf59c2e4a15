/*
 * Lazily builds one shared client that holds the REST service, and passes artist lookups to it
 * with each caller's callback wrapped in ArtistInfoCallbackAdapter.
 */
package com.elrivel.musicplayers.os11musicplayer.LastFm;

import android.content.Context;

public class LastFmClient {

    private static final Object LOCK = new Object();
    private static LastFmClient instance;

    private Context context;
    private LastFmRestService service;

    /**
     * Creation runs under LOCK, so concurrent first calls build one instance. The first caller's
     * context is kept, and later contexts are ignored.
     */
    public static LastFmClient getInstance(Context context){
        synchronized (LOCK){
            if(instance == null){
                instance = new LastFmClient();
                instance.context = context;
                instance.service = RetrofitFactory.create(context, "http://ws.audioscrobbler.com/2.0", LastFmRestService.class);
            }
            return instance;
        }
    }

    public void fetchArtistInfo(ArtistRequest request, ArtistInfoCallback callback){
        service.getArtistInfo(request.name, new ArtistInfoCallbackAdapter(this, callback));
    }

}
