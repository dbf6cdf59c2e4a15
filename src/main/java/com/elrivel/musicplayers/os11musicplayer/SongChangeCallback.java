/*
 * Handler callback that switches the service to the song at PlayerState.songNumber: it saves that
 * number, resolves the song from the list matching the current source, refreshes the notification,
 * starts playback and broadcasts an UPDATE intent with the source's "ii" code. Shuffle takes the
 * shuffled list and code 11 regardless of source. The chosen list must already hold an entry at
 * songNumber.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class SongChangeCallback implements Handler.Callback {
    
    final SongService service;
    
    SongChangeCallback(SongService service) {
        this.service = service;
    }
    
    public boolean handleMessage(Message message) {
        // The number is saved as "sno" in "noti" before the lookup, so it is stored even if
        // resolving or playing fails.
        android.content.SharedPreferences.Editor editor = service.getSharedPreferences("noti", 0).edit();
        editor.putInt("sno", PlayerState.songNumber);
        editor.commit();
        // Shuffle takes precedence over the source and reads from shuffledSongs.
        if (service.shuffle) {
            // get() throws IndexOutOfBoundsException for a number past the list end; this
            // selection runs outside any try, so the exception leaves handleMessage.
            service.currentSong = PlayerState.shuffledSongs.get(PlayerState.songNumber);
        } else if (service.playbackSource.equals("albumb")) {
            service.currentSong = PlayerState.albumSongs.get(PlayerState.songNumber);
        } else if (service.playbackSource.equals("artist")) {
            service.currentSong = PlayerState.artistSongs.get(PlayerState.songNumber);
        } else if (service.playbackSource.equals("genre")) {
            service.currentSong = PlayerState.genreSongs.get(PlayerState.songNumber);
        } else if (service.playbackSource.equals("playlist")) {
            service.currentSong = PlayerState.playlistMembers.get(PlayerState.songNumber);
        } else if (service.playbackSource.equals("folder")) {
            // songIds entries are passed as paths, so the song is rebuilt from its path and also
            // copied to PlayerState.currentSong.
            service.currentSong = MediaUtils.getSongByPath(PlayerState.songIds.get(PlayerState.songNumber), service);
            PlayerState.currentSong = service.currentSong;
        } else if (service.playbackSource.equals("intent")) {
            // Intent playback ignores songNumber and resolves the single song from
            // PlayerState.currentTitle used as a path.
            service.currentSong = MediaUtils.getSongByPath(PlayerState.currentTitle, service);
        } else {
            // Any other source, including the empty one, reads allSongs.
            service.currentSong = PlayerState.allSongs.get(PlayerState.songNumber);
        }
        
        // currentSong is set before updateNotification and playSong run, and its path is what gets
        // played.
        String path = service.currentSong.getFilePath();
        service.updateNotification();
        // Only the non-shuffle path is wrapped in try; a failing playSong under shuffle propagates
        // and sends no broadcast.
        if (service.shuffle) {
            service.playSong(path, service.currentSong);
            Intent intent = new Intent();
            intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
            Bundle bundle1 = new Bundle();
            bundle1.putInt("ii", 11);
            intent.putExtras(bundle1);
            service.sendBroadcast(intent);
        } else {
            try {
                // Playback starts before the broadcast, so receivers are told only after playSong
                // returns normally; a failure prints the trace and sends nothing.
                service.playSong(path, service.currentSong);
                // Codes: albumb 1, artist 2, genre 3, playlist 4, folder 5, fav 6, intent 8,
                // anything else 0; these match SeekCallback, not the noti status values.
                if (service.playbackSource.equals("albumb")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 1);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("artist")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 2);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("playlist")) {
                    service.getSharedPreferences("status", 0);
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 4);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("folder")) {
                    service.getSharedPreferences("status", 0);
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 5);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("genre")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 3);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("fav")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 6);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("intent")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 8);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else {
                    // The default code 0 covers the empty source, which SongCompletionListener
                    // sets for noti status 0.
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 0);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                }
            } catch (Exception exception1) {
                exception1.printStackTrace();
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
