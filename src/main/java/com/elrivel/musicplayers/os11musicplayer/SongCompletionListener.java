/*
 * Advances playback when a track ends: reloads shuffle, repeat and source from SharedPreferences,
 * then calls PlaybackController.playNext with the matching mode code. Because everything is reread
 * on each completion, settings written elsewhere, such as the shuffle flag and noti status set by
 * a search result tap, take effect on the next track.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

class SongCompletionListener implements MediaPlayer.OnCompletionListener {

    final SongService service;

    SongCompletionListener(SongService service) {
        this.service = service;
    }

    public void onCompletion(MediaPlayer mediaplayer) {
        SharedPreferences shufflePrefs = service.getSharedPreferences("shuffle", 0);
        // Shuffle defaults to off; the seed is loaded only when shuffle is on, so otherwise
        // shuffleSeed keeps its previous value.
        if (shufflePrefs.getBoolean("shuffle", false)) {
            service.shuffle = true;
            service.shuffleSeed = shufflePrefs.getLong("seed", 0L);
        } else {
            service.shuffle = false;
        }
        SharedPreferences repeatPrefs = service.getSharedPreferences("repeat", 0);
        // All three branches store the same string, so repeatMode ends up as the saved value, or
        // "off" when none is saved.
        if (repeatPrefs.getString("repeat", "off").equals("on")) {
            service.repeatMode = repeatPrefs.getString("repeat", "off");
        } else if (repeatPrefs.getString("repeat", "off").equals("one")) {
            service.repeatMode = repeatPrefs.getString("repeat", "off");
        } else {
            service.repeatMode = repeatPrefs.getString("repeat", "off");
        }
        SharedPreferences notiPrefs = service.getSharedPreferences("noti", 0);
        // Maps the stored status code to a source name. Code 2 and any unlisted value fall back
        // to "artist"; 1 maps to "albumb", not "album".
        if (notiPrefs.getInt("status", 0) == 0) {
            // Status 0, also the default when nothing is saved, gives the empty source; for
            // example status 5 matches no branch and becomes "artist", so playNext gets mode 2.
            service.playbackSource = "";
        } else if (notiPrefs.getInt("status", 0) == 1) {
            service.playbackSource = "albumb";
        } else if (notiPrefs.getInt("status", 0) == 3) {
            service.playbackSource = "genre";
        } else if (notiPrefs.getInt("status", 0) == 4) {
            service.playbackSource = "playlist";
        } else if (notiPrefs.getInt("status", 0) == 6) {
            service.playbackSource = "folder";
        } else if (notiPrefs.getInt("status", 0) == 7) {
            service.playbackSource = "fav";
        } else if (notiPrefs.getInt("status", 0) == 8) {
            service.playbackSource = "intent";
        } else {
            service.playbackSource = "artist";
        }
        // Source name to playNext mode code: albumb 1, artist 2, genre 3, playlist 4, folder 6,
        // fav 7, intent 8; "" gives 0.
        if (service.playbackSource.equals("albumb")) {
            // Mode codes equal the noti status that produced the source, except that status 2 and
            // unlisted values both arrive as artist mode 2.
            PlaybackController.playNext(service.getApplicationContext(), 1, service.shuffle, service.repeatMode);
        } else if (service.playbackSource.equals("artist")) {
            PlaybackController.playNext(service.getApplicationContext(), 2, service.shuffle, service.repeatMode);
        } else if (service.playbackSource.equals("playlist")) {
            PlaybackController.playNext(service.getApplicationContext(), 4, service.shuffle, service.repeatMode);
        } else if (service.playbackSource.equals("genre")) {
            PlaybackController.playNext(service.getApplicationContext(), 3, service.shuffle, service.repeatMode);
        } else if (service.playbackSource.equals("folder")) {
            PlaybackController.playNext(service.getApplicationContext(), 6, service.shuffle, service.repeatMode);
        } else if (service.playbackSource.equals("fav")) {
            PlaybackController.playNext(service.getApplicationContext(), 7, service.shuffle, service.repeatMode);
        } else if (service.playbackSource.equals("intent")) {
            PlaybackController.playNext(service.getApplicationContext(), 8, service.shuffle, service.repeatMode);
        } else {
            // Only the empty source reaches this branch, since the status mapping above never
            // yields another name.
            PlaybackController.playNext(service.getApplicationContext(), 0, service.shuffle, service.repeatMode);
        }
    }
}
