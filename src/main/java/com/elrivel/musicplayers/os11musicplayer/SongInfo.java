/*
 * Describes one media item and is the element type of the SongInfo lists in PlayerState. It holds
 * ids, text fields, a duration and a track number, which are read and written through getters and
 * setters or directly within the package.
 */
package com.elrivel.musicplayers.os11musicplayer;

public class SongInfo {

    /**
     * Read through getSongId by SaveToPlaylistListener as the id added to a playlist.
     */
    long songId;
    String title;
    String album;
    String artist;
    String filePath;
    long duration;
    long albumId;
    String composer;
    String genre;
    long genreId;
    /**
     * Has a getter but no setter in this class; only code in this package can assign it directly.
     */
    int trackNumber;

    public SongInfo(){

    }

    /**
     * Returns the title, so a list that displays items by toString, such as an ArrayAdapter, shows
     * titles; a null title returns null.
     */
    @Override
    public String toString() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public void setGenre(String genre){
        this.genre=genre;
    }

    public String getGenre(){
        return genre;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public void setSongId(long songId){
        this.songId = songId;
    }

    public long getSongId() {
        return songId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public long getGenreId() {
        return genreId;
    }

    public void setGenreId(long genreId) {
        this.genreId = genreId;
    }
}
