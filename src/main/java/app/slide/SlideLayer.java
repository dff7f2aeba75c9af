/*
 * Moves a container view vertically in answer to slide-gesture callbacks. It lifts the container
 * to a peek offset, follows the finger past that offset, and animates it back to rest or up off
 * the screen. A single animator field holds the current translation animation, and each new
 * animation cancels the previous one first. A pending-bounce flag lets settle wait for a running
 * lift to finish before bouncing back. When a dismiss animation ends, an event is posted labelled
 * as a slide or a camera dismissal.
 */
package app.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.jalmezo.lock.R;

import f.o.app.AppContext;
import f.o.b.a.events.EventBus;
import app.settings.BundleStore;
import app.lock.screen.view.locker.Locker;
import app.support.util.IntentLauncher;
import app.support.util.ScreenMetrics;

public class SlideLayer implements SlideListener {
    public ViewGroup container;
    public ImageView icon;
    public Animator animator;
    /**
     * Set by settle while an animation runs. Only the lift animation's end listener reads it.
     */
    public boolean pendingBounce = false;
    /**
     * Navigation bar height, part of the resting lift offset of bottomPadding plus dpToPx(50).
     */
    public int bottomPadding;

    public SlideLayer(Locker locker) {
        ViewGroup contentView = locker.getContentView();
        container = (ViewGroup) contentView.findViewById(R.id.transition_container);
        ViewGroup bottomLayer = (ViewGroup) contentView.findViewById(R.id.bottom_layer);
        icon = (ImageView) contentView.findViewById(R.id.bottom_icon);
        bottomPadding = ScreenMetrics.getNavBarHeight(AppContext.getApplication());
        // The bottom padding on the icon is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            icon.setPadding(0, 0, 0, bottomPadding);
        }
    }

    @Override
    public void lift(float offset) {
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current translation to the given offset, so a lift can start mid-move.
        animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, offset);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            // Cancelling this lift drops a pending bounce, since the canceller takes over.
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                pendingBounce = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also follows a cancel. In that case onAnimationCancel has already
                // cleared the flag, so no bounce starts.
                if (pendingBounce) {
                    pendingBounce = false;
                    bounceBack();
                }
            }
        });
        animator.start();
    }

    @Override
    public void dragBy(int offset) {
        // offset is total finger travel from the down point; negative means upward. If
        // bottomPadding plus dpToPx(50) is 200, an offset of -250 follows the finger and cancels a
        // running lift, while -100 leaves the container at the peek offset.
        if (offset < -(bottomPadding + ScreenMetrics.dpToPx(50))) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            container.setTranslationY(offset);
        } else {
            // The container is pinned at the peek offset only when nothing is animating, so a
            // running lift is not overridden.
            if (animator == null || !animator.isRunning()) {
                container.setTranslationY(-bottomPadding - ScreenMetrics.dpToPx(50));
            }
        }
    }

    @Override
    public void allowIntercept() {
        // Hands touch interception back to parents; showIcon blocked it at the start of the
        // gesture.
        container.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void dismiss(int duration, final int mode) {
        if (animator != null) {
            animator.cancel();
        }
        // A negative duration only cancels, leaving the container where it is.
        if (duration < 0) return;
        // Moves the container up by its own height, off the top.
        animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, -container.getHeight());
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Mode 0 always posts the finish event. Other modes post it only when a camera is
                // available; otherwise no event is sent and the container stays off screen.
                if (mode == 0) {
                    BundleStore params = new BundleStore();
                    params.putString("dismiss_reason", "Slide");
                    EventBus.post("locker_event_finish_self", params);
                } else if (IntentLauncher.isCameraAvailable(AppContext.getApplication())) {
                    BundleStore params = new BundleStore();
                    params.putString("dismiss_reason", "CameraClick");
                    EventBus.post("locker_event_finish_self", params);
                }
            }
        });
        animator.start();
    }

    @Override
    public void showIcon(int mode) {
        // Stops ancestors from intercepting the rest of the gesture.
        container.requestDisallowInterceptTouchEvent(true);

        if (mode == 0) {
            icon.setImageResource(R.drawable.main_wallpaper_up);
        } else {
            icon.setImageResource(R.drawable.main_camera);
        }
    }

    @Override
    public void settle() {
        // If any animation is running, the bounce waits for it. Only a lift's end listener acts on
        // the flag.
        if (animator != null && animator.isRunning()) {
            pendingBounce = true;
        } else {
            bounceBack();
        }
    }

    @Override
    public void restore(int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, 0);
        // Eases to rest with the quadratic curve below and no listener attached.
        animator.setInterpolator(new QuadraticEaseInterpolator());
        animator.setDuration(duration);
        animator.start();
    }

    public final void bounceBack() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, 0);
        // Drops back to rest with a bounce over 500 ms.
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    public static class QuadraticEaseInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            // Computes f(x) = 0.5x² + 0.5x, which is 0 at 0, 0.375 at 0.5 and 1 at 1. Its slope
            // grows from 0.5 to 1.5, so the motion speeds up toward the end.
            float half = 0.5f * input;
            return input * half + half;
        }
    }
}
