/*
 * Calls FastScroller.refreshScroller whenever a child view is added to or removed from the watched
 * ViewGroup.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.view.View;
import android.view.ViewGroup;

/** Listens for hierarchy changes and refreshes the scroller accordingly */
class ScrollerHierarchyListener
        implements ViewGroup.OnHierarchyChangeListener {
        final FastScroller scroller;

        ScrollerHierarchyListener(FastScroller scroller) {
                this.scroller = scroller;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            scroller.refreshScroller();
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Removal is treated the same as addition, and neither callback looks at which child
            // changed.
            scroller.refreshScroller();
        }
}
