/*
 * Runs play, pause and stop commands for the song service, taking the command name from the
 * message's obj field, which must be a String. Each command updates PlayerState.serviceStopped and
 * saves flags in the "service" preferences: status is true while playing, and end is true once
 * paused or stopped. It then drives the shared static MediaPlayer and the remote control state,
 * and asks both activities to refresh their play/pause buttons. When SongService.mediaPlayer is
 * null, the message is ignored.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.SharedPreferences;
import android.media.RemoteControlClient;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PlaybackCommandHandler implements Handler.Callback {
	final SongService service;

    PlaybackCommandHandler(SongService service) {
        this.service = service;
    }

    @Override
	public boolean handleMessage(Message msg) {
		String command = (String) msg.obj;
		if (SongService.mediaPlayer != null) {
			
			// Play and pause are matched case-insensitively against string resources, and stop
			// against a literal.
			if (command.equalsIgnoreCase(service.getResources().getString(R.string.play))) {
				PlayerState.serviceStopped = false;
				 SharedPreferences.Editor notiutil = service.getSharedPreferences("service", 0).edit();
                 notiutil.putBoolean("status", true);
                 notiutil.putBoolean("end",false);
                 notiutil.commit();
				
				
				if (SongService.usePlaybackControls) {
		            service.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
		        }
				SongService.mediaPlayer.start();
				service.updateNotification();
			} else if (command.equalsIgnoreCase(service.getResources().getString(R.string.pause))) {
				PlayerState.serviceStopped = true;
				 // Pause and stop both save the current song number in the "noti" preferences.
				 SharedPreferences.Editor sharedPrefEditor = service.getSharedPreferences("noti", 0).edit();
	            sharedPrefEditor.putInt("sno", PlayerState.songNumber);
	            sharedPrefEditor.commit();
	            SharedPreferences.Editor notiutil1 = service.getSharedPreferences("service", 0).edit();
                notiutil1.putBoolean("status", false);
                notiutil1.putBoolean("end",true);
                notiutil1.commit();
				if (SongService.usePlaybackControls) {
		            service.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
		        }
				SongService.mediaPlayer.pause();
				service.updateNotification();
			} else if (command.equalsIgnoreCase("stop")) {
				// Stop also removes the foreground notification and resets SongService.playCount
				// to 1, but it only pauses the player.
				service.stopForeground(true);
				PlayerState.serviceStopped = true;
				 SharedPreferences.Editor sharedPrefEditor = service.getSharedPreferences("noti", 0).edit();
		            sharedPrefEditor.putInt("sno", PlayerState.songNumber);
		            sharedPrefEditor.commit();
		            SharedPreferences.Editor notiutil1 = service.getSharedPreferences("service", 0).edit();
	                notiutil1.putBoolean("status", false);
	                notiutil1.putBoolean("end",true);
	                notiutil1.commit();
				if (SongService.usePlaybackControls) {
		            service.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
		        }
				SongService.playCount = 1;
				SongService.mediaPlayer.pause();
			}
			Log.d("TAG", "TAG Pressed: " + SongService.playCount);

			if (SongService.isPaused) {
				SongService.isActive = false;
			}
			// The static button refreshes are wrapped, so any exception from them is only logged
			// and command handling still finishes.
			try {
				MainActivity.updatePlayPauseButtons();
				NowPlayingActivity.updatePlayPauseButtons();
			} catch (Exception e) {

				Log.d("TAG", "TAG Pressed: " + e);
			}
			
			Log.d("TAG", "TAG Pressed: " + command);
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;

	}

}
