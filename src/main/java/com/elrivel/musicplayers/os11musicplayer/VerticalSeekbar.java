/*
 * Turns a SeekBar vertical: the measure and size callbacks swap width and height, onDraw rotates
 * the canvas before the stock drawing, and touches set progress from the y position.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekbar extends SeekBar {

    public VerticalSeekbar(Context context) {
        super(context);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);  // swapped w & h
    }

    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) { // swapped
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);

        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onDraw(Canvas c) {  // rotate view
            c.rotate(-90);             // 270 derajat
            // After the -90 degree turn, shifting by -height brings the drawing back into view.
            c.translate(-getHeight(), 0);
            super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled bars return false so the touch is not consumed.
        if (!isEnabled())
            return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:

                // Top maps to max and bottom to 0: with max 100, height 400 and y 100, progress is
                // 100 - 25 = 75.
                setProgress(getMax()
                        - (int) (getMax() * event.getY() / getHeight()));

                // Re-runs the swapped size pass with the current size after progress changes.
                onSizeChanged(getWidth(), getHeight(), 0, 0);

                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            default:
                break;
        }

        return true;
    }
}
