/*
 * Runs a repeating horizontal sweep on a view that also implements Shimmerable by animating its
 * float property "gradientX" between 0 and the view's width. start builds the animator inside a
 * runnable. If the target is not ready, that runnable is handed to the target as a setup callback,
 * so the animator is built later from the width the view has then. The animator sits in a field so
 * cancel and isRunning can reach it. The internal end listener turns shimmering off, requests a
 * redraw and clears the field.
 */
package app.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ShimmerAnimator {
    /**
     * With the default INFINITE count the sweep only stops through cancel. An Android cancel still
     * reaches onAnimationEnd, so the target is reset either way.
     */
    public int repeatCount = ObjectAnimator.INFINITE;
    public long duration = 1000;
    public long startDelay = 0;
    // 0 sweeps the gradient from left to right, 1 from right to left
    public int direction = 0;

    /**
     * Null until the start routine runs, and set back to null by the end listener, so isRunning
     * reports false between sweeps.
     */
    public ObjectAnimator animator;
    /**
     * Added after the internal listener. It is read when the animator is built, so set it before
     * the start routine runs.
     */
    public Animator.AnimatorListener listener;

    public ShimmerAnimator() {
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @SuppressWarnings("unused")
    public ShimmerAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View & Shimmerable> void start(final V target) {
        // Guards against stacking a second animator on the same field while one is running.
        if (isRunning()) return;

        final Runnable animStartRunnable = new Runnable() {
            @Override
            public void run() {
                target.setShimmering(true);
                // Width is read when the runnable runs, not when start is called. With a width of
                // 300, direction 0 animates 0 to 300 and direction 1 animates 300 to 0.
                float start = 0f;
                float end = target.getWidth();
                if (direction == 1) {
                    start = target.getWidth();
                    end = 0f;
                }
                // ObjectAnimator drives the property by calling the target's setGradientX(float)
                // setter on every frame.
                animator = ObjectAnimator.ofFloat(target, "gradientX", start, end);
                animator.setRepeatCount(repeatCount);
                animator.setDuration(duration);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setStartDelay(startDelay);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs after a natural end and after cancel. Shimmering is switched off
                        // and a redraw is queued, on the next animation frame on API 16 and later,
                        // so the view is drawn without the sweep.
                        target.setShimmering(false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            target.postInvalidateOnAnimation();
                        } else {
                            target.postInvalidate();
                        }
                        // Clearing the field lets the next start call build a fresh animator.
                        animator = null;

                    }
                });
                if (listener != null) {
                    animator.addListener(listener);
                }
                animator.start();
            }
        };

        // A target that is not ready keeps the runnable as its setup callback.
        // ShimmerDrawer.startShimmer fires such a callback when shimmering first turns on.
        if (!target.isReady()) {
            target.setAnimationSetupCallback(new ShimmerDrawer.AnimationSetupCallback() {
                @Override
                public void onAnimationSetup(View v) {
                    animStartRunnable.run();
                }
            });
        } else {
            animStartRunnable.run();
        }
    }
}
