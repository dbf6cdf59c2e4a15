/*
 * Keeps the FastScroller in step with RecyclerView scroll events. It repositions the scroller
 * views while the list scrolls and shows the scrollbar when the list starts being dragged. Once
 * scrolling goes idle, it schedules the scrollbar to hide.
 */
package com.elrivel.musicplayers.os11musicplayer;

import androidx.recyclerview.widget.RecyclerView;

/** Listener to keep scroller position in sync with recycler position */
class ScrollerScrollListener extends RecyclerView.OnScrollListener {
        final FastScroller scroller;

        ScrollerScrollListener(FastScroller scroller) {
                this.scroller = scroller;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Positions follow the list only while the handle is not selected, so list scrolling
            // does not reposition a handle that is held.
            if (!scroller.handleView.isSelected() && scroller.isEnabled()) {
                scroller.setViewPositions(scroller.getScrollPosition(recyclerView));
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (scroller.isEnabled()) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging cancels any pending hide and any running scrollbar animation
                        // before showing the bar. This keeps a hide scheduled during an earlier
                        // idle state from removing the bar mid-drag.
                        scroller.getHandler().removeCallbacks(scroller.scrollbarHider);
                        scroller.cancelAnimation(scroller.scrollbarAnimator);
                        if (!scroller.isViewVisible(scroller.scrollbarView)) {
                            scroller.showScrollbar();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Idle posts a delayed hide only when autoHide is on and the handle is not
                        // selected. Settling does nothing.
                        if (!scroller.autoHide || scroller.handleView.isSelected()) break;
                        scroller.getHandler().postDelayed(scroller.scrollbarHider, FastScroller.SCROLLBAR_HIDE_DELAY);
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        }
}
