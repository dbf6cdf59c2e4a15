/*
 * Stores equalizer presets in one SQLite table that holds six integer band values, a short name, a
 * display name and an integer primary key. insertPreset writes one row from an EqualizerPreset and
 * closes the connection. getPresetById reads a row back by key into a new EqualizerPreset. The
 * schema is at version 1, and onUpgrade drops and recreates the table, so raising the version
 * discards every saved preset.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class EqualizerDatabase extends SQLiteOpenHelper{

    public EqualizerDatabase(Context context) {
        super(context, "xccxcxcssssssl", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because getPresetById reads by position: name is index 0, the bands
        // one to six are 1 to 6, and full_name is 7. id is the primary key, so inserting a row
        // with an id that already exists makes insert return -1 instead of overwriting the row.
        String CREATE_PRESETS_TABLE = "CREATE TABLE xxxxxxcsssssssl(name TEXT,one INTEGER,"
        + "two INTEGER,three INTEGER,four INTEGER,five INTEGER,six INTEGER,full_name TEXT,id INTEGER PRIMARY KEY)";
        db.execSQL(CREATE_PRESETS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS xxxxxxcsssssssl");
        onCreate(db);
    }

    public void insertPreset(EqualizerPreset preset){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", preset.getName());
        Log.d("" + preset.getName(), "" +preset.getFullName());
        values.put("one", preset.getOne());
        values.put("two", preset.getTwo());
        values.put("three", preset.getThree());
        values.put("four", preset.getFour());
        values.put("five", preset.getFive());
        values.put("six", preset.getSix());
        values.put("full_name", preset.getFullName());

        // The id comes from the caller and is not generated here; getPresetById looks rows up by
        // this value.
        values.put("id", preset.getId());


        db.insert("xxxxxxcsssssssl", null, values);
        db.close();
    }

    public EqualizerPreset getPresetById(int id){

        String selectQuery = "SELECT  * FROM xxxxxxcsssssssl WHERE id=" + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        EqualizerPreset preset = new EqualizerPreset();
        // If no row matches, moveToFirst is false and the caller gets a preset with null names and
        // all bands 0. The id column is not copied into the returned object in either case.
        if (cursor.moveToFirst()) {
            preset.setName(cursor.getString(0));
            preset.setOne(cursor.getInt(1));
            preset.setTwo(cursor.getInt(2));
            preset.setThree(cursor.getInt(3));
            preset.setFour(cursor.getInt(4));
            preset.setFive(cursor.getInt(5));
            preset.setSix(cursor.getInt(6));
            preset.setFullName(cursor.getString(7));
        }
        cursor.close();
        return preset;
    }
}
