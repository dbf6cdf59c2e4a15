/*
 * Gesture callbacks for RecyclerTouchListener: taps are only acknowledged, long presses are mapped
 * to a row and reported here.
 */
package com.elrivel.musicplayers.os11musicplayer;

import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerClickListener clickListener;
    final RecyclerView recyclerView;
    final RecyclerTouchListener touchListener;
    
    RecyclerGestureListener(RecyclerTouchListener touchListener, RecyclerView recyclerView, RecyclerClickListener clickListener) {
        super();
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }
    
    /**
     * Returning true makes the detector's onTouchEvent return true on a tap's up event, which is
     * when RecyclerTouchListener fires onItemClick.
     */
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
    
    public void onLongPress(MotionEvent motionEvent) {
        // Null when the press hits no row; then nothing is reported.
        View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if(view != null && clickListener != null) {
            clickListener.onItemLongClick(view, recyclerView.getChildPosition(view));
        }
    }
}
