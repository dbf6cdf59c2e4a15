/*
 * Gson model of one artist image; its address text comes from JSON key "#text".
 */
package com.elrivel.musicplayers.os11musicplayer.LastFm;

public class ArtistImage{

    @com.google.gson.annotations.SerializedName("#text")
    public String text;

}
