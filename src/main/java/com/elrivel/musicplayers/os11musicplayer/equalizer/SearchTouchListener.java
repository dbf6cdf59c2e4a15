/*
 * Watches touches on the recent-search list without consuming them. Each event goes to a
 * GestureDetector whose SearchGestureListener reports long presses itself, while taps are reported
 * here as onItemClick for the row under the finger.
 */
package com.elrivel.musicplayers.os11musicplayer.equalizer;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SearchTouchListener implements RecyclerView.OnItemTouchListener {
    private SearchItemListener listener;
    private GestureDetector gestureDetector;

    public SearchTouchListener(Context context, final RecyclerView recyclerView, final SearchItemListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new SearchGestureListener(this, recyclerView, listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        View childView = view.findChildViewUnder(event.getX(), event.getY());

        // The detector is fed only while a row is under the touch, and it returns true only for a
        // finished tap.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(event)) {
            listener.onItemClick(childView, view.getChildPosition(childView));
        }
        // Returning false leaves scrolling and other touch handling to the RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
