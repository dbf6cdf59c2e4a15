/*
 * Draws a grey track arc, an accent arc for progress, a knob disc and a pointer dot, all from the
 * shared progress and max fields. Touches go the other way: the touch angle around the centre is
 * turned into a new progress value, which redraws the view and notifies the listener. setMax keeps
 * progress within the new max but does not notify the listener.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Rotary knob: a 300 degree arc from lower left, clockwise, to lower right. Turning it sets the
 * progress from 0 to max and reports each change to the listener.
 */
public class Croller extends View {

    /**
     * Canvas angles run clockwise from three o'clock because y grows downward, so 120 is lower
     * left. 120 + 300 = 420, which is 60, lower right, leaving a 60 degree gap at the bottom.
     */
    private static final float START_ANGLE = 120f;
    private static final float SWEEP_ANGLE = 300f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int max = 100;
    private int progress = 0;
    private IndexListener listener;

    public Croller(Context context) {
        this(context, null);
    }

    public Croller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Croller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The 6dp stroke also sets the arc's inset from the edge and the pointer dot's radius.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.LTGRAY);
        // Copies style, width and cap from the track paint, so only the colour differs.
        progressPaint.set(trackPaint);
        progressPaint.setColor(getResources().getColor(R.color.colorAccent));
        knobPaint.setColor(Color.GRAY);
    }

    /**
     * Lowers progress when it exceeds the new max, so the drawn sweep never passes 300 degrees.
     */
    public void setMax(int max) {
        this.max = max;
        if (progress > max) {
            progress = max;
        }
        invalidate();
    }

    public void setOnProgressChangedListener(IndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insetting by the stroke width keeps the stroke inside the view. If the view is smaller
        // than about two strokes across, nothing is drawn.
        float radius = Math.min(cx, cy) - trackPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Example: progress 25 of 100 gives a 75 degree sweep. The max > 0 check avoids dividing
        // by zero.
        float sweep = max > 0 ? SWEEP_ANGLE * progress / max : 0;
        canvas.drawArc(arcBounds, START_ANGLE, sweep, false, progressPaint);
        canvas.drawCircle(cx, cy, radius * 0.7f, knobPaint);
        // The pointer dot marks the current angle on the knob.
        double angle = Math.toRadians(START_ANGLE + sweep);
        // The dot sits at half the radius, inside the knob disc, which has 0.7 of the radius.
        canvas.drawCircle(cx + (float) Math.cos(angle) * radius * 0.5f,
                cy + (float) Math.sin(angle) * radius * 0.5f, trackPaint.getStrokeWidth(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled knob leaves the event unconsumed.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            // DOWN falls through to MOVE, so a tap sets progress at once. Stopping the parent from
            // intercepting keeps a scrolling parent from taking over the drag.
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            case MotionEvent.ACTION_MOVE:
                // Angle clockwise from the arc's start; the gap at the bottom snaps to the nearer end.
                double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
                // atan2 gives -180 to 180, so adding 720 keeps the operand positive before the
                // modulo. Example: a touch straight right has angle 0, giving (0 - 120 + 720) %
                // 360 = 240, which becomes 240 / 300 * 100 = 80.
                double fromStart = (angle - START_ANGLE + 720) % 360;
                if (fromStart > SWEEP_ANGLE) {
                    // Angles in the gap (300 to 360) split at 330. A touch straight below the
                    // centre gives 330, which is not less than 330, so it snaps to 0.
                    fromStart = fromStart < (SWEEP_ANGLE + 360) / 2 ? SWEEP_ANGLE : 0;
                }
                int newProgress = (int) Math.round(fromStart / SWEEP_ANGLE * max);
                // The listener hears only real changes, not every move event.
                if (newProgress != progress) {
                    progress = newProgress;
                    invalidate();
                    if (listener != null) {
                        listener.onIndexSelected(progress);
                    }
                }
                return true;
            // UP and CANCEL are consumed so the gesture is not passed to the default handling.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }
}
