/*
 * Lets the user drag content upward and, after enough distance or a fast fling, animates it off
 * and reports completion. onTouch fixes a direction per gesture with computeDirection and scrolls
 * the view for upward drags. On release it starts animateFinish or animateBack, and computeScroll
 * steps the Scroller each frame, calling the listener when a finishing scroll ends. The finishing
 * flag is never cleared, so later touches are ignored.
 */
package com.jalmezo.lock.lockscreen.chargingscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import app.support.util.ScreenMetrics;

public class SlidingFinishRelativeLayout extends RelativeLayout implements View.OnTouchListener {

  private static final int DIRECTION_NONE = 0;
  private static final int DIRECTION_TO_DOWN = 1;
  private static final int DIRECTION_TO_RIGHT = 2;

  public Scroller scroller;
  public SlidingFinishListener finishListener;

  public int lastX;
  public int lastY;
  public int downX;
  public int downY;
  public int direction;
  public boolean finishing;
  public VelocityTracker velocityTracker;

  /**
   * Fling threshold in pixels per second, converted from 1166 dp.
   */
  public static final int flingVelocity = ScreenMetrics.dpToPx(1166f);

  public SlidingFinishRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlidingFinishRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    scroller = new Scroller(context, new AccelerateInterpolator(), true);
    setOnTouchListener(this);
  }

  /**
   * Movement with no rightward and no upward part gives NONE. Up-and-right compares dx/0.2 with
   * the upward dy/0.333: dx 10 and dy 15 give 50 against 45, so RIGHT. Other rightward moves give
   * RIGHT, and straight or leftward upward moves give TO_DOWN.
   */
  public final int computeDirection(int lastX, int lastY, int currentX, int currentY) {
    int direction = DIRECTION_TO_DOWN;
    if (currentX <= lastX && currentY >= lastY) {
      direction = DIRECTION_NONE;
    } else if (currentX > lastX && currentY < lastY) {
      float judgement1 = (currentX - lastX) / 0.2f;
      float judgement2 = (lastY - currentY) / 0.333f;
      if (judgement1 >= judgement2) {
        direction = DIRECTION_TO_RIGHT;
      } else {
        direction = DIRECTION_TO_DOWN;
      }
    } else if (currentX > lastX) {
      direction = DIRECTION_TO_RIGHT;
    } else {
      direction = DIRECTION_TO_DOWN;
    }
    return direction;
  }

  public final void animateBack() {
    int x = getScrollX();
    int y = getScrollY();
    int time;
    // Duration is 0.18 ms per pixel of the larger offset, so 500 px takes 90 ms.
    if (Math.abs(x) > Math.abs(y)) {
      time = (int) (Math.abs(x) * 0.18f);
    } else {
      time = (int) (Math.abs(y) * 0.18f);
    }

    scroller.startScroll(getScrollX(), getScrollY(), -x, -y, time);
    postInvalidate();
  }

  public final void animateFinish() {
    // Scrolls to one pixel short of the full height: height 1000 at scrollY 400 moves 599 px over
    // 108 ms.
    int y = getHeight() - getScrollY();
    scroller.startScroll(0, getScrollY(), 0, y - 1, (int) (Math.abs(y) * 0.18f));
    postInvalidate();
  }

  @Override public void computeScroll() {
    if (!scroller.computeScrollOffset()) {
      return;
    }
    scrollTo(scroller.getCurrX(), scroller.getCurrY());
    invalidate();

    // computeScrollOffset still returns true on the step that ends the scroll, so the listener
    // fires once per finishing animation; animateBack never fires it because finishing is false.
    if (scroller.isFinished()) {
      if (finishListener != null && finishing) {
        finishListener.onSlidingFinish(direction);
      }
    }
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    if (finishing) {
      return false;
    }
    boolean result = true;
    // One tracker per gesture, so the velocity spans the gesture's moves.
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(event);
    // Units of 1000 give pixels per second, matching flingVelocity.
    velocityTracker.computeCurrentVelocity(1000);

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        direction = DIRECTION_NONE;
        lastX = (int) event.getX();
        lastY = (int) event.getY();
        downX = lastX;
        downY = lastY;
        break;
      case MotionEvent.ACTION_MOVE:
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();

        // positive when the finger moves up
        int dY = lastY - currentY;
        lastX = currentX;
        lastY = currentY;

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int threshold = configuration.getScaledTouchSlop();
        // Moves within touch slop of the down point neither pick a direction nor scroll.
        if (Math.abs(currentX - downX) < threshold && Math.abs(currentY - downY) < threshold) {
          break;
        }

        // A list view is sent a cancel copy of the event before the layout handles the drag.
        if (v instanceof AbsListView) {
          MotionEvent me = MotionEvent.obtain(event);
          me.setAction(
              MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
          v.onTouchEvent(me);
        }

        // The direction is chosen once per gesture from the down point and kept until ACTION_DOWN
        // resets it.
        if (direction == DIRECTION_NONE) {
          direction = computeDirection(downX, downY, currentX, currentY);
        }

        if (direction == DIRECTION_TO_DOWN) {
          // Negative Y velocity is upward; a fast upward fling finishes at once, whatever the
          // distance dragged.
          if (velocityTracker.getYVelocity() < -flingVelocity) {
            finishing = true;
            velocityTracker.recycle();
            velocityTracker = null;
            animateFinish();
          } else if ((getScrollY() + dY) >= 0) {
            scrollBy(0, dY);
          }
        }
        break;
      case MotionEvent.ACTION_UP:

        // Releasing after dragging more than a third of the height finishes; any other release
        // springs back.
        if (direction == DIRECTION_TO_DOWN && getScrollY() > getHeight() * 0.333f) {
          finishing = true;
          animateFinish();
        }

        velocityTracker.recycle();
        velocityTracker = null;

        if (!finishing) {
          animateBack();
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      default:
        // Other actions, such as pointer events, keep the tracker for the rest of the gesture.
        if (event.getAction() != MotionEvent.ACTION_CANCEL) {
          break;
        }
        velocityTracker.recycle();
        velocityTracker = null;
        if (!finishing) {
          animateBack();
        }
        break;
    }

    // A scroll or list view still receives the event and reports its own result; for any other
    // view the event counts as consumed.
    if (v instanceof ScrollView || v instanceof AbsListView) {
      result = v.onTouchEvent(event);
    } else {
      result = true;
    }

    return result;
  }

  public void setSlidingFinishListener(SlidingFinishListener finishListener) {
    this.finishListener = finishListener;
  }

  public interface SlidingFinishListener {
    void onSlidingFinish(int direction);
  }
}
