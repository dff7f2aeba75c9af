/*
 * Extends AnchorPopup so the content view grows out from the anchor's center when shown and
 * shrinks back into it when dismissed. showAnchoredTo stores the anchor and showAt records the
 * host-relative offset. showContainer then starts the set from createShowAnimator, which plays
 * contentShowAnimator's scale-and-fade together with, on API 21 and later, a circular reveal
 * centred on the anchor. dismiss runs the reverse set from createHideAnimator and removes the
 * container only when that set ends, then runs any task passed to dismissAnimated. The animating
 * flag makes show and dismiss alternate, and touchable blocks touches while either set runs.
 * setContentView must be called before showing, since it builds the two content animators.
 */
package app.call.alert;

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

/**
 * 带圆形裁剪扩散动画效果的popupwindow，需要通过contentView来设置内容
 */
public class CircularRevealPopup extends AnchorPopup {

    /**
     * Host-relative top-left of the content as passed to showAt; createShowAnimator uses it to
     * place the anchor center relative to the content.
     */
    public int anchorX;
    public int anchorY;

    /**
     * Shared by the show reveal and contentShowAnimator; it is created in the constructor so it
     * exists before setContentView reads it.
     */
    public Interpolator interpolator;

    public Animator showAnimator;
    public ValueAnimator contentShowAnimator;

    public Animator hideAnimator;
    public ValueAnimator contentHideAnimator;

    private boolean touchable = true;

    /**
     * Anchor center relative to the content's top-left, used both as the reveal center and as the
     * scale pivot; each create method overwrites it.
     */
    public int offsetX, offsetY;

    private Runnable pendingAction;

    /**
     * True from a showContainer call until the next dismissAnimated call, not only while an
     * animator is running.
     */
    public boolean animating;

    public CircularRevealPopup(Activity activity) {
        super(activity);
        initInterpolator();
    }

    @Override
    public void dismiss() {
        // Back presses and other callers of dismiss all get the animated path; the base dismiss is
        // only used for the final removal.
        dismissAnimated(null);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);

        contentShowAnimator = ValueAnimator.ofFloat(0f, 1f);
        contentShowAnimator.setDuration(280);
        contentShowAnimator.setInterpolator(interpolator);
        contentShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Scale goes from 0.2 to 1 and alpha from 0 to 1; at fraction 0.5 the scale is 0.6
                // and alpha 0.5. The listener reads the contentView field at each frame.
                float value = 0.2f + 0.8f * animation.getAnimatedFraction();
                float alpha = animation.getAnimatedFraction();
                CircularRevealPopup.this.contentView.setScaleX(value);
                CircularRevealPopup.this.contentView.setScaleY(value);
                CircularRevealPopup.this.contentView.setAlpha(alpha);
            }
        });
        contentHideAnimator = ValueAnimator.ofFloat(0f, 1f);
        contentHideAnimator.setDuration(180);
        contentHideAnimator.setInterpolator(new AccelerateInterpolator());
        contentHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The reverse of the show update: at fraction 0.5 the scale is 0.6 and alpha 0.5,
                // ending at scale 0.2 and alpha 0.
                float value = 1f - 0.8f * animation.getAnimatedFraction();
                float alpha = 1f - animation.getAnimatedFraction();
                CircularRevealPopup.this.contentView.setScaleX(value);
                CircularRevealPopup.this.contentView.setScaleY(value);
                CircularRevealPopup.this.contentView.setAlpha(alpha);
            }
        });
    }

    @Override
    public boolean isTouchable() {
        return touchable;
    }

    @Override
    public void showContainer() {

        // A second show while already shown is ignored. Listeners are removed before cancelling,
        // because cancel still fires onAnimationEnd, which would remove the container, clear
        // anchorView and run the pending task.
        if (animating) return;
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }
        animating = true;

        // The container is attached before the animator is built and started, because a circular
        // reveal cannot start on a detached view.
        super.showContainer();
        showAnimator = createShowAnimator();
        showAnimator.start();
    }

    @Override
    public void showAnchoredTo(View anchorView, int xOffset, int yOffset) {
        // Both create methods read anchorView, so it is set before the base call reaches
        // showContainer.
        this.anchorView = anchorView;
        super.showAnchoredTo(anchorView, xOffset, yOffset);
    }

    @Override
    public void showAt(int left, int top) {
        // Recorded before the base call, because that call ends in showContainer, which builds the
        // show animator from anchorX and anchorY.
        anchorX = left;
        anchorY = top;
        super.showAt(left, top);
    }

    public void dismissAnimated(final Runnable onDimissTask) {

        // Does nothing unless shown. If the container has no parent, it is removed without
        // animation and onDimissTask is not run.
        if (!animating) return;
        animating = false;
        if (showAnimator != null) {
            // Cancelling fires the show set's end listener, which sets touchable back to true
            // before the hide set starts and sets it to false again.
            showAnimator.cancel();
        }

        if (container.getParent() == null) {
            super.dismiss();
            return;
        }

        pendingAction = onDimissTask;
        hideAnimator = createHideAnimator();
        hideAnimator.start();
    }

    /**
     * Example: anchor at window (100, 200) and 80x40 gives center (140, 220); host at (0, 75) and
     * showAt(60, 165) gives offsetX 80 and offsetY -20. For a 300x200 content, radiusX = max(80,
     * 220) = 220 and radiusY = max(20, 220) = 220, so radius ≈ 311: the distance to the farthest
     * corner, so the reveal covers all of the content.
     */
    public final Animator createShowAnimator() {

        List<Animator> animators = new ArrayList<>();

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        int anchorCenterX = location[0] + anchorView.getWidth() / 2;
        int anchorCenterY = location[1] + anchorView.getHeight() / 2;

        // anchorX and anchorY are relative to the host layout, the anchor's center to the window.
        int[] hostLocation = new int[2];
        hostLayout.getLocationInWindow(hostLocation);
        offsetX = anchorCenterX - anchorX - hostLocation[0];
        offsetY = anchorCenterY - anchorY - hostLocation[1];

        // Below API 21 only the scale-and-fade plays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float radiusX = Math.max(Math.abs(offsetX),
                    Math.abs(offsetX - contentView.getWidth()));
            float radiusY = Math.max(Math.abs(offsetY),
                    Math.abs(offsetY - contentView.getHeight()));

            float radius = (float) Math.sqrt(radiusX * radiusX
                    + radiusY * radiusY);

            Animator animator =
                    ViewAnimationUtils.createCircularReveal(contentView, offsetX, offsetY,
                            0, radius);
            animator.setDuration(280);
            animator.setInterpolator(interpolator);
            animators.add(animator);
        }

        // Putting the pivot at the anchor center makes the scale grow out from the anchor, not
        // from the view's center.
        contentView.setPivotX(offsetX);
        contentView.setPivotY(offsetY);
        animators.add(contentShowAnimator);

        AnimatorSet set = new AnimatorSet();
        // Touches are blocked for the whole set, so taps cannot reach half-revealed content.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                touchable = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                touchable = true;
            }
        });
        set.playTogether(animators);
        return set;
    }

    /**
     * Uses the content's current window location rather than anchorX and anchorY. The radius
     * formula is the same as for showing, but the reveal shrinks from radius to 0 over 180 ms with
     * an accelerating curve.
     */
    public final Animator createHideAnimator() {

        List<Animator> animators = new ArrayList<>();

        int[] anchorLocation = new int[2];
        anchorView.getLocationInWindow(anchorLocation);

        int[] contentLocation = new int[2];
        contentView.getLocationInWindow(contentLocation);

        int anchorCenterX = anchorLocation[0] + anchorView.getWidth() / 2;
        int anchorCenterY = anchorLocation[1] + anchorView.getHeight() / 2;

        offsetX = anchorCenterX - contentLocation[0];
        offsetY = anchorCenterY - contentLocation[1];

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float radiusX = Math.max(Math.abs(offsetX),
                    Math.abs(offsetX - contentView.getWidth()));
            float radiusY = Math.max(Math.abs(offsetY),
                    Math.abs(offsetY - contentView.getHeight()));

            float radius = (float) Math.sqrt(radiusX * radiusX
                    + radiusY * radiusY);

            Animator animator =
                    ViewAnimationUtils.createCircularReveal(contentView, offsetX, offsetY,
                            radius, 0);
            animator.setDuration(180);
            animator.setInterpolator(new AccelerateInterpolator());
            animators.add(animator);
        }

        contentView.setPivotX(offsetX);
        contentView.setPivotY(offsetY);
        animators.add(contentHideAnimator);

        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                touchable = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                touchable = true;
                // Scale and alpha are reset because the content view stays in the container and is
                // reused on the next show.
                contentView.setScaleX(1f);
                contentView.setScaleY(1f);
                contentView.setAlpha(1f);
                anchorView = null;
                // The base dismiss is called directly, because the overridden dismiss goes to
                // dismissAnimated, which returns at once now that animating is false.
                CircularRevealPopup.super.dismiss();
                if (pendingAction != null) {
                    pendingAction.run();
                    pendingAction = null;
                }
            }
        });
        set.playTogether(animators);

        return set;
    }

    public final void initInterpolator() {
        // Cubic Bézier easing with control points (0.38, 0.11) and (0.23, 1.01).
        interpolator = PathInterpolatorCompat.create(0.38f, 0.11f, 0.23f, 1.01f);
    }
}
