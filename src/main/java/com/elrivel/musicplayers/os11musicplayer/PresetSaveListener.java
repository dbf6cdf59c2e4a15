/*
 * Saves a named preset when the dialog's save button is clicked. An empty name only shows a
 * message. Otherwise the name goes to PresetDatabase, and the bands and id go to EqualizerDatabase
 * under the whitespace-free name. The equalizer preferences are then updated, the fragment reloads
 * its list, and the dialog closes.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class PresetSaveListener implements View.OnClickListener{
	
	final PresetDialog dialog;
	
	PresetSaveListener(PresetDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {

        if (dialog.nameInput.getText().toString().equals(null) || dialog.nameInput.getText().toString().equals("")){
            Toast.makeText(dialog.activity, "Please enter a valid name", Toast.LENGTH_LONG).show();
        } else {

            dialog.presetDb.insertPreset(dialog.nameInput.getText().toString());

            // The short name uses the same whitespace stripping as PresetDatabase.insertPreset, so
            // both tables hold the same short form for one preset.
            EqualizerPreset preset = new EqualizerPreset(dialog.nameInput.getText().toString().replaceAll("\\s+", ""),
                    dialog.band1, dialog.band2, dialog.band3, dialog.band4, dialog.band5, dialog.band6,
                    dialog.nameInput.getText().toString(), dialog.presetId);

            dialog.equalizerDb.insertPreset(preset);

            Toast.makeText(dialog.activity, "Preset " + dialog.nameInput.getText().toString()+" successfully created", Toast.LENGTH_LONG).show();

            SharedPreferences prefs = dialog.activity.getSharedPreferences("equilizer", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The stored position is the row count after this insert, plus one. For example, with
            // two earlier presets the count is 3, so 4 is stored. status is set to true alongside
            // it.
            editor.putInt("position", dialog.presetDb.getPresetCount() + 1);
            editor.putBoolean("status", true);
            editor.commit();
            // Runs after commit, so the fragment repopulates with the new preferences and rows
            // already written.
            dialog.callback.populatePresets();

            dialog.dismiss();

        }

	}
}
