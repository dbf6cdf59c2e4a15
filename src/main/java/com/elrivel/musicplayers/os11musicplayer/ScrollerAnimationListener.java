/*
 * Animator listener holding a FastScroller reference. It overrides no callbacks, so every
 * animation event does nothing.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.animation.AnimatorListenerAdapter;

class ScrollerAnimationListener extends AnimatorListenerAdapter {
        final FastScroller scroller;

        ScrollerAnimationListener(FastScroller scroller) {
                this.scroller = scroller;
        }
}
