package com.elrivel.musicplayers.os11musicplayer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate button of RateDialog: opens the app's store page and closes the dialog.
 */
class RateButtonListener implements View.OnClickListener {
    final RateDialog dialog;

    RateButtonListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The store page is addressed by this app's own package name.
        dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + dialog.activity.getPackageName())));
        // The dialog closes after the store page is opened.
        dialog.dismiss();
    }
}
