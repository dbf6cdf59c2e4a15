/*
 * Handler callback that seeks the service's shared player to an offset computed from
 * PlayerState.position, then broadcasts an UPDATE intent whose "ii" extra identifies the playing
 * list. Shuffle overrides the source, so any shuffled playback sends 11. Otherwise the code
 * follows service.playbackSource, with the same source-to-code table as SongChangeCallback.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class SeekCallback implements Handler.Callback {
    
    final SongService service;
    
    SeekCallback(SongService service) {
        this.service = service;
    }
    
    public boolean handleMessage(Message message) {
        // Position is read from shared state at handling time, not from the message, so the latest
        // value set before delivery is used.
        int position = PlayerState.position;
        try {
            // SeekCalculator turns the stored position and the current duration into the
            // millisecond target handed to seekTo.
            int offset = (new SeekCalculator()).computeSeekOffset(position, SongService.mediaPlayer.getDuration());
            SongService.mediaPlayer.seekTo(offset);
            // service.shuffle is whatever was last loaded, for example by SongCompletionListener
            // from the "shuffle" preferences.
            if (service.shuffle) {
                Intent intent = new Intent();
                intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                Bundle bundle1 = new Bundle();
                bundle1.putInt("ii", 11);
                intent.putExtras(bundle1);
                service.sendBroadcast(intent);
            } else {
                // These "ii" codes differ from the status codes in the "noti" preferences and the
                // playNext modes: folder is 5 here but 6 there, fav is 6 here but 7 there.
                if (service.playbackSource.equals("albumb")) {
                    Log.d("ASASASA", "{APAPAP");
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 1);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("folder")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 5);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("fav")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 6);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("playlist")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 4);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("artist")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 2);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("intent")) {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 8);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else if (service.playbackSource.equals("genre")) {
                    service.getSharedPreferences("status", 0);
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 3);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.elrivel.musicplayers.broadcast.UPDATE");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("ii", 0);
                    intent.putExtras(bundle1);
                    service.sendBroadcast(intent);
                }
            }
        } catch (Exception exception1) {
            // Any failure, such as a null player or playbackSource, is printed here; the broadcast
            // is then skipped.
            exception1.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
