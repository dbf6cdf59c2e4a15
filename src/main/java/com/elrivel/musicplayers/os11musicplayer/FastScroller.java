/*
 * Builds its own two children in code: a bubble TextView and, at the right edge, a scrollbar frame
 * holding a track and a handle. Position is kept in step both ways. refreshScroller maps the
 * list's scroll offset to the handle, and a drag moves the handle and bubble to the finger and
 * scrolls the list to the same fraction. The bar and bubble appear and disappear through
 * ViewPropertyAnimator animations. Their animators are stored so a new touch can cancel them. The
 * package-private fields and methods are reached by the helper listener and task objects, which
 * are each given this instance. Touches do nothing until setRecyclerView has been called.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast-scroll bar beside a RecyclerView: a handle on a track that can be dragged to scroll the
 * list, and a bubble showing the section title of the position dragged to.
 */
public class FastScroller extends LinearLayout {

    /**
     * Animation lengths, in milliseconds.
     */
    private static final int BUBBLE_ANIM_DURATION = 100;
    private static final int SCROLLBAR_ANIM_DURATION = 300;
    /**
     * How long the bar stays after the finger lifts, when autoHide is on.
     */
    static final int SCROLLBAR_HIDE_DELAY = 1000;

    View handleView;
    View scrollbarView;
    TextView bubbleView;
    ViewPropertyAnimator scrollbarAnimator;
    ViewPropertyAnimator bubbleAnimator;
    /**
     * Posted on touch up and removed on the next press, so a new drag keeps the bar from hiding.
     */
    final Runnable scrollbarHider = new ScrollerHideTask(this);
    boolean autoHide = true;
    private final RecyclerView.OnScrollListener scrollListener = new ScrollerScrollListener(this);
    private RecyclerView recyclerView;
    private SectionTitleProvider sectionTitleProvider;

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        // Keeps the bar at the right edge; a bubble wider than this view extends to its left.
        setGravity(Gravity.END);
        // Lets the scrollbar draw past this view's edge while it is shifted 8dp to the right
        // during show and hide.
        setClipChildren(false);
        int accent = getResources().getColor(R.color.colorAccent);

        bubbleView = new TextView(context);
        bubbleView.setTextColor(Color.WHITE);
        bubbleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        bubbleView.setGravity(Gravity.CENTER);
        // A 44dp corner radius on an 88dp square makes the bubble a circle.
        bubbleView.setBackground(rounded(accent, dp(44)));
        // The bubble starts transparent and gone; showBubble makes it visible and then fades its
        // alpha up to 1.
        bubbleView.setAlpha(0f);
        bubbleView.setVisibility(GONE);
        addView(bubbleView, new LayoutParams(dp(88), dp(88)));

        FrameLayout scrollbar = new FrameLayout(context);
        View track = new View(context);
        // The track is a 4dp line in translucent black.
        track.setBackground(rounded(0x33000000, dp(2)));
        scrollbar.addView(track, new FrameLayout.LayoutParams(dp(4), LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        handleView = new View(context);
        handleView.setBackground(rounded(accent, dp(4)));
        // The 8dp by 48dp handle is centred on the track. The 24dp width of the bar is the area
        // that can be touched.
        scrollbar.addView(handleView, new FrameLayout.LayoutParams(dp(8), dp(48), Gravity.CENTER_HORIZONTAL));
        // The bar stays gone until showScrollbar finds that the list can scroll.
        scrollbar.setVisibility(GONE);
        scrollbarView = scrollbar;
        addView(scrollbarView, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT));
    }

    /**
     * The list passed in must not be null. The listener is removed from any previous list so the
     * scroller follows only one. The hierarchy listener replaces any that the list already had.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnHierarchyChangeListener(new ScrollerHierarchyListener(this));
        // Places the handle for the list's current offset right away.
        refreshScroller();
    }

    public void setSectionIndexer(SectionTitleProvider sectionTitleProvider) {
        this.sectionTitleProvider = sectionTitleProvider;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Presses left of a shown bar (on the bubble) go to the list underneath.
                if (recyclerView == null || isViewVisible(scrollbarView) && event.getX() < scrollbarView.getX()) {
                    return false;
                }
                // Cancels a pending or running hide so the bar does not vanish under the finger.
                removeCallbacks(scrollbarHider);
                cancelAnimation(scrollbarAnimator);
                cancelAnimation(bubbleAnimator);
                if (!isViewVisible(scrollbarView)) {
                    showScrollbar();
                }
                // A list too short to scroll shows no bar, so there is nothing to drag.
                if (!isViewVisible(scrollbarView)) {
                    return false;
                }
                // While the handle is selected, refreshScroller leaves the views alone, so the
                // list's own scroll updates cannot fight the finger.
                handleView.setSelected(true);
                if (sectionTitleProvider != null && !isViewVisible(bubbleView)) {
                    showBubble();
                }
            // DOWN falls through so the first touch already jumps the list.
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                setViewPositions(y);
                scrollListTo(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleView.setSelected(false);
                if (autoHide) {
                    postDelayed(scrollbarHider, SCROLLBAR_HIDE_DELAY);
                }
                if (isViewVisible(bubbleView)) {
                    hideBubble();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Scrolls to the item at the same fraction of the list as y is of this view's height.
     */
    private void scrollListTo(float y) {
        // An empty list would otherwise give position -1.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Example: height 1000, y 250 and 40 items give proportion 0.25, so position 10. y = 1000
        // gives 40, which is clamped to 39.
        float proportion = getHeight() > 0 ? Math.max(0f, Math.min(1f, y / getHeight())) : 0f;
        int position = Math.min(itemCount - 1, (int) (proportion * itemCount));
        recyclerView.scrollToPosition(position);
        if (sectionTitleProvider != null) {
            bubbleView.setText(sectionTitleProvider.getSectionTitle(position));
        }
    }

    /**
     * The handle's centre for the list's current scroll offset.
     */
    float getScrollPosition(RecyclerView recyclerView) {
        // Example: range 5000 and extent 1000 leave 4000 to scroll; offset 2000 in an 800px view
        // puts the handle at 400. Content that fits gives 0.
        int scrollable = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (scrollable <= 0) {
            return 0f;
        }
        return getHeight() * (float) recyclerView.computeVerticalScrollOffset() / scrollable;
    }

    /**
     * The bubble's bottom is lined up with y, but it is kept above height minus its own height
     * minus half the handle. The handle is centred on y and kept inside the view. Example: y 10
     * with a 48px handle gives -14, which is clamped to 0.
     */
    void setViewPositions(float y) {
        int bubbleHeight = bubbleView.getHeight();
        int handleHeight = handleView.getHeight();
        bubbleView.setY(inRange(getHeight() - bubbleHeight - handleHeight / 2, (int) (y - bubbleHeight)));
        handleView.setY(inRange(getHeight() - handleHeight, (int) (y - handleHeight / 2)));
    }

    void refreshScroller() {
        // Skipped while dragging, since the finger sets the position then.
        if (recyclerView != null && !handleView.isSelected()) {
            setViewPositions(getScrollPosition(recyclerView));
        }
    }

    /**
     * Nothing is shown when the content fits, so there is no bar for a list that cannot scroll.
     * Otherwise the bar starts 8dp to the right and slides in as it fades to full alpha.
     */
    void showScrollbar() {
        if (recyclerView == null
                || recyclerView.computeVerticalScrollRange() <= recyclerView.computeVerticalScrollExtent()) {
            return;
        }
        scrollbarView.setTranslationX(dp(8));
        scrollbarView.setVisibility(VISIBLE);
        scrollbarAnimator = scrollbarView.animate().translationX(0f).alpha(1f)
                .setDuration(SCROLLBAR_ANIM_DURATION).setListener(new ScrollerAnimationListener(this));
    }

    void hideScrollbar() {
        // Reverses showScrollbar's motion: the bar slides 8dp out and fades.
        scrollbarAnimator = scrollbarView.animate().translationX(dp(8)).alpha(0f)
                .setDuration(SCROLLBAR_ANIM_DURATION).setListener(new ScrollerBarAnimationListener(this));
    }

    private void showBubble() {
        // The bubble is made visible before the fade so the animation can be seen.
        bubbleView.setVisibility(VISIBLE);
        bubbleAnimator = bubbleView.animate().alpha(1f)
                .setDuration(BUBBLE_ANIM_DURATION).setListener(new ScrollerFadeListener(this));
    }

    private void hideBubble() {
        bubbleAnimator = bubbleView.animate().alpha(0f)
                .setDuration(BUBBLE_ANIM_DURATION).setListener(new ScrollerHideAnimationListener(this));
    }

    /**
     * A null animator has never been started.
     */
    void cancelAnimation(ViewPropertyAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == VISIBLE;
    }

    /**
     * The first argument is the upper bound. The result is clamped to 0..max, and a negative max
     * gives 0.
     */
    private static int inRange(int max, int value) {
        return Math.max(0, Math.min(value, max));
    }

    /**
     * Rounds to whole pixels: 4dp at density 2.625 is 10.5, which becomes 11.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
