/*
 * Callback contract for taps and long presses on a list item.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.view.View;

public interface AlbumItemListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
