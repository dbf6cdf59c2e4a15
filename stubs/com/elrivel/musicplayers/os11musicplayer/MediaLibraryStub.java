/*
 * Serves media-library queries from an in-memory SQLite database. install registers the provider
 * for "media" and scans a listing into the base tables. Albums, artists and member lists are views
 * computed from those tables on each query.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Stand-in for the phone's media library: MediaStore's content provider (authority "media"), which
 * Robolectric does not have. It keeps its rows in an in-memory SQLite database, filled from a song
 * listing as the phone's media scanner would, and answers content://media/external/audio/... with
 * the caller's own projection, selection, arguments and sort order: media, albums, artists, genres
 * and their members, playlists and their members (insert and bulk insert too), and albumart/<id>.
 * Listing: one song a line, tab-separated: path, title, artist, album, genre, duration ms, date
 * added (seconds since epoch), optional album art file; lines starting with # are comments.
 */
public class MediaLibraryStub extends ContentProvider {

    private static final String AUDIO = "audio._id AS _id, _data, _display_name, title, title_key, artist, "
            + "artist_id, artist_key, album, album_id, album_key, duration, date_added, is_music, mime_type, "
            + "composer, track, year";

    private SQLiteDatabase db;

    /** Registers the stand-in for the authority "media" and scans the listing into it. */
    public static MediaLibraryStub install(String listing) {
        MediaLibraryStub library = Robolectric.setupContentProvider(MediaLibraryStub.class, "media");
        library.scan(listing);
        return library;
    }

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                        + " title_key TEXT, artist TEXT, artist_id INTEGER, artist_key TEXT, album TEXT,"
                        + " album_id INTEGER, album_key TEXT, duration INTEGER, date_added INTEGER, is_music INTEGER,"
                        + " mime_type TEXT, composer TEXT, track INTEGER, year INTEGER, album_art TEXT)");
                db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)");
                db.execSQL("CREATE TABLE genre_members (genre_id INTEGER, audio_id INTEGER)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT,"
                        + " date_added INTEGER, date_modified INTEGER)");
                db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY, playlist_id INTEGER,"
                        + " audio_id INTEGER, play_order INTEGER)");
                db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, album_key, artist, artist_id,"
                        + " count(*) AS numsongs, min(year) AS minyear, max(year) AS maxyear, max(album_art) AS album_art"
                        + " FROM audio GROUP BY album_id");
                db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, artist_key,"
                        + " count(DISTINCT album_id) AS number_of_albums, count(*) AS number_of_tracks"
                        + " FROM audio GROUP BY artist_id");
                db.execSQL("CREATE VIEW genre_audio AS SELECT " + AUDIO + ", audio._id AS audio_id, genre_id"
                        + " FROM genre_members JOIN audio ON audio._id = audio_id");
                db.execSQL("CREATE VIEW playlist_audio AS SELECT playlist_members._id AS _id, audio_id, playlist_id,"
                        + " play_order, " + AUDIO.substring(AUDIO.indexOf(',') + 2)
                        + " FROM playlist_members JOIN audio ON audio._id = audio_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** Adds the listing's songs as the media scanner would: ids for each new song, album, artist, genre. */
    public void scan(String listing) {
        for (String line : listing.split("\n")) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            long duration = Long.parseLong(f[5].trim());
            ContentValues v = new ContentValues();
            v.put("_data", f[0]);
            v.put("_display_name", new File(f[0]).getName());
            v.put("title", f[1]);
            v.put("title_key", f[1].toLowerCase());
            v.put("artist", f[2]);
            v.put("artist_id", idOf("artist_id", "artist", f[2]));
            v.put("artist_key", f[2].toLowerCase());
            v.put("album", f[3]);
            v.put("album_id", idOf("album_id", "album", f[3]));
            v.put("album_key", f[3].toLowerCase());
            v.put("duration", duration);
            v.put("date_added", Long.parseLong(f[6].trim()));
            v.put("is_music", 1);
            v.put("album_art", f.length > 7 ? f[7] : null);
            long audioId = db.insert("audio", null, v);
            Long genreId = single("SELECT _id FROM genres WHERE name = ?", f[4]);
            if (genreId == null) {
                ContentValues g = new ContentValues();
                g.put("name", f[4]);
                genreId = db.insert("genres", null, g);
            }
            ContentValues m = new ContentValues();
            m.put("genre_id", genreId);
            m.put("audio_id", audioId);
            db.insert("genre_members", null, m);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f[0]),
                    new ShadowMediaPlayer.MediaInfo((int) duration, 0));
        }
    }

    /** The id already given to this album or artist name, else the next free one. */
    private long idOf(String idColumn, String nameColumn, String name) {
        Long id = single("SELECT " + idColumn + " FROM audio WHERE " + nameColumn + " = ?", name);
        return id != null ? id : single("SELECT ifnull(max(" + idColumn + "), 0) + 1 FROM audio");
    }

    private Long single(String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> p = uri.getPathSegments();
        String table = p.get(2).equals("media") ? "audio" : p.get(2);
        if (p.size() == 4) {
            selection = where("_id = ?", selection);
            selectionArgs = withArg(p.get(3), selectionArgs);
        } else if (p.size() == 5 && p.get(4).equals("members")) {
            String owner = table.equals("genres") ? "genre" : "playlist";
            table = owner + "_audio";
            selection = where(owner + "_id = ?", selection);
            selectionArgs = withArg(p.get(3), selectionArgs);
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    private static String where(String own, String selection) {
        return selection == null ? own : own + " AND (" + selection + ")";
    }

    private static String[] withArg(String arg, String[] args) {
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = arg;
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<String> p = uri.getPathSegments();
        ContentValues v = new ContentValues(values);
        String table = "playlists";
        if (p.size() == 5 && p.get(2).equals("playlists") && p.get(4).equals("members")) {
            table = "playlist_members";
            v.put("playlist_id", Long.parseLong(p.get(3)));
        } else if (p.size() != 3 || !p.get(2).equals("playlists")) {
            throw new UnsupportedOperationException("insert " + uri);
        } else if (!v.containsKey("date_added")) {
            v.put("date_added", System.currentTimeMillis() / 1000);
        }
        return ContentUris.withAppendedId(uri, db.insert(table, null, v));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> p = uri.getPathSegments();
        String art = p.size() == 4 && p.get(2).equals("albumart") ? artOf(p.get(3)) : null;
        if (art == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(art), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private String artOf(String albumId) {
        try (Cursor c = db.rawQuery("SELECT album_art FROM albums WHERE _id = ?", new String[]{albumId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public String getType(Uri uri) {
        // This stub always returns null, whereas the platform media provider returns a MIME type
        // for audio URIs such as the media and albums listings.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting always throws in this stub, whereas the platform media provider deletes the
        // matching rows.
        throw new UnsupportedOperationException("delete " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updating always throws here, unlike the platform media provider, which updates the
        // matching rows.
        throw new UnsupportedOperationException("update " + uri);
    }
}
