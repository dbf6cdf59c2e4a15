/*
 * Shows a dialog with a transparent window and no title, built from the control_center_dialog
 * layout. Its rate button is handled by RateButtonListener, which receives this dialog and can
 * reach the activity through its field.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

public class RateDialog extends Dialog{

    private Button rateButton;

    Activity activity;

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.control_center_dialog);
        rateButton = (Button)findViewById(R.id.rate_it);
        rateButton.setOnClickListener(new RateButtonListener(this));
    }
}
