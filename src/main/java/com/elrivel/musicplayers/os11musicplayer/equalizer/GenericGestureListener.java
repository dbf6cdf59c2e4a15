/*
 * Supplies the gesture callbacks for the GestureDetector inside GenericTouchListener. A long press
 * reports the row under the finger, with its adapter position, to the AlbumItemListener's
 * onItemLongClick. Presses outside every row, or with no listener, do nothing.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GenericGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GenericTouchListener touchListener;
    final AlbumItemListener listener;
    final RecyclerView recyclerView;

    GenericGestureListener(GenericTouchListener genericTouchListener, RecyclerView recyclerView, AlbumItemListener itemListener) {

        touchListener = genericTouchListener;
        this.recyclerView = recyclerView;
        listener = itemListener;
    }

    // Single taps are reported so the touch listener can dispatch item clicks
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
