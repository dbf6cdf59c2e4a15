/*
 * Gesture callbacks for the detector inside SearchTouchListener. A tap is only acknowledged here,
 * while a long press is matched to the row under the finger and passed on to onItemLongClick.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class SearchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SearchTouchListener touchListener;
    final RecyclerView recyclerView;
    final SearchItemListener listener;

    SearchGestureListener(SearchTouchListener touchListener, RecyclerView recyclerView, SearchItemListener listener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true lets the detector report a finished tap, and SearchTouchListener turns
        // that into onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // This is null when the press lands between rows, and then nothing is reported.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
