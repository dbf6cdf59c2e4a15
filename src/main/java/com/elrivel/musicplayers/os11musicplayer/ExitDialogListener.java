/*
 * Dialog click listener that finishes the splash activity, whichever button was pressed.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    ExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
