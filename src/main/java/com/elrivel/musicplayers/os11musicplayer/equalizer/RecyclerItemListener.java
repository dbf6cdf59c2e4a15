/*
 * Callbacks a touch listener uses to report a tap or long press on a row, with the row view and
 * its position.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

public interface RecyclerItemListener {
    public void onItemClick(View view, int position);

    public void onItemLongClick(View view, int position);
}
