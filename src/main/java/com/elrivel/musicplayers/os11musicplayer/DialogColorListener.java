/*
 * Recolors an alert dialog's negative and positive buttons with the app accent color once the
 * dialog is on screen. It runs as the dialog's show listener because AlertDialog.getButton returns
 * the buttons only after the dialog has been shown.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

class DialogColorListener implements DialogInterface.OnShowListener {
    final SplashActivity activity;
    final AlertDialog dialog;

    DialogColorListener(SplashActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(activity.getResources()
                        .getColor(R.color.colorAccent));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(activity.getResources()
                        .getColor(R.color.colorAccent));
    }
}
