/*
 * Shows a dialog that asks for a name under which to save the current equalizer settings. The six
 * band values and the preset id are captured at construction. onCreate inflates the layout, opens
 * both preset databases and wires the save button to PresetSaveListener. That listener reads these
 * package-visible fields to write the preset and then calls back into the EqualizerFragment.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.elrivel.musicplayers.os11musicplayer.equalizer.EqualizerFragment;

public class PresetDialog extends Dialog {

    Activity activity;

    PresetDatabase presetDb;
    EqualizerDatabase equalizerDb;

    int band1, band2, band3, band4, band5, band6, presetId;
    EqualizerFragment callback;

    private Button saveButton;
    EditText nameInput;

    public PresetDialog(Activity activity, int one, int two, int three, int four, int five, int six, int presetId, EqualizerFragment callback){
        super(activity);

        this.activity = activity;
        this.band1 = one;
        this.band2 = two;
        this.band3 = three;
        this.band4 = four;
        this.band5 = five;
        this.band6 = six;
        this.presetId = presetId;

        this.callback = callback;
    }

    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_preset);

        // Both databases are opened against the activity and exist only once onCreate has run, so
        // PresetSaveListener depends on the dialog having been shown.
        presetDb = new PresetDatabase(activity);
        equalizerDb = new EqualizerDatabase(activity);

        nameInput = (EditText) findViewById(R.id.edit);

        saveButton = (Button) findViewById(R.id.save);
        saveButton.setOnClickListener(new PresetSaveListener(this));

    }
}
