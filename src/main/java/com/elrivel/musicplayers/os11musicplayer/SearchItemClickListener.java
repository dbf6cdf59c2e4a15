/*
 * Handles a tap on a search result: records the search text in the saved recent-query list, then
 * acts on the row by filter mode. Mode 0 starts the song service on that song, while modes 1 and 2
 * broadcast LoadFrag for an album or artist and close the search screen. Every lookup goes through
 * filteredIndices, so the filtered rows must line up with it.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

class SearchItemClickListener implements RecyclerClickListener {
    final SearchActivity activity;
    
    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(View view, int position) {
        SharedPreferences sharePref = activity.getSharedPreferences("recents", 0);
        // When stored JSON exists it replaces the in-memory list before the text is added;
        // otherwise the text goes onto the in-memory list. Each tap appends, so repeated searches
        // add repeated entries.
        if (!sharePref.getString("recents", "").equals("")) {
            activity.recentQueries = activity.serializer.fromJson(sharePref.getString("recents", ""), ArrayList.class);
            activity.recentQueries.add(activity.searchEdit.getText().toString());
        } else {
            activity.recentQueries.add(activity.searchEdit.getText().toString());
        }
        // The whole list is written back as JSON with listType, so the next tap reads it again.
        String json = (new com.google.gson.Gson()).toJson(activity.recentQueries, activity.listType);
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("recents", 0).edit();
        editor.putString("recents", json);
        editor.commit();
        if (activity.filterMode == 0) {
            PlayerState.serviceStopped = false;
            // position is a row of the filtered list; filteredIndices maps it back to an index in
            // the full song arrays.
            PlayerState.songNumber = activity.filteredIndices[position];
            MediaUtils.isServiceRunning(SongService.class.getName(), activity);
            Intent intent = new Intent(activity, SongService.class);
            Bundle bundle = new Bundle();
            bundle.putString("status", "main");
            intent.putExtras(bundle);
            android.content.SharedPreferences.Editor shuffleEditor = activity.getSharedPreferences("shuffle", 0).edit();
            // The stored shuffle flag is cleared, since songNumber indexes the full list rather
            // than a shuffled one.
            shuffleEditor.putBoolean("shuffle", false);
            shuffleEditor.commit();
            // The number indexes all songs, so that is saved as the source (noti status 0).
            activity.getSharedPreferences("noti", 0).edit().putInt("status", 0).commit();
            activity.startService(intent);
            MainActivity.loadSong(0);
            MainActivity.updatePlayPauseButtons();
        } else if (activity.filterMode == 1) {
            Intent intent = new Intent();
            // Both non-song modes reuse the key "album" for the title and "idd" for the id; "type"
            // is 0 here and 1 for artists.
            intent.setAction("com.elrivel.musicplayers.broadcast.LoadFrag");
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            Log.d("ID", "" + activity.albumIds[activity.filteredIndices[position]]);
            bundle.putString("album", activity.albumTitles[activity.filteredIndices[position]]);
            bundle.putLong("idd", activity.albumIds[activity.filteredIndices[position]]);
            intent.putExtras(bundle);
            activity.sendBroadcast(intent);
            // The search screen finishes right after the broadcast is sent.
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.setAction("com.elrivel.musicplayers.broadcast.LoadFrag");
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("album", activity.artistTitles[activity.filteredIndices[position]]);
            bundle.putLong("idd", activity.artistIds[activity.filteredIndices[position]]);
            intent.putExtras(bundle);
            activity.sendBroadcast(intent);
            activity.finish();
        }
    }
    
    /**
     * Long presses on results do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
