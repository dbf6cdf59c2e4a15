/*
 * Gson model of an artist; its image entries come from JSON key "image".
 */
package com.elrivel.musicplayers.os11musicplayer.LastFm;

import java.util.List;

public class Artist{

    @com.google.gson.annotations.SerializedName("image")
    public List<ArtistImage> images;

}
