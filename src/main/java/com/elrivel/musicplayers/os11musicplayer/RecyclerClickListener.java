/*
 * Callback for taps and long presses on list rows, given the row view and position.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;

public interface RecyclerClickListener {
    public abstract void onItemClick(View view, int position);
    
    public abstract void onItemLongClick(View view, int position);
}
