/*
 * Position 3 is stored as the string "3". Checking appends it, and unchecking removes one matching
 * entry.
 */
package com.elrivel.musicplayers.os11musicplayer.adapters;

import android.widget.CompoundButton;

/**
 * Keeps SongListAdapter.selectedPositions in step with one row's checkbox.
 */
class SelectionListener implements CompoundButton.OnCheckedChangeListener {

    final SongListAdapter owner;
    final int position;

    SelectionListener(SongListAdapter owner, int position) {
        this.owner = owner;
      this.position=position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            // A checkbox reports only real state changes, so one box does not add its position
            // twice in a row.
            owner.selectedPositions.add(""+position);
        } else {
            if(owner.selectedPositions.contains(""+position)){
            owner.selectedPositions.remove(""+position);}
        }
    }
}
