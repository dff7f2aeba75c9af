/*
 * Adds animated entry and exit to the anchored popup: the content scales and fades from a point at
 * the anchor's center, and on API 21 and up it is also clipped by a circular reveal around that
 * point. The `animating` flag is set by `show` and cleared by `dismissWithCallback`, so repeated
 * shows or dismisses are ignored. `setContentView` must run before showing, since it builds the
 * scale/fade animators that both animator sets reuse. The anchor comes from `showAnchored`, which
 * must precede any show. While either animator set runs, `touchable` is false and the container
 * swallows all touches.
 */
package app.report.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class CircularRevealPopup extends AnchoredPopup {

    /**
     * Content offsets relative to the parent layout, as last passed to `updatePosition`.
     */
    public int touchX;
    public int touchY;
    /**
     * Reveal center relative to the content's top-left, recomputed for each show and dismiss.
     */
    public int revealX;
    public int revealY;
    public Interpolator interpolator;
    public Animator showAnimator;
    public ValueAnimator showReveal;
    public Animator dismissAnimator;
    public ValueAnimator dismissReveal;
    /**
     * Runs once at the end of the dismiss animation and is then cleared.
     */
    public Runnable dismissCallback;
    /**
     * True from `show` until a dismiss starts, whether or not an animation is running.
     */
    public boolean animating;
    /**
     * Read by `canTouch`; it is false while an animator set runs.
     */
    public boolean touchable = true;

    public CircularRevealPopup(Activity activity) {
        super(activity);
        // Must come before `setContentView`, which gives the shared interpolator to the show
        // animator.
        this.initInterpolator();
    }

    @Override
    public void dismiss() {
        this.dismissWithCallback(null);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Scale runs from 0.2 to 1 and alpha from 0 to 1; at fraction 0.5 that is scale 0.6 and
        // alpha 0.5.
        this.showReveal = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        this.showReveal.setDuration(280L);
        this.showReveal.setInterpolator(this.interpolator);
        this.showReveal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float scale = 0.8F * animator.getAnimatedFraction() + 0.2F;
                float alpha = animator.getAnimatedFraction();
                CircularRevealPopup.this.contentView.setScaleX(scale);
                CircularRevealPopup.this.contentView.setScaleY(scale);
                CircularRevealPopup.this.contentView.setAlpha(alpha);
            }
        });
        // Mirror of the show animation, shorter and accelerating: at fraction 0.25 the scale is
        // 0.8 and alpha 0.75, ending at 0.2 and fully transparent.
        this.dismissReveal = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        this.dismissReveal.setDuration(180L);
        this.dismissReveal.setInterpolator((Interpolator) (new AccelerateInterpolator()));
        this.dismissReveal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float scale = 1.0F - 0.8F * animator.getAnimatedFraction();
                float alpha = 1.0F - animator.getAnimatedFraction();
                CircularRevealPopup.this.contentView.setScaleX(scale);
                CircularRevealPopup.this.contentView.setScaleY(scale);
                CircularRevealPopup.this.contentView.setAlpha(alpha);
            }
        });
    }

    @Override
    public boolean canTouch() {
        return this.touchable;
    }

    @Override
    public void show() {
        if (!this.animating) {
            // Listeners are removed before cancelling, so the cancelled dismiss does not reach its
            // end handler, which would detach the container just shown and run the callback.
            if (this.dismissAnimator != null) {
                this.dismissAnimator.removeAllListeners();
                this.dismissAnimator.cancel();
            }
            this.animating = true;
            super.show();
            // A new set is built for each show because the reveal point depends on where the
            // anchor and content are now.
            this.showAnimator = this.createShowAnimator();
            this.showAnimator.start();
        }
    }

    @Override
    public void showAnchored(View anchor, int offsetX, int offsetY) {
        // Stored before calling up, because the parent call ends in `show`, which reads the
        // anchor.
        this.anchorView = anchor;
        super.showAnchored(anchor, offsetX, offsetY);
    }

    @Override
    public void updatePosition(int x, int y) {
        // Kept so `createShowAnimator` can find the content's origin before the content has a new
        // layout.
        this.touchX = x;
        this.touchY = y;
        super.updatePosition(x, y);
    }

    /**
     * The popup animates itself; a window animation style does not apply.
     */
    public void setAnimationStyle(int style) {
    }

    public void dismissWithCallback(Runnable callback) {
        if (this.animating) {
            this.animating = false;
            if (this.showAnimator != null) {
                // Cancelling ends the show set, which turns touch back on before the dismiss set
                // turns it off again.
                this.showAnimator.cancel();
            }
            // A detached container is removed right away without animation, and the callback is
            // not run in this case.
            if (this.popupContainer.getParent() == null) {
                super.dismiss();
            } else {
                this.dismissCallback = callback;
                this.dismissAnimator = this.createDismissAnimator();
                this.dismissAnimator.start();
            }
        }
    }

    public final Animator createShowAnimator() {
        List<Animator> animators = new ArrayList<>();
        int[] anchorLocation = new int[2];
        this.anchorView.getLocationInWindow(anchorLocation);
        int anchorCenterX = anchorLocation[0] + this.anchorView.getWidth() / 2;
        int anchorCenterY = anchorLocation[1] + this.anchorView.getHeight() / 2;
        // Example: anchor center (500,300) and content at (400,350) give reveal (100,-50), above
        // the content's top edge.
        // touchX and touchY are relative to the parent layout, the anchor's center to the window.
        int[] parentLocation = new int[2];
        this.parentLayout.getLocationInWindow(parentLocation);
        this.revealX = anchorCenterX - this.touchX - parentLocation[0];
        this.revealY = anchorCenterY - this.touchY - parentLocation[1];
        if (Build.VERSION.SDK_INT >= 21) {
            // Radius reaches the farthest content corner; for reveal (100, -50) and 300 by 200
            // content, maxX is 200, maxY is 250, and the radius is about 320.
            float maxX = Math.max(Math.abs(this.revealX), Math.abs(this.revealX - this.contentView.getWidth()));
            float maxY = Math.max(Math.abs(this.revealY), Math.abs(this.revealY - this.contentView.getHeight()));
            float radius = (float) Math.sqrt((double) (maxX * maxX + maxY * maxY));
            Animator reveal = ViewAnimationUtils.createCircularReveal(this.contentView, this.revealX, this.revealY, 0.0F, radius);
            reveal.setDuration(280L);
            reveal.setInterpolator(this.interpolator);
            animators.add(reveal);
        }

        // Pivoting at the reveal point makes the scale grow from the same spot as the circle.
        this.contentView.setPivotX((float) this.revealX);
        this.contentView.setPivotY((float) this.revealY);
        animators.add(this.showReveal);
        AnimatorSet set = new AnimatorSet();
        // Touch stays blocked until the set ends or is cancelled, since cancelling also calls the
        // end handler.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                CircularRevealPopup.this.touchable = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                CircularRevealPopup.this.touchable = true;
            }
        });
        set.playTogether(animators);
        return set;
    }

    public final Animator createDismissAnimator() {
        List<Animator> animators = new ArrayList<>();
        int[] anchorLocation = new int[2];
        this.anchorView.getLocationInWindow(anchorLocation);
        int[] contentLocation = new int[2];
        this.contentView.getLocationInWindow(contentLocation);
        int anchorCenterX = anchorLocation[0] + this.anchorView.getWidth() / 2;
        int anchorCenterY = anchorLocation[1] + this.anchorView.getHeight() / 2;
        // Uses the content's current window position, since it is laid out by the time a dismiss
        // runs.
        this.revealX = anchorCenterX - contentLocation[0];
        this.revealY = anchorCenterY - contentLocation[1];
        if (Build.VERSION.SDK_INT >= 21) {
            float maxX = Math.max(Math.abs(this.revealX), Math.abs(this.revealX - this.contentView.getWidth()));
            float maxY = Math.max(Math.abs(this.revealY), Math.abs(this.revealY - this.contentView.getHeight()));
            float radius = (float) Math.sqrt((double) (maxX * maxX + maxY * maxY));
            // Same radius as on show, but shrinking to zero.
            Animator reveal = ViewAnimationUtils.createCircularReveal(this.contentView, this.revealX, this.revealY, radius, 0.0F);
            reveal.setDuration(180L);
            reveal.setInterpolator((Interpolator) (new AccelerateInterpolator()));
            animators.add(reveal);
        }

        this.contentView.setPivotX((float) this.revealX);
        this.contentView.setPivotY((float) this.revealY);
        animators.add(this.dismissReveal);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                CircularRevealPopup.this.touchable = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restores full scale and opacity so the next show starts from a known state,
                // drops the anchor, and only then detaches the container through the parent
                // `dismiss`.
                CircularRevealPopup.this.touchable = true;
                CircularRevealPopup.this.contentView.setScaleX(1.0F);
                CircularRevealPopup.this.contentView.setScaleY(1.0F);
                CircularRevealPopup.this.contentView.setAlpha(1.0F);
                CircularRevealPopup.this.anchorView = null;
                CircularRevealPopup.super.dismiss();
                if (CircularRevealPopup.this.dismissCallback != null) {
                    CircularRevealPopup.this.dismissCallback.run();
                    // Cleared after running, so a later dismiss without a callback does not repeat
                    // it.
                    CircularRevealPopup.this.dismissCallback = null;
                }

            }
        });
        set.playTogether(animators);
        return set;
    }

    public final void initInterpolator() {
        float x1 = 0.38F;
        float y1 = 0.11F;
        float x2 = 0.23F;
        float y2 = 1.01F;
        // Cubic Bezier easing with these two control points, shared by the reveal and the
        // scale/fade on show.
        this.interpolator = PathInterpolatorCompat.create(x1, y1, x2, y2);
    }
}
