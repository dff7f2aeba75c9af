/*
 * Turns sideways drags across the layout into five-star rating input. onInterceptTouchEvent
 * records the down point and takes over the gesture from child views once it turns mostly
 * horizontal. onTouchEvent then maps each x to a star slot and a 0–1 progress for the listener,
 * and reports the final slot on release. Both handlers share the down and last coordinates, so the
 * down event must go through interception first.
 */
package com.zensano.cn.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class FiveStarLayout extends LinearLayout {

    public final int touchSlop;
    public OnMoveListener moveListener;

    /**
     * The x of the previous down or move event; it is used only to judge the direction of the
     * drag.
     */
    public float lastX;
    public float downX;
    public float downY;
    public int viewWidth;

    public FiveStarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveStarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cached so that the star and progress mapping uses the width from the latest layout pass.
        viewWidth = getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true sends the rest of the gesture to onTouchEvent rather than to the
                // children.
                if (isHorizontalDrag(ev.getX(), ev.getY())) {
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();

                // onMove is called before lastX is updated, so the direction compares against the
                // previous event.
                if (isHorizontalDrag(moveX, event.getY())) {
                    if (moveListener != null) {
                        moveListener.onMove(isMovingRight(moveX), getStarIndex(moveX), getProgress(moveX));
                    }
                }
                lastX = moveX;
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                // A release without a qualifying horizontal drag, such as a plain tap, selects no
                // star and falls through to super.
                if (isHorizontalDrag(upX, upY)) {
                    if (moveListener != null) {
                        int starIndex = getStarIndex(upX);
                        moveListener.onStarSelected(starIndex);
                    }
                    return true;
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Splits the width into fifths, with each boundary belonging to the lower slot: at width 500,
     * x = 250 lies past 200 but within 300, so the index is 2.
     */
    public final int getStarIndex(float x) {
        if (x <= viewWidth / 5f)
            return 0;
        if (x <= viewWidth * 2 / 5f)
            return 1;
        if (x <= viewWidth * 3 / 5f)
            return 2;
        if (x <= viewWidth * 4 / 5f)
            return 3;
        return 4;
    }

    public final float getProgress(float x) {
        // Clamps to the 0–1 range; with a width of 0, any positive x yields 1 and nothing divides
        // by zero.
        return x <= 0 ? 0 : (x > viewWidth ? 1 : (x / viewWidth));
    }

    public final boolean isHorizontalDrag(float moveX, float moveY) {
        // The drag must pass the touch slop and be more than twice as wide as it is tall; when the
        // vertical change is 0 the float division gives infinity, so the check passes.
        if (Math.abs(moveX - downX) > touchSlop && (Math.abs(moveX - downX) / Math.abs(moveY - downY) > 2 )) {
            return true;
        }
        return false;
    }

    public final boolean isMovingRight(float moveX) {
        return moveX >= lastX;
    }

    public void setOnMoveListener(OnMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface OnMoveListener {
        void onStarSelected(int starIndex);
        void onMove(boolean movingRight, int index, float progress);
    }
}
