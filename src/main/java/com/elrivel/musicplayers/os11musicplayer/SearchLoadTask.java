package com.elrivel.musicplayers.os11musicplayer;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class SearchLoadTask extends AsyncTask {
    final SearchActivity activity;
    
    SearchLoadTask(SearchActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Builds title and id arrays for search; runs off the main thread while a progress dialog is
     * shown.
     */
    protected Void doInBackground(Void... params) {
        ArrayList<SongInfo> songList = MediaUtils.getAllSongs(activity);
        ArrayList<SongInfo> albumList = MediaUtils.getAllAlbums(activity);
        ArrayList<SongInfo> artistList = MediaUtils.getAllArtists(activity);
        activity.songTitles = new String[songList.size()];
        activity.albumTitles = new String[albumList.size()];
        activity.artistTitles = new String[artistList.size()];
        // albumIds is sized and filled from the album list, and artistIds from the artist list, so
        // each id array lines up with the title array in the same loop.
        activity.albumIds = new long[albumList.size()];
        activity.artistIds = new long[artistList.size()];
        int i = 0;
        for (SongInfo songInfo : songList) {
            activity.songTitles[i] = songInfo.toString();
            i++;
        }
        
        i = 0;
        for (SongInfo songInfo : albumList) {
            activity.albumTitles[i] = songInfo.getAlbum();
            activity.albumIds[i] = songInfo.getAlbumId();
            i++;
        }
        
        i = 0;
        for (SongInfo songInfo : artistList) {
            activity.artistTitles[i] = songInfo.getArtist();
            activity.artistIds[i] = songInfo.getAlbumId();
            i++;
        }

        return null;
    }
    
    /**
     * The dialog is dismissed here only through the onPostExecute override below.
     */
    protected void dismissProgressDialog(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        // Text typed while the titles loaded is filtered now.
        if (!activity.query.equals("")) {
            activity.filter(activity.query.trim());
        }
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity, R.style.MyMaterialTheme1_Base);
        activity.progressDialog.show();
    }

    /**
     * AsyncTask is used as a raw type, so these Object overrides forward to the typed methods;
     * execute() hands in an Object[], which is no Void[], so the typed method gets its own.
     */
    @Override
    protected Object doInBackground(Object[] params) {
    	return doInBackground(new Void[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
    	dismissProgressDialog((Void) result);
    }
    
}
