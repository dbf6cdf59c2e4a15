/*
 * Supplies the title text for the section that contains a given position.
 */
package com.elrivel.musicplayers.os11musicplayer;

public interface SectionTitleProvider {

	String getSectionTitle(int position);
	
}
