/*
 * Turns vertical touch events into SlideListener calls. On down it shows the icon and lifts the
 * layer by a threshold. On move it reports total travel from the down point. On up or cancel it
 * picks dismiss, restore or settle from the distance and the direction of the last move step. A
 * GestureDetector sees each event first, and a fast upward fling dismisses at once with a
 * speed-scaled duration. Every branch returns false.
 */
package app.slide;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import f.o.app.AppContext;
import app.support.util.ScreenMetrics;

public class SlideTouchListener implements View.OnTouchListener {
    public GestureDetector gestureDetector;

    /**
     * Reassigned on every dismiss computation, from either the drag release or a fling.
     */
    public int duration = 600;
    public int mode;

    public float downY;
    public float lastY;
    /**
     * Most recent per-move step in raw pixels; negative means the finger was moving up.
     */
    public float deltaY;

    public int navBarHeight;
    public int screenHeight;

    /**
     * Peek distance for the current gesture, dpToPx(50) plus the navigation bar height; reset to 0
     * on release.
     */
    public float threshold;
    public SlideListener listener;

    public SlideTouchListener(int mode, SlideListener listener) {
        this.mode = mode;
        gestureDetector = new GestureDetector(AppContext.getApplication(), new FlingListener());
        navBarHeight = ScreenMetrics.getNavBarHeight(AppContext.getApplication());
        this.listener = listener;
        this.screenHeight = ScreenMetrics.getScreenHeight(AppContext.getApplication());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A detected fling has already dismissed, so the switch is skipped for that event,
        // including the up that ends it.
        if (gestureDetector.onTouchEvent(event)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.showIcon(mode);
                downY = event.getRawY();
                lastY = event.getRawY();
                threshold = ScreenMetrics.dpToPx(50) + navBarHeight;
                // Negative because upward translation is negative.
                listener.lift(-threshold);
                return false;

            case MotionEvent.ACTION_MOVE:
                // Local total travel from down, truncated to int; the field of the same name holds
                // only the last step.
                int deltaY = (int) (event.getRawY() - downY);
                this.deltaY = event.getRawY() - lastY;
                lastY = event.getRawY();
                listener.dragBy(deltaY);
                return false;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float dragDistance = Math.abs(event.getRawY() - downY);
                // screenHeight / 4 uses integer division. On a 2000 px screen, a release more than
                // 500 px from down dismisses unless the last step was downward or zero.
                if (dragDistance > screenHeight / 4 && !(this.deltaY >= 0)) {
                    // Duration shrinks with distance: 800 of 2000 px gives 1200 * 600 / 2000 = 360
                    // ms. Travel beyond the screen height turns negative and becomes 100 ms.
                    duration = (int)((screenHeight - dragDistance) * 600 / screenHeight);
                    if (duration < 0) {
                        duration = 100;
                    }
                    listener.dismiss(duration, mode);
                } else {
                    if (dragDistance > threshold) {
                        // Duration grows with distance: 400 of 2000 px gives 600 * 400 / 2000 =
                        // 120 ms. Distance is absolute, so downward drags also count.
                        listener.restore((int) (300 * 2 * dragDistance / screenHeight));
                    } else {
                        listener.settle();
                    }
                }
                threshold = 0;
                downY = 0;
                listener.allowIntercept();
                return false;
            default:
                return false;
        }
    }

    public class FlingListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Eight times the system minimum fling velocity, in pixels per second.
         */
        public final int flingThreshold = ViewConfiguration.get(AppContext.getApplication()).getScaledMinimumFlingVelocity() * 8;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Negated because an upward fling has a negative Y velocity.
            final float verticalFlingVelocity = -velocityY;

            if (verticalFlingVelocity > flingThreshold) {
                // The ratio is under 1, so duration is under 600 ms: twice the threshold gives
                // 300, four times gives 150. Ten times gives 60, which is under 100 and is doubled
                // to 120.
                duration = (int) (flingThreshold / verticalFlingVelocity * 600);
                if (duration < 0) {
                    duration = 100;
                }
                if (duration < 100) {
                    duration = duration * 2;
                }
                listener.dismiss(duration, mode);
                // Returning true makes onTouch skip its switch for this event.
                return true;
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }
}
