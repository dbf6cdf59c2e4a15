/*
 * Holds process-wide playback state in static fields shared by the activities, listeners and
 * service. These cover the SongInfo lists for songs, albums, artists, genres, playlists, shuffle
 * and favourites, the song names, paths and ids as strings, the current song and position, message
 * handlers, and flags for whether the service is stopped or paused.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class PlayerState {

    public static ArrayList<SongInfo> allSongs=new ArrayList<SongInfo>();
    public static ArrayList<SongInfo> albumSongs=new ArrayList<SongInfo>();
    public static ArrayList<SongInfo> allArtists=new ArrayList<SongInfo>();
    public static ArrayList<SongInfo> allGenres=new ArrayList<SongInfo>();
    public static List<SongInfo> playlistMembers=new ArrayList<SongInfo>();
    public static List<SongInfo> playlistSongs=new ArrayList<SongInfo>();
    public static List<SongInfo> shuffledSongs=new ArrayList<SongInfo>();
    public static List<SongInfo> favoriteSongs=new ArrayList<SongInfo>();
    public static List<String> songNames=new ArrayList<>();
    public static List<String> songPaths=new ArrayList<>();
    public static List<String> songIds=new ArrayList<>();
    public static SongInfo currentSong;
    public static String currentTitle = new String();
    public static Handler commandHandler;
    public static Handler playbackHandler;
    public static Handler seekHandler;
    /**
     * Position in the current list; PlayButtonListener restores it from the "sno" preference.
     */
    public static int songNumber = 0;
    public static int position = 0;
    public static ArrayList<SongInfo> allAlbums= new ArrayList<SongInfo>();
    public static ArrayList<SongInfo> shuffleQueue= new ArrayList<SongInfo>();
    public static  ArrayList<SongInfo> artistSongs = new ArrayList<SongInfo>();
    public static  ArrayList<SongInfo> genreSongs= new ArrayList<SongInfo>();
    /**
     * Starts true. NotificationActionTask plays instead of pausing while it is true, and both play
     * buttons clear it before starting SongService.
     */
    public static boolean serviceStopped=true;
    public static boolean isPaused = false;
    public static Handler songChangeHandler ;
}
