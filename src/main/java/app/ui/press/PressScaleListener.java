/*
 * Shrinks a touched view to 95% of its size while pressed and grows it back on release, using one
 * ValueAnimator that runs forward on press and in reverse on release or cancel. The pressed and
 * released flags keep repeated events from restarting the animation, and the animation end
 * callback clears both. Each touch event records its view, so the animator scales whichever view
 * was touched last.
 */
package app.ui.press;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

public class PressScaleListener implements View.OnTouchListener, Animator.AnimatorListener {
    /**
     * Press uses an ease-out curve and release an ease-in curve.
     */
    private final Interpolator pressInterpolator = PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f);
    private final Interpolator releaseInterpolator = PathInterpolatorCompat.create(0.42f, 0.0f, 1.0f, 1.0f);
    private final ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.95f}).setDuration(200);
    private View targetView;
    private boolean released;
    private boolean pressed;

    public PressScaleListener() {
        scaleAnimator.setInterpolator(pressInterpolator);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                PressScaleListener.this.targetView.setScaleX(scale);
                PressScaleListener.this.targetView.setScaleY(scale);
            }
        });
        scaleAnimator.addListener(this);
    }

    /**
     * Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; returning false leaves the
     * event to the view's own click and long-press handling.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        targetView = view;
        switch (motionEvent.getAction()) {
            case 0:
                if (!pressed) {
                    pressed = true;
                    released = false;
                    scaleAnimator.setInterpolator(pressInterpolator);
                    scaleAnimator.start();
                    break;
                }
                break;
            case 1:
            case 3:
                if (!released) {
                    released = true;
                    pressed = false;
                    scaleAnimator.setInterpolator(releaseInterpolator);
                    // reverse plays from the current value back to 1.0, so a quick release partway
                    // through the press shrinks the view less before it grows back.
                    scaleAnimator.reverse();
                    break;
                }
                break;
        }
        return false;
    }


    public void onAnimationStart(Animator animation) {

    }

    /**
     * Clearing both flags lets the next ACTION_DOWN start a fresh press and the next release run
     * the reverse.
     */
    public void onAnimationEnd(Animator animation) {
        released = false;
        pressed = false;
    }

    public void onAnimationCancel(Animator animation) {

    }

    public void onAnimationRepeat(Animator animation) {

    }
}
