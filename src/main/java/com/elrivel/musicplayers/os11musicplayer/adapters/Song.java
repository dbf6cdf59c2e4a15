/*
 * Holds a song's title and index, and only the title can be read back.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

public class Song {
    private String title;
    private int index;

    public Song(){

    }
  public Song(String title,int index) {
        this.title = title;
      this.index=index;

    }
    public String getTitle(){
        return title;
    }
}
