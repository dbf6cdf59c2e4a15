/*
 * Keeps a first-launch flag in the private "step" preferences; the constructor opens the file and
 * a single editor that every setter call reuses.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstLaunchPrefs {
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;
    
    public FirstLaunchPrefs(Context context) {
        this.context = context;
        // Private mode, so the file is readable only by this app.
        prefs = this.context.getSharedPreferences("step", mode);
        editor = prefs.edit();
    }
    
    public void setFirstTimeLaunching(boolean ft) {
        editor.putBoolean("FirstTimeLaunching", ft);
        editor.commit();
    }
    
    /**
     * Reads true until setFirstTimeLaunching has stored a value.
     */
    public boolean isFirstTimeLaunching() {
        return prefs.getBoolean("FirstTimeLaunching", true);
    }
}
