/*
 * Gesture callbacks for the detector inside PlaylistTouchListener. A tap is only acknowledged
 * here, while a long press is matched to the grid row under the finger and passed on to
 * onItemLongClick.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PlaylistGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlaylistTouchListener touchListener;
    final RecyclerView recyclerView;
    final PlaylistItemListener listener;

    PlaylistGestureListener(PlaylistTouchListener touchListener, RecyclerView recyclerView, PlaylistItemListener listener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector report a finished tap, and PlaylistTouchListener turns
        // that into onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // This is null when the press lands between cells, and then nothing is reported.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
