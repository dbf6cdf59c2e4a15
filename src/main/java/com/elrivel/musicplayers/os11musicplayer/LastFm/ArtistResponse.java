package com.elrivel.musicplayers.os11musicplayer.LastFm;

/**
 * Top-level body of the artist lookup reply, mapped from the "artist" key.
 */
public class ArtistResponse{

    @com.a.a.a.c(a = "artist")
    public Artist artist;
}
