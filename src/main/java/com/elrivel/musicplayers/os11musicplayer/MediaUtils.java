/*
 * Static helpers that read the device's MediaStore audio tables into lists of SongInfo for songs,
 * albums, artists, genres and playlists, plus album-art loading, duration formatting, and service
 * and SDK checks. Song, album and artist lists take their SQL sort clause from the "order" key of
 * a per-list preferences file, so a saved value goes straight into the query. Playlist ids -1 and
 * -2 are handled in code rather than in MediaStore: -1 selects recently added music and -2 reads
 * PlayHistoryDatabase. Most methods close their cursor before returning; queryPlaylistCursor hands
 * an open one to the caller, and readSongFromCursor closes the cursor it is given.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AlbumColumns;
import android.provider.MediaStore.Audio.ArtistColumns;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Audio.Genres;
import android.provider.MediaStore.Audio.GenresColumns;
import android.provider.MediaStore.Audio.Playlists;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaUtils {

	/**
	 * Holds the bitmap from the latest loadAlbumArt call; every caller shares it, so each load
	 * replaces it.
	 */
	public static Bitmap albumArt = null;
	static String logTag = "UtilFunctions";
	public static String pathKey = "pathbb";
	/**
	 * Preference file names for the song, album and artist lists; each file's "order" string is
	 * used verbatim as the query's ORDER BY clause.
	 */
	private static String songOrderPrefs = "al_order";
	private static String albumOrderPrefs = "alb_order";
	private static String artistOrderPrefs = "ar_order";

	/**
	 * Reports whether a service with this fully qualified class name is running, by exact
	 * comparison against every running service the ActivityManager returns; Integer.MAX_VALUE asks
	 * for no limit on the count.
	 */
	public static boolean isServiceRunning(String serviceClassName, Context context) {
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

		for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
			if (serviceClassName.equals(runningServiceInfo.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public static ArrayList<SongInfo> getAllSongs(Context context) {

		// With no saved order, songs sort by the title_key column.
		SharedPreferences sp = context.getSharedPreferences(songOrderPrefs, 0);
		String order = sp.getString("order", "title_key");
		Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		ContentResolver musicResolver = context.getContentResolver();
		// Only rows flagged as music are kept, and the null projection returns every column,
		// including COMPOSER, which the loop reads.
		Cursor musicCursor = musicResolver.query(musicUri, null, AudioColumns.IS_MUSIC + " != 0", null, order);

		ArrayList<SongInfo> songsList = new ArrayList<SongInfo>();
		assert musicCursor != null;
		// Each row becomes one SongInfo in cursor order, so the list keeps the saved sort.
		while (musicCursor.moveToNext()) {
			SongInfo song = new SongInfo();

			String titleName = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
			String artist = musicCursor.getString(musicCursor.getColumnIndex(AudioColumns.ARTIST));
			String albumName = musicCursor.getString(musicCursor.getColumnIndex(AudioColumns.ALBUM));
			long duration = musicCursor.getLong(musicCursor.getColumnIndex(AudioColumns.DURATION));
			String data = musicCursor.getString(musicCursor.getColumnIndex(AudioColumns.DATA));
			long album_id = musicCursor.getLong(musicCursor.getColumnIndex(AudioColumns.ALBUM_ID));
			String composer = musicCursor.getString(musicCursor.getColumnIndex(AudioColumns.COMPOSER));
			long id = musicCursor.getLong(musicCursor.getColumnIndex(AudioColumns._ID));
			song.setTitle(titleName);
			song.setAlbum(albumName);
			song.setArtist(artist);
			song.setDuration(duration);
			song.setFilePath(data);
			song.setSongId(id);
			song.setAlbumId(album_id);
			song.setComposer(composer);
			songsList.add(song);

		}
		musicCursor.close();
		return songsList;
	}

	/**
	 * Songs of one album sorted by title. An empty album_artist matches on album name alone;
	 * otherwise album and artist must both match exactly. album_artist must not be null, since
	 * equals is called on it.
	 */
	public static ArrayList<SongInfo> getSongsByAlbum(Context context, String selectedValue, String album_artist) {

		Cursor cursor = null;
		String[] projection = { AudioColumns.DATA, AudioColumns._ID, AudioColumns.TITLE, AudioColumns.DISPLAY_NAME,
				AudioColumns.DURATION, AudioColumns.ARTIST, AudioColumns.ALBUM, AudioColumns.ALBUM_ID,
				AudioColumns.MIME_TYPE };

		ArrayList<SongInfo> songList = new ArrayList<SongInfo>();
		if (album_artist.equals("")) {
			String selection = AudioColumns.ALBUM + "=?";
			String[] selectionArgs = new String[] { (selectedValue) };
			cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
					selection, selectionArgs, AudioColumns.TITLE);
		} else {
			String selection = AudioColumns.ALBUM + "=?" + " AND " + AudioColumns.ARTIST + " =?";
			String[] selectionArgs = new String[] { (selectedValue), album_artist };
			cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
					selection, selectionArgs, AudioColumns.TITLE);
		}

		// moveToFirst returns false on an empty result, which leaves the list empty.
		if (cursor.moveToFirst()) {
			do {
				SongInfo song = new SongInfo();
				song.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
				song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
				song.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
				song.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
				song.setSongId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
				song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
				song.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
				song.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
				songList.add(song);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return songList;
	}

	/**
	 * Lists albums from the Albums table as one SongInfo per distinct album name, carrying album,
	 * artist and album id. The sort comes from the alb_order preferences, with album_key as the
	 * default.
	 */
	public static ArrayList<SongInfo> getAllAlbums(Context context) {

		Map<String, String> album = new HashMap<String, String>();
		Set<String> albumNames = new HashSet<String>();
		SharedPreferences sp = context.getSharedPreferences(albumOrderPrefs, 0);
		String order = sp.getString("order", "album_key");
		ArrayList<SongInfo> songList = new ArrayList<SongInfo>();

		String[] proj = { BaseColumns._ID, AlbumColumns.ALBUM, AlbumColumns.ARTIST, AudioColumns.ARTIST_ID,
				AlbumColumns.NUMBER_OF_SONGS, AlbumColumns.FIRST_YEAR

		};
		ContentResolver musicResolver = context.getContentResolver();
		Cursor musicCursor = musicResolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, proj, null, null, order);
		// The arrays are sized to the row count and indexed by i, with one slot per row, skipped
		// duplicates included.
		String[] albumArtist = new String[musicCursor.getCount()];
		String[] albumTitles = new String[musicCursor.getCount()];
		String[] albumIds = new String[musicCursor.getCount()];

		if (musicCursor.moveToFirst()) {
			int i = 0;
			int j = 0;
			do {
				SongInfo song = new SongInfo();
				albumTitles[i] = musicCursor.getString(musicCursor.getColumnIndexOrThrow(AlbumColumns.ALBUM));
				albumArtist[i] = musicCursor.getString(musicCursor.getColumnIndexOrThrow(AlbumColumns.ARTIST));
				albumIds[i] = Long.toString(musicCursor.getLong(musicCursor.getColumnIndexOrThrow(BaseColumns._ID)));

				// A row whose album name was already listed is skipped, so same-named albums appear
				// once, first row wins.
				if (albumNames.add(albumTitles[i])) {
					// j counts only the kept albums: for rows A, B, A the list gets A and B, and j
					// ends at 2 while i ends at 3.
					album.put("artist" + j, albumArtist[i]);
					album.put("album" + j, albumTitles[i]);
					album.put("AlbumID" + j, albumIds[i]);
					song.setAlbum(albumTitles[i]);
					song.setArtist(albumArtist[i]);
					song.setAlbumId(Long.parseLong(albumIds[i]));
					songList.add(song);
					j++;
				}
				i++;

			} while (musicCursor.moveToNext());
		}
		musicCursor.close();

		return songList;
	}

	/**
	 * One SongInfo per distinct artist name from the Artists table, sorted by the ar_order
	 * preference (default artist_key); the artist row id is stored through setAlbumId.
	 */
	public static ArrayList<SongInfo> getAllArtists(Context context) {

		HashMap<String, String> album = new HashMap<String, String>();

		HashMap<String, String> albumArtist1 = new HashMap<String, String>();
		HashMap<String, String> Artist1 = new HashMap<String, String>();
		HashMap<String, String> AlbumID1 = new HashMap<String, String>();
		SharedPreferences sp = context.getSharedPreferences(artistOrderPrefs, 0);
		String order = sp.getString("order", "artist_key");
		ArrayList<SongInfo> songList = new ArrayList<SongInfo>();
		String[] proj1 = { BaseColumns._ID, AudioColumns.ARTIST, ArtistColumns.NUMBER_OF_ALBUMS,
				ArtistColumns.NUMBER_OF_TRACKS

		};
		ContentResolver musicResolver = context.getContentResolver();
		Cursor musicCursor = musicResolver.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, proj1, null, null,
				order);
		String[] albumArtist = new String[musicCursor.getCount()];
		String[] artistIds = new String[musicCursor.getCount()];

		if (musicCursor.moveToFirst()) {
			int i = 0;
			int j = 0;
			do {
				SongInfo song = new SongInfo();

				albumArtist[i] = musicCursor.getString(musicCursor.getColumnIndexOrThrow(AudioColumns.ARTIST));

				artistIds[i] = Long.toString(musicCursor.getLong(musicCursor.getColumnIndexOrThrow(BaseColumns._ID)));
				// The duplicate check scans every value put so far, so a repeated artist name
				// keeps only its first row's id.
				if (!album.containsValue(albumArtist[i])) {
					album.put("artist" + j, albumArtist[i]);
					song.setArtist(albumArtist[i]);
					song.setAlbumId(Long.parseLong(artistIds[i]));
					songList.add(song);
					j++;
				}
				i++;

			} while (musicCursor.moveToNext());
		}
		musicCursor.close();
		return songList;
	}

	/**
	 * Counts a MediaStore playlist's members. Returns 0 for ids -1 and -2 and when the query gives
	 * no cursor. The finally block closes the cursor on the return path as well.
	 */
	private static int countPlaylistMembers(Context mContext, long playlistId) {
		Cursor cursor = null;
		// -1 and -2 are the built-in lists, not stored as MediaStore playlists
		if (playlistId != -1L && playlistId != -2L) {
			try {
				Uri uri = Playlists.Members.getContentUri("external", playlistId);
				String[] projection = { Playlists.Members.AUDIO_ID };
				cursor = mContext.getContentResolver().query(uri, projection, null, null, Playlists.Members.PLAY_ORDER);
				if (cursor != null) {
					return cursor.getCount();
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return 0;
	}

	/**
	 * Returns an open cursor for a playlist id, which the caller must close. playlist_id must not
	 * be null, because it is unboxed for the comparisons.
	 */
	public static final Cursor queryPlaylistCursor(Context context, Long playlist_id) {
		// -1: recently added songs
		if (playlist_id == -1) {
			// DATE_ADDED is kept in seconds, so the clock is turned into seconds before 6048000
			// seconds (70 days) are subtracted. Only songs added in that window are returned,
			// newest first.
			long startTime = (System.currentTimeMillis() / 1000) - 6048000;
			return context.getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { BaseColumns._ID, AudioColumns.TITLE,
							AudioColumns.ARTIST, AudioColumns.ALBUM_ID, AudioColumns.ARTIST_ID, AudioColumns.ALBUM, AudioColumns.DURATION, AudioColumns.DATA }, AudioColumns.IS_MUSIC
							+ "=1 AND " + AudioColumns.TITLE + " != '' AND " + MediaStore.MediaColumns.DATE_ADDED
							+ ">" + startTime, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
		}
		// -2: play history
		if (playlist_id == -2) {
			PlayHistoryDatabase db = new PlayHistoryDatabase(context);
			return db.getHistoryCursor();
		} else {

			// Non-music rows and rows with an empty title are dropped, and members come back in
			// their PLAY_ORDER.
			final StringBuilder selection = new StringBuilder();
			selection.append(AudioColumns.IS_MUSIC + "=1");
			selection.append(" AND " + MediaStore.Audio.Media.TITLE + " != ''");
			return context.getContentResolver().query(
					Playlists.Members.getContentUri("external", playlist_id),
					new String[] { BaseColumns._ID, Playlists.Members.AUDIO_ID,
							AudioColumns.TITLE,AudioColumns.ARTIST, AudioColumns.ALBUM_ID,AudioColumns.ARTIST_ID,
							AudioColumns.ALBUM,AudioColumns.DURATION,AudioColumns.DATA, Playlists.Members.PLAY_ORDER },
							selection.toString(), null, Playlists.Members.PLAY_ORDER);
		}

	}

	/**
	 * Builds the song list for a playlist id. Id -2 converts play-history entries; -1 and real
	 * playlists read the cursor from queryPlaylistCursor.
	 */
	public static ArrayList<SongInfo> getPlaylistSongs(Context mContext, long playlist_id) {

		ArrayList<SongInfo> songList = new ArrayList<SongInfo>();
		if (playlist_id == -2) {
			PlayHistoryDatabase db = new PlayHistoryDatabase(mContext);
			List<Song> songs = db.getHistory();
			for (int i = 0; i < songs.size(); i++) {
				SongInfo song = new SongInfo();
				song.setTitle(songs.get(i).getName());
				song.setArtist(songs.get(i).getArtist());
				song.setAlbum(songs.get(i).getAlbum());
				// The album id and the getData value are parsed from strings, so a non-numeric
				// value throws NumberFormatException.
				song.setAlbumId(Long.parseLong(songs.get(i).getAlbumId()));
				song.setArtist(songs.get(i).getArtist());
				song.setSongId(songs.get(i).getId());
				song.setDuration(Long.parseLong(songs.get(i).getData()));
				song.setFilePath(songs.get(i).getPath());
				songList.add(song);
			}
			return songList;
		} else {

			int count = MediaUtils.countPlaylistMembers(mContext, playlist_id);
			Cursor cursor = MediaUtils.queryPlaylistCursor(mContext, playlist_id);
			
			
			if (cursor != null && cursor.getCount() == count && cursor.moveToFirst()) {
				final int playOrderIndex = cursor.getColumnIndexOrThrow(Playlists.Members.PLAY_ORDER);

				int lastPlayOrder = -1;

				do {
					final int newPlayOrder = cursor.getInt(playOrderIndex);
					if (newPlayOrder == lastPlayOrder) {
						break;
					}
					lastPlayOrder = newPlayOrder;
				} while (cursor.moveToNext());
			}

			// The cursor is moved back to its first row, so every row is read whatever the scan
			// above did.
			if (cursor != null && cursor.moveToFirst()) {

				do {

					// Rows for -1 come from the media table, where _ID is the song id. Playlist
					// member rows have their own _ID, so for them the song id is taken from
					// AUDIO_ID instead.
					if (playlist_id == -1) {
						SongInfo song = new SongInfo();
						song.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
						song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
						song.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
						song.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
						song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
						song.setSongId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
						song.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
						song.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
						songList.add(song);
						
						
					} else {
						SongInfo song = new SongInfo();
						song.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
						song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
						song.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
						song.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
						song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
						song.setSongId(cursor.getLong(cursor.getColumnIndex(Playlists.Members.AUDIO_ID)));
						song.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
						song.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
						songList.add(song);
					}
				} while (cursor.moveToNext());

			}
			// A null cursor from the query skips both loops and yields an empty list.
			if (cursor != null) {
				cursor.close();
			}
		}
		return songList;
	}

	/**
	 * Songs whose artist exactly equals the given name, sorted by title; an empty result gives an
	 * empty list.
	 */
	public static ArrayList<SongInfo> getSongsByArtist(Context context, String artist) {
		Cursor cursor = null;
		String[] projection = { AudioColumns.DATA, AudioColumns._ID, AudioColumns.TITLE, AudioColumns.DISPLAY_NAME,
				AudioColumns.DURATION, AudioColumns.ARTIST, AudioColumns.ALBUM, AudioColumns.ALBUM_ID,
				AudioColumns.MIME_TYPE };
		ArrayList<SongInfo> songList = new ArrayList<SongInfo>();

		String selection1 = AudioColumns.ARTIST + "=?";
		String[] selectionArgs = new String[] { (artist) };
		cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				selection1, selectionArgs, AudioColumns.TITLE);

		if (cursor.moveToFirst()) {
			do {
				SongInfo song = new SongInfo();
				song.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
				song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
				song.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
				song.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
				song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
				song.setSongId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
				song.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
				song.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
				songList.add(song);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return songList;
	}

	/**
	 * Songs in one genre, read from that genre's members URI with no sort order, so rows come in
	 * the provider's order.
	 */
	public static ArrayList<SongInfo> getSongsByGenre(Context context, long genreId) {

		ArrayList<SongInfo> songList = new ArrayList<SongInfo>();

		Cursor cursor = null;

		String[] projection = { AudioColumns.DATA, AudioColumns._ID, AudioColumns.TITLE, AudioColumns.DISPLAY_NAME,
				AudioColumns.DURATION, AudioColumns.ARTIST, AudioColumns.ALBUM, AudioColumns.ALBUM_ID,
				AudioColumns.MIME_TYPE };
		Uri uri = Genres.Members.getContentUri("external", genreId);
		cursor = context.getContentResolver().query(uri, projection, null, null, null);

		if (cursor.moveToFirst()) {
			do {
				SongInfo song = new SongInfo();
				song.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
				song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
				song.setAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
				song.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)));
				song.setSongId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
				song.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
				song.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
				song.setFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
				songList.add(song);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return songList;
	}

	/**
	 * Genres sorted case-insensitively by name, each with its genre id.
	 */
	public static ArrayList<SongInfo> getAllGenres(Context context) {

		Map<String, String> album = new HashMap<String, String>();

		ArrayList<SongInfo> songList = new ArrayList<SongInfo>();
		Cursor cursor
				= context.getContentResolver().query(Genres.EXTERNAL_CONTENT_URI, new String[] { GenresColumns.NAME, BaseColumns._ID }, null,null, "LOWER (" + GenresColumns.NAME + ") ASC");

		
		
		// Names are deduplicated as artists are: a name already in the map is skipped, so the
		// first id of a repeated genre name is kept.
		String[] albumArtist = new String[cursor.getCount()];
		long[] genreIds = new long[cursor.getCount()];

		if (cursor.moveToFirst()) {
			int i = 0;
			int j = 0;
			do {
				SongInfo song = new SongInfo();
				albumArtist[i] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME));
				// The _ID column is read as a string and parsed back to a long.
				genreIds[i] = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID)));
				if (!album.containsValue(albumArtist[i])) {
					album.put("artist" + j, albumArtist[i]);
					album.put("AlbumID" + j, "" + genreIds[i]);
					song.setGenre(albumArtist[i]);
					song.setGenreId(genreIds[i]);
					songList.add(song);
					j++;
				}
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();

		return songList;
	}

	/**
	 * Loads an album's cover synchronously as a bitmap of about 175 by 175 pixels from the
	 * albumart content URI, so the calling thread blocks until decoding ends. Nothing is cached in
	 * memory or on disk, and the loader is configured again on each call.
	 */
	public static Bitmap loadAlbumArt(Context context, Long albumId) {

		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).threadPoolSize(5).threadPriority(3).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();

		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).build();
		final ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(configuration);
		ImageSize imgSize = new ImageSize(175, 175);

		// The result is stored in the shared albumArt field as well as returned.
		albumArt = imageLoader.loadImageSync(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString(), imgSize, options);
		Log.d("URI", ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId).toString());

		// fall back to the bundled default image
		if (albumArt == null) {
			albumArt = imageLoader.loadImageSync("drawable://2130837581");
		}

		return albumArt;
	}

	/**
	 * Formats milliseconds as text. Minutes and seconds are zero-padded to two digits; hours
	 * appear only when above zero and are not padded. For 3725000 ms: secs 3725, mins 62, hour 1,
	 * giving 1:02:05. For 59000 ms it gives 00:59.
	 */
	public static String formatDuration(long duration) {
		long secs = duration / 1000;
		long mins = duration / (1000 * 60);
		long hour = duration / (1000 * 3600);
		StringBuilder out = new StringBuilder("");
		String hours, minutes, seconds;

		seconds = (secs % 60) < 10 ? ("0" + (secs % 60)) : ((secs % 60) + "");
		minutes = (mins % 60) < 10 ? ("0" + (mins % 60)) : ((mins % 60) + "");
		hours = hour + "";

		if (hour > 0) {
			out.append(hours + ":" + minutes + ":" + seconds);
		} else {
			out.append(minutes + ":" + seconds);
		}
		return out.toString();
	}

	/**
	 * Each SDK check compares the running API level with the named release and is true on that
	 * release and later.
	 */
	public static boolean supportsJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean supportsIceCreamSandwich() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	/**
	 * Finds the MediaStore song whose file path equals path. It never returns null: with no match,
	 * or no cursor, it returns an empty SongInfo.
	 */
	public static SongInfo getSongByPath(String path, Context context) {
		ContentResolver musicResolver = context.getContentResolver();
		SongInfo songInfo = null;
		Uri musicUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String selections = MediaStore.Audio.AudioColumns.DATA + " = ?";
		String[] args = new String[] { path };

		String[] projection = new String[] { BaseColumns._ID, AudioColumns.TITLE, AudioColumns.ARTIST,
				AudioColumns.ALBUM, AudioColumns.DURATION, AudioColumns.TRACK, AudioColumns.ARTIST_ID,
				AudioColumns.ALBUM_ID, "data" };

		Cursor musicCursor
				= context.getContentResolver().query(musicUri, null, selections, args, "LOWER (" + AudioColumns.TITLE + ") ASC");

		if ((musicCursor != null) && (musicCursor.getCount() > 0)) {
			// readSongFromCursor reads only the first row, by lowercase title, and closes the
			// cursor itself.
			songInfo = readSongFromCursor(musicCursor, path);
			musicCursor.close();
		} else {
			if (musicCursor != null) {
				musicCursor.close();
			}
			songInfo = new SongInfo();
		}
		return songInfo;
	}

	/**
	 * Copies the cursor's first row into a new SongInfo and closes the cursor, so callers must not
	 * use it afterwards. A null or empty cursor gives an empty SongInfo. The cursor must include
	 * every column read here, COMPOSER among them.
	 */
	public static SongInfo readSongFromCursor(Cursor musicCursor, String path) {
		SongInfo songInfo = new SongInfo();
		if (musicCursor != null && musicCursor.moveToFirst()) {

			String titleName = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
			String artist = musicCursor.getString(musicCursor.getColumnIndex(AudioColumns.ARTIST));
			String albumName = musicCursor.getString(musicCursor.getColumnIndex(AudioColumns.ALBUM));
			long duration = musicCursor.getLong(musicCursor.getColumnIndex(AudioColumns.DURATION));
			String data = musicCursor.getString(musicCursor.getColumnIndex(AudioColumns.DATA));
			long album_id = musicCursor.getLong(musicCursor.getColumnIndex(AudioColumns.ALBUM_ID));
			String composer = musicCursor.getString(musicCursor.getColumnIndex(AudioColumns.COMPOSER));
			long id = musicCursor.getLong(musicCursor.getColumnIndex(AudioColumns._ID));

			songInfo = new SongInfo();

			songInfo.setSongId(id);
			songInfo.setTitle(titleName);
			songInfo.setArtist(artist);
			songInfo.setAlbum(albumName);
			songInfo.setAlbumId(album_id);
			songInfo.setFilePath(data);
			songInfo.setDuration(duration);
			songInfo.setComposer(composer);
		}
		if (musicCursor != null) {
			musicCursor.close();
		}
		return songInfo;
	}

}
