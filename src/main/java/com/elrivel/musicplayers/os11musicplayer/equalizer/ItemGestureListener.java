/*
 * Gesture callbacks for the detector inside RecyclerItemTouchListener. A tap is only acknowledged
 * here, while a long press is matched to the row under the finger and passed on to
 * onItemLongClick.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener touchListener;
    final RecyclerView recyclerView;
    final ItemClickListener itemListener;

    ItemGestureListener(RecyclerItemTouchListener touchListener, RecyclerView recyclerView, ItemClickListener itemListener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.itemListener = itemListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector's onTouchEvent report the tap, and
        // RecyclerItemTouchListener turns that into onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // This is null when the press lands between rows, and then nothing is reported.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (child != null && itemListener != null) {
            itemListener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
