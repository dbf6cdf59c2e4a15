package com.elrivel.musicplayers.os11musicplayer;

/** Runnable to hide the scroller after a set amount of time */
class ScrollerHideTask implements Runnable {
        final FastScroller scroller;

        ScrollerHideTask(FastScroller scroller) {
                this.scroller = scroller;
        }

        @Override
        public void run() {
            // Posted with a delay from the scroll listener; it is removed again when dragging
            // restarts.
            scroller.hideScrollbar();
        }
}
