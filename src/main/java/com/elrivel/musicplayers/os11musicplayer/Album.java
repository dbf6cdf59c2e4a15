package com.elrivel.musicplayers.os11musicplayer;

/**
 * Row model behind every list: a song, or an album, artist, genre, playlist or search entry.
 */
public class Album {
    /**
     * Entry rows leave songInfo and album null; song rows from the five-argument constructor leave
     * name null and id 0.
     */
    private String title;
    private String artist;
    private String album;
    private long albumId;
    private SongInfo songInfo;
    private String name;
    private long id;

    /**
     * Entry rows (albums, artists, genres, playlists, search text): the artist row text is the
     * third argument, and the name shown in the search list the second.
     */
    public Album(String title, String name, String artist, long albumId) {
        this.title = title;
        this.name = name;
        this.artist = artist;
        this.albumId = albumId;
    }

    /**
     * Song rows: title, artist, detail text (album or duration), album id and the song itself.
     */
    public Album(String title, String artist, String album, long albumId, SongInfo songInfo) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.songInfo = songInfo;
    }

    /**
     * Song rows of a genre or playlist, which also carry that list's name and id.
     */
    public Album(String title, String artist, String album, long albumId, SongInfo songInfo, String name, long id) {
        this(title, artist, album, albumId, songInfo);
        this.name = name;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public long getAlbumId() {
        return albumId;
    }

    /**
     * Album art is looked up by album id, so this is the same value as getAlbumId.
     */
    public long getAlbumArt() {
        return albumId;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    /**
     * Same value as getSongInfo.
     */
    public SongInfo getSong() {
        return songInfo;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }
}
