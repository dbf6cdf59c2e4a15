/*
 * Does for the bubble view and bubbleAnimator what ScrollerBarAnimationListener does for the
 * scrollbar.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the bubble view once its animation finishes or is cancelled */
class ScrollerHideAnimationListener extends AnimatorListenerAdapter {
        final FastScroller scroller;

        ScrollerHideAnimationListener(FastScroller scroller) {
                this.scroller = scroller;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            scroller.bubbleView.setVisibility(View.GONE);
            // Nulling bubbleAnimator drops the reference to the finished animator. The cancel path
            // below does the same, so an interrupted animation still leaves the bubble hidden.
            scroller.bubbleAnimator = null;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            scroller.bubbleView.setVisibility(View.GONE);
            scroller.bubbleAnimator = null;
        }
}
