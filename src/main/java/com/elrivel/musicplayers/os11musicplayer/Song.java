/*
 * Carries one play history entry between PlayHistoryDatabase and its callers: song metadata as
 * strings, plus a long id and a play count. Fields are set one by one through setters, or all at
 * once by the full constructor.
 */
package com.elrivel.musicplayers.os11musicplayer;

public class Song {
    /**
     * A long, though PlayHistoryDatabase reads ids back as an int.
     */
    long id;
    private String name;
    private String path;
    private String artist;
    private String album;
    private String composer;
    private String data;
    private String duration;
    private String albumId;
    /**
     * Filled from the times column; it is package-visible and has no getter, so only code in this
     * package reads it.
     */
    int timesPlayed;

    public Song(){

    }
    /**
     * The argument order differs from the field order: duration comes before data and path, and
     * times fills timesPlayed.
     */
    public Song(long id, String name, String artist, String album, String albumId,String composer, String duration, String data,String path,int times) {
        this.name = name;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.composer = composer;
        this.data = data;
        this.duration = duration;
        this.id = id;
        this.path = path;
        this.timesPlayed = times;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimesPlayed(int times){
        this.timesPlayed = times;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath(){ return path; }

    public void setPath(String path ){this.path = path;}

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

}
