/*
 * Ends a scrollbar hide animation on the FastScroller the same way whether the animation finishes
 * or is cancelled.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Adapter used to remove bar from view after animation finishes */
class ScrollerBarAnimationListener extends AnimatorListenerAdapter {
        final FastScroller scroller;

        ScrollerBarAnimationListener(FastScroller scroller) {
                this.scroller = scroller;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            scroller.scrollbarView.setVisibility(View.GONE);
            // Cancel runs the same two steps as end, so the bar is gone and the field is null
            // however the animation stops.
            scroller.scrollbarAnimator = null;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            scroller.scrollbarView.setVisibility(View.GONE);
            scroller.scrollbarAnimator = null;
        }
}
