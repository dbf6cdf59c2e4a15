/*
 * Adds row tap and long-press callbacks to a RecyclerView by passing its touch events through a
 * GestureDetector; taps are reported here, long presses by RecyclerGestureListener, both to the
 * same RecyclerClickListener.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerClickListener listener;
    
    public RecyclerTouchListener(Context context, RecyclerView recyclerView, RecyclerClickListener recyclerClickListener) {
        listener = recyclerClickListener;
        gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, recyclerView, recyclerClickListener));
    }
    
    public void onRequestDisallowInterceptTouchEvent(boolean flag) {
    }
    
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Short-circuits: the detector only sees events over a row, and returns true on a
        // completed tap.
        if(view != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            listener.onItemClick(view, recyclerView.getChildPosition(view));
        }
        // Never intercepts, so the RecyclerView keeps handling scrolls itself.
        return false;
    }
    
    public void onTouchEvent(RecyclerView recyclerview, MotionEvent motionevent) {
    }
}
