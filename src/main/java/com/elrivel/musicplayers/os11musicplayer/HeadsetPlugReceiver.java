/*
 * Reacts to headset plug broadcasts for the song service. An unplug pauses playback only when the
 * service had recorded a plugged headset and playback is running. A plug records the headset and
 * may show a one-time control hint. The service's headsetPlugged flag carries state between the
 * two events.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

class HeadsetPlugReceiver extends BroadcastReceiver {
    final SongService service;

    HeadsetPlugReceiver(SongService service) {
        this.service = service;
    }

    @Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
			// A missing state extra yields -1, which falls to the default branch and is ignored.
			int state = intent.getIntExtra("state", -1);
			switch (state) {
			case 0:
				Log.d("This", "Headset is unplugged");
				if (service.headsetPlugged && !PlayerState.serviceStopped) {
					PlaybackController.pause(service);
					service.headsetPlugged = false;
				}
				break;
			case 1:
				Log.d("This", "Headset is plugged");
				// headsetHintShown is a show-once flag; the hint toast appears only
				// on the first plug after it is cleared.
				if (!service.headsetHintShown) {
					service.headsetHintShown = true;
					Toast toast = Toast
							.makeText(
									service,
									"Double press the headphone control button : next song\nSingle press : play/pause\nLong press : previous song",
									Toast.LENGTH_LONG);
					toast.show();
				}
				service.headsetPlugged = true;
				break;
			default:
				break;
			}
		}
	}
}
