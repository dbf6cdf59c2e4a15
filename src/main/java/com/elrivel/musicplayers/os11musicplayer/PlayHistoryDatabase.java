/*
 * Keeps a play history in a local SQLite table with one row per song id and a play counter.
 * recordPlay looks the song up, then either inserts it with a count of 1 or rewrites the row with
 * the count raised by one, and closes the database. getHistory and getHistoryCursor read the rows
 * with the most played first. The readers' column positions follow the CREATE TABLE order.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryDatabase extends SQLiteOpenHelper {

    public PlayHistoryDatabase(Context context) {
        // Schema version 1; raising it triggers onUpgrade, which drops the table and loses all
        // history.
        super(context, "Mostaakksdkkdfgdfgjjmmmmmj", null, 1 );    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns by index: 0 id, 1 name, 2 artist, 3 album, 4 albumid, 5 composer, 6 data, 7
        // path, 8 duration, 9 times. The readers below depend on this order.
        String CREATE_HISTORY_TABLE = "CREATE TABLE Playaasdkkkjjjdfgdkmmmm(" + "id INTEGER PRIMARY KEY,name TEXT,artist TEXT,album TEXT, albumid TEXT, composer TEXT, data TEXT, path TEXT, duration TEXT,times INTEGER )";

        db.execSQL(CREATE_HISTORY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS Playaasdkkkjjjdfgdkmmmm");

        // Create tables again
        onCreate(db);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getHistoryCursor() {
        String selectQuery = "SELECT  * FROM " + "Playaasdkkkjjjdfgdkmmmm" + " ORDER BY times DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        return cursor;
    }

    public List<Song> getHistory() {
        List<Song> history = new ArrayList<Song>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + "Playaasdkkkjjjdfgdkmmmm" + " ORDER BY times DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                int id = Integer.parseInt(cursor.getString(0));
                Song song = new Song();
                song.setId(id);
                song.setName(cursor.getString(1));
                song.setArtist(cursor.getString(2));
                song.setAlbum(cursor.getString(3));
                song.setAlbumId(cursor.getString(4));
                song.setComposer(cursor.getString(5));
                // recordPlay writes the song's duration into the data column and its data into the
                // duration column. Reading column 6 into duration and column 8 into data reverses
                // that, so each field comes back as it was recorded.
                song.setDuration(cursor.getString(6));
                song.setPath(cursor.getString(7));
                song.setData(cursor.getString(8));
                song.setTimesPlayed(cursor.getInt(9));
                history.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return history;
    }

    /**
     * Returns the id column of the matching row, which equals songId, or -1 when the song has no
     * row yet; recordPlay uses -1 to choose an insert over an update.
     */
    private int findRowId(int songId){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + "Playaasdkkkjjjdfgdkmmmm" + " WHERE id="+songId;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            int rowId = cursor.getInt(0);
            cursor.close();
            return rowId;
        }
        cursor.close();
        return -1;
    }
    /**
     * Returns the times column (index 9) for the song, or -1 when it is absent; it is only called
     * after findRowId has found the row.
     */
    private int getPlayCount(int songId){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + "Playaasdkkkjjjdfgdkmmmm" + " WHERE id="+songId;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            int times = cursor.getInt(9);
            cursor.close();
            return times;
        }
        cursor.close();
        return -1;
    }

    /**
     * Example: the first play of song 7 finds no row and inserts times 1; the next play reads 1
     * and updates the row where id=7 to times 2.
     */
    public void recordPlay(Song object,int songId){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("name",object.getName());
        values.put("album",object.getAlbum());
        values.put("albumid",object.getAlbumId());
        values.put("artist",object.getArtist());
        values.put("composer",object.getComposer());
        values.put("duration",object.getData());
        values.put("data",object.getDuration());
        values.put("path",object.getPath());


        int res= findRowId(songId);
        Log.d("Here", "Here in Db "+res);

        if(res==-1){
            values.put("times",1);
            values.put("id",object.getId());
            db.insert("Playaasdkkkjjjdfgdkmmmm", null, values);
        }
        else
        {
            int times = getPlayCount(songId);
            values.put("times",times+1);
            Log.d("Times",""+times);

            db.update("Playaasdkkkjjjdfgdkmmmm",values,"id="+res,null);
        }

        db.close();
    }


}
