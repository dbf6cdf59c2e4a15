package com.elrivel.musicplayers.os11musicplayer.LastFm;

/**
 * Request object for fetching artist info from LastFm.
 */
public class ArtistRequest {

    @com.google.gson.annotations.SerializedName("artist")
    public String name;

    /**
     * The name is sent as the "artist" query parameter by LastFmClient.
     */
    public ArtistRequest(String artistName) {
        this.name = artistName;
    }

}
