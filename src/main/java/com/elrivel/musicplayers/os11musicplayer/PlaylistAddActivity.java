/*
 * Lists every song from PlayerState.allSongs in a RecyclerView with a fast scroller and a save
 * button, and appends songs to a MediaStore playlist. buildEntries mirrors songList into songArray
 * and into adapter rows. addSongsToPlaylist reads the playlist's highest play order and
 * bulk-inserts the given audio ids after it, in batches of up to 1000 with consecutive play
 * orders, then reports the count in a toast.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAddActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private Button saveButton ;

    com.elrivel.musicplayers.os11musicplayer.adapters.SongListAdapter adapter;
    private List<com.elrivel.musicplayers.os11musicplayer.adapters.Song> entries = new ArrayList<com.elrivel.musicplayers.os11musicplayer.adapters.Song>();
    private ArrayList<SongInfo> songList;
    private RelativeLayout mainContent;
private FastScroller fastScroller;
    SongInfo[] songArray;
    /**
     * Fills songArray in list order and appends one row per song. Each row's index is
     * entries.size() before the add, so starting from an empty list the rows are numbered 0, 1, 2…
     * in step with songArray.
     */
    void buildEntries() {
        adapter.clearSongs();

        songArray =new SongInfo[songList.size()];
        for(int i=0;i<songList.size();i++){
            SongInfo song =songList.get(i);
            songArray[i]=song;
            com.elrivel.musicplayers.os11musicplayer.adapters.Song song_entry = new com.elrivel.musicplayers.os11musicplayer.adapters.Song(song.toString(),entries.size());

            entries.add(song_entry);
        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_add);
        mainContent=(RelativeLayout)findViewById(R.id.main_content);
        recyclerView=(RecyclerView)findViewById(R.id.songs_recyclerview);
        songList=PlayerState.allSongs;
        fastScroller=(FastScroller)findViewById(R.id.song_handler);
        saveButton=(Button)findViewById(R.id.save);
        saveButton.setOnClickListener(new SaveToPlaylistListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The count passed is songList.size() at this point, taken before the empty-list reload
        // below.
        adapter=new com.elrivel.musicplayers.os11musicplayer.adapters.SongListAdapter(this,entries,songList.size());
        recyclerView.setAdapter(adapter);
        fastScroller.setRecyclerView(recyclerView);

         // If allSongs was empty, it is loaded here and songList follows it.
         if(PlayerState.allSongs.size()<=0){
             PlayerState.allSongs= MediaUtils.getAllSongs(this);
             songList=PlayerState.allSongs;
         }

        buildEntries();

    }
    /**
     * Rows per bulk insert; shrunk for a final partial batch and reset to 1000 on each call.
     */
    int batchSize=1000;
    /**
     * Static and reused across calls while the batch length stays the same; reused ContentValues
     * are overwritten because the same two keys are put each time.
     */
    private static ContentValues[] batchValues=null;

    /**
     * With an empty list no insert runs and the toast reads "0 songs inserted".
     */
    public void addSongsToPlaylist(Context context, long[] list, long playlistid) {
        int base, i;
        ContentResolver resolver = context.getContentResolver();

        // Asks for the highest existing play order; base is one more, e.g. maximum 4 gives base 5,
        // or 0 when the cursor is null or has no row.
        String[] projection = new String[] {
                "max(" + MediaStore.Audio.Playlists.Members.PLAY_ORDER + ")",
        };
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistid);
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null,null);
            if (cursor != null && cursor.moveToFirst()) {
                base = cursor.getInt(0) + 1;
            } else base = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Insert in chunks of up to 1000 rows
        batchSize=1000;
        // The offset always steps by 1000 while batchSize shrinks only for the last batch.
        // Example: 2500 ids with base 5 give batches of 1000, 1000 and 500 with play orders 5 to
        // 2504.
        for (int offSet = 0; offSet < list.length; offSet += 1000) {
            if(batchSize+offSet>list.length){
                batchSize=list.length-offSet;
            }
            // The array is reallocated only when the batch length changes, e.g. for the shorter
            // final batch.
            if (batchValues == null || batchValues.length != batchSize) {
                batchValues = new ContentValues[batchSize];
            }
            for (i = 0; i < batchSize; i++) {
                if(batchValues[i]==null) {
                    batchValues[i] = new ContentValues();
                }
                batchValues[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base+offSet+i);
                batchValues[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, list[offSet + i]);
            }
            // Each batch is inserted in a single bulkInsert call on the playlist's members URI.
            resolver.bulkInsert(uri, batchValues);

        }
        // Reports list.length, not the row count returned by bulkInsert.
        Toast.makeText(context, list.length + " songs inserted", Toast.LENGTH_SHORT).show();
    }

}
