/*
 * Callback for a tap or a long press on a list row, given by the row's position.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
