/*
 * Callback for reporting that a position, given as an int index, was selected.
 */
package com.elrivel.musicplayers.os11musicplayer;

public interface IndexListener {
	
	void onIndexSelected(int index);
	
}
