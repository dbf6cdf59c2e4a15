/*
 * Turns RecyclerView touches into row clicks for an AlbumItemListener. Each intercepted event over
 * a row is fed to a GestureDetector driven by GenericGestureListener. When the detector reports a
 * single tap, onItemClick gets that row's view and position.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GenericTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private AlbumItemListener listener;

    public GenericTouchListener(Context context, final RecyclerView recyclerView, final AlbumItemListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GenericGestureListener(this, recyclerView, listener));
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());

        // Because of the short-circuit order, events outside any row never reach the detector.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e))
            listener.onItemClick(child, rv.getChildPosition(child));

        // Returning false leaves every event to the RecyclerView, so scrolling keeps working while
        // taps are detected.
        return false;
    }

}
