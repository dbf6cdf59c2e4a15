/*
 * Dialog click listener that asks the system for the splash activity's permissions array under
 * SplashActivity.requestCode; the answer reaches the activity's permission-result callback with
 * that code.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    PermissionRequestListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity,
                activity.permissions,
                SplashActivity.requestCode);
    }
}
