/*
 * Turns media-button and notification broadcasts into PlaybackController calls. Each broadcast
 * first reads the saved source status from the "noti" preferences, which is passed to the next and
 * previous calls. The next actions also read the "shuffle" boolean and the "repeat" string
 * preferences. Headset-hook presses are timed with static fields shared across receiver instances.
 * A press held longer than 300 ms triggers previous and then play; each press down sets clickCount
 * to 1 or 2 and posts a NotificationActionTask 500 ms later. The other actions map straight to
 * play, pause, stop, next, previous, opening MainActivity, or, for delete, writing the "end" flag
 * and stopping.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

public class NotificationBroadcast extends BroadcastReceiver {

    /**
     * Static, so click timing and the click count persist across receiver instances; the receiver
     * itself is recreated per broadcast.
     */
    static long lastUpTime=0;
    static long lastDownTime=0;
    /**
     * Starts at class-load time, so the first press is measured against that moment.
     */
    static long lastClickTime=System.currentTimeMillis();
    static int clickCount=0;
    /**
     * Refreshed from preferences at the start of every onReceive.
     */
    int status=0;

    public NotificationBroadcast() {
    }

    public void onReceive(Context context, Intent intent) {
        SharedPreferences notificationPreferences = context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        status = notificationPreferences.getInt("status",0);


        if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)){

            KeyEvent event=(KeyEvent)intent.getParcelableExtra( Intent.EXTRA_KEY_EVENT );

            // A missing extra throws here.
            int action = event.getAction();
            switch(event.getKeyCode())
            {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // A long single press restarts playback; quick presses are counted for the delayed task
                    if(event.getAction()==KeyEvent.ACTION_UP){
                    lastDownTime=System.currentTimeMillis();
                    Log.d("DIFF",""+(SystemClock.uptimeMillis() - event.getDownTime()));
                    // If the previous press down set the count to 2, the release does nothing.
                    // Otherwise a hold longer than 300 ms counts as long: a press down at uptime
                    // 1000 and released at 1400 gives 400, so previous then play run and break
                    // leaves the switch.
                    if(clickCount==2){

                    }else if(SystemClock.uptimeMillis() - event.getDownTime()>300){
                        PlaybackController.playPrevious(context,status);
                        PlaybackController.play(context);
                        break;
                    }
                    }
                    if(event.getAction()==KeyEvent.ACTION_DOWN) {
                        Log.d("popo", "opop");
                        lastUpTime = lastClickTime;
                        lastClickTime = System.currentTimeMillis();
                        // new Handler() binds to the Looper of the thread running onReceive.
                        final Handler handler=new Handler();
                            NotificationActionTask task =new NotificationActionTask(this,context);
                            // Two presses down less than 500 ms apart set clickCount to 2,
                            // otherwise 1. Example: presses at 10000 and 10300 ms differ by 300,
                            // giving 2. The task gets this receiver and the context and runs 500
                            // ms later.
                            if(lastClickTime- lastUpTime<500){
                                clickCount=2;
                            }else{
                                clickCount=1;
                            }
                            handler.postDelayed(task, 500);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Toggles playback: play when the service is stopped, pause otherwise.
                    if (PlayerState.serviceStopped) PlaybackController.play(context);
                    else PlaybackController.pause(context);
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    PlaybackController.stop(context);
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                //Code to go to next audio
                    SharedPreferences preferences = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    boolean shuffle=preferences.getBoolean("shuffle", false);
                    SharedPreferences preferences2 = context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
                    String repeat="off";
                    // Every branch stores the saved value itself, so repeat always equals the
                    // stored string, default "off".
                    if(preferences2.getString("repeat","off").equals("on")){
                        repeat=preferences2.getString("repeat","off");
                    }else if(preferences2.getString("repeat","off").equals("one")){
                        repeat=preferences2.getString("repeat","off");
                    }else{
                        repeat=preferences2.getString("repeat","off");
                    }
                    PlaybackController.playNext(context,status,shuffle,repeat);

                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    Log.d("popo","opop");
                    PlaybackController.play(context);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    Log.d("popo","opop");
                    PlaybackController.pause(context);
                    break;

                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    PlaybackController.playPrevious(context,status);
                    break;
                default:break;
            }
        }

        else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.play")) {
                PlaybackController.play(context);
            }

        else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.open")) {
            // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK.
            // ACTION_CLOSE_SYSTEM_DIALOGS then asks the system to collapse open system dialogs
            // such as the notification shade.
            Intent intent2=new Intent(context,MainActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.pause")) {
            PlaybackController.pause(context);
        }

        else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.next")) {
            SharedPreferences preferences = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            boolean shuffle=false;
            // shuffle ends up equal to the stored flag, default false.
            if(!preferences.getBoolean("shuffle",false)){
                shuffle=false;
            }else{
                shuffle=true;
            }
            SharedPreferences preferences2 = context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
            String repeat="off";
            if(preferences2.getString("repeat","off").equals("on")){
                repeat=preferences2.getString("repeat","off");
            }else if(preferences2.getString("repeat","off").equals("one")){
                repeat=preferences2.getString("repeat","off");
            }else{
                repeat=preferences2.getString("repeat","off");
            }
            PlaybackController.playNext(context,status,shuffle,repeat);
        } else if (intent.getAction().equals("com.fourhorsemen.muiscplayer.delete")){
            // Both branches do the same: commit "end" as true synchronously, then stop playback.
            if (!PlayerState.serviceStopped) {
                SharedPreferences.Editor editor = context.getSharedPreferences("end", Context.MODE_PRIVATE).edit();
                editor.putBoolean("end", true);
                editor.commit();
                PlaybackController.stop(context);
            }else {
                SharedPreferences.Editor editor = context.getSharedPreferences("end", Context.MODE_PRIVATE).edit();
                editor.putBoolean("end", true);
                editor.commit();
                PlaybackController.stop(context);
            }
        }
        else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.previous")){

                PlaybackController.playPrevious(context,status);

        }
    }
    public String getClassName() {
        return getClass().getName();
    }
}
