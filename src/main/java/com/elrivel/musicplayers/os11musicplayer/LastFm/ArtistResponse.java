/*
 * Top-level Gson shape of the artist lookup, with the artist under key "artist".
 */
package com.elrivel.musicplayers.os11musicplayer.LastFm;

public class ArtistResponse{

    @com.google.gson.annotations.SerializedName("artist")
    public Artist artist;
}
