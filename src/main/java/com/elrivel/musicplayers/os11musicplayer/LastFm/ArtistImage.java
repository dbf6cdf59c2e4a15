package com.elrivel.musicplayers.os11musicplayer.LastFm;

/**
 * One image entry; text holds its URL under the "#text" key.
 */
public class ArtistImage{

    @com.a.a.a.c(a = "#text")
    public String text;

}
