/*
 * Keeps preset names in their own SQLite table, separate from the band values in
 * EqualizerDatabase. Each insert stores the name twice, once with all whitespace removed and once
 * as typed. getPresetNames returns the stored names in row order, and getPresetCount returns the
 * number of rows. onUpgrade drops the table and so loses every row.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PresetDatabase extends SQLiteOpenHelper{
	 
    public PresetDatabase(Context context) {
        super(context, "vvxvxvxvsssssssslll", null, 1);
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
        // insertPreset never sets id, and as an INTEGER PRIMARY KEY it is assigned by SQLite.
        // Column 1 is name and column 2 is name2.
        String CREATE_PRESETS_TABLE = "CREATE TABLE xcxcxcxcxssssssssll(id INTEGER PRIMARY KEY,"
                + "name TEXT,name2 TEXT"
                +" )"; 
        db.execSQL(CREATE_PRESETS_TABLE);
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS xcxcxcxcxssssssssll");
        onCreate(db);
    }
     
    public void insertPreset(String name){
        SQLiteDatabase db = this.getWritableDatabase();
         
        ContentValues values = new ContentValues();

        // \\s+ removes every run of whitespace, so "Bass Boost" is stored as "BassBoost" in name
        // and unchanged in name2.
        values.put("name", name.replaceAll("\\s+", ""));

        values.put("name2", name);

 
        db.insert("xcxcxcxcxssssssssll", null, values);
        db.close(); 
    }
     
    public List<String> getPresetNames(){
    	List<String> nameList = new ArrayList<String>();

        String selectQuery = "SELECT  * FROM xcxcxcxcxssssssssll";
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        if (cursor.moveToFirst()) {
            do {
                // Index 1 is the name column, so the list holds the whitespace-free form and not
                // the name as typed.
                nameList.add(cursor.getString(1));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return nameList;
    }
    
    /**
     * Counts by reading every row, then closes the cursor.
     */
    public int getPresetCount(){
    	String countQuery = "SELECT  * FROM xcxcxcxcxssssssssll";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
     
}
