/*
 * Wraps the overlay's show and dismiss in animations: showing attaches the container, then scales
 * and fades the anchor view in (plus a circular reveal on API 21+) around the trigger view's
 * centre or the given position, and hiding runs the reverse and removes the container only when
 * that animation ends. The animating flag pairs each show with one hide, and touchEnabled makes
 * the container swallow touches while either animation set runs. setAnchorView must be called
 * before show, because the scale animators are built there and every animator reads anchorView.
 */
package app.popup;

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

public class AnimatedPopup extends PopupOverlay {
    /**
     * Set by show and cleared at the start of hide, so a second show while visible and a hide with
     * nothing shown both return early.
     */
    public boolean animating;
    public Interpolator interpolator;
    /**
     * Built in setAnchorView and reused by every show and hide; each update listener writes scale
     * and alpha onto the current anchorView.
     */
    public ValueAnimator scaleInAnimator;
    public ValueAnimator scaleOutAnimator;
    public Animator showAnimator;
    public Animator hideAnimator;

    /**
     * 触摸事件是否生效。动画过程中触摸事件失效。
     */
    public boolean touchEnabled = true;
    /**
     * Stored by hide, run once after the hide animation has removed the container, then cleared.
     */
    public Runnable endAction;

    /**
     * Pivot relative to the anchor view's top-left corner, recomputed by each create*Animator
     * call.
     */
    public int pivotX;
    public int pivotY;

    /**
     * Window position passed to showAtPosition; createShowAnimator treats it as the anchor view's
     * top-left corner.
     */
    public int anchorX;
    public int anchorY;

    public AnimatedPopup(Activity activity) {
        super(activity);
        // Created here so the interpolator exists before setAnchorView hands it to
        // scaleInAnimator.
        initInterpolator();
    }

    @Override
    public void dismiss() {
        // Every dismiss, including the back key handled in PopupOverlay, goes through the animated
        // hide with no end action.
        hide(null);
    }

    @Override
    public void setAnchorView(View anchorView) {
        super.setAnchorView(anchorView);

        // Both animators are rebuilt on every call.
        scaleInAnimator = ValueAnimator.ofFloat(0, 1.0F);
        scaleInAnimator.setDuration(280);
        scaleInAnimator.setInterpolator(interpolator);
        scaleInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Grows from 0.2 to full size while fading in; at fraction 0.5 scale is 0.2 + 0.4
                // = 0.6 and alpha is 0.5.
                float scale = 0.2F + 0.8F * animation.getAnimatedFraction();
                float alpha = animation.getAnimatedFraction();
                AnimatedPopup.this.anchorView.setScaleX(scale);
                AnimatedPopup.this.anchorView.setScaleY(scale);
                AnimatedPopup.this.anchorView.setAlpha(alpha);
            }
        });

        scaleOutAnimator = ValueAnimator.ofFloat(0, 1.0F);
        scaleOutAnimator.setDuration(180);
        scaleOutAnimator.setInterpolator(new AccelerateInterpolator());
        scaleOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Mirror of the show curve: at fraction 0.5 scale is 0.6 and alpha 0.5, ending at
                // scale 0.2 and fully transparent.
                float scale = 1.0F - 0.8F * animation.getAnimatedFraction();
                float alpha = 1.0F - animation.getAnimatedFraction();
                AnimatedPopup.this.anchorView.setScaleX(scale);
                AnimatedPopup.this.anchorView.setScaleY(scale);
                AnimatedPopup.this.anchorView.setAlpha(alpha);
            }
        });

    }

    @Override
    public boolean isTouchable() {
        return touchEnabled;
    }

    @Override
    public void show() {
        if (animating) {
            return;
        }
        animating = true;

        // The container is attached before the animation starts, so the anchor view is already in
        // the hierarchy when it first animates.
        super.show();

        showAnimator = createShowAnimator();
        showAnimator.start();
    }

    @Override
    public void showAt(View anchor, int offsetX, int offsetY) {
        // Recorded so createShowAnimator centres on this view; super.showAt computes the position
        // and ends in show.
        triggerView = anchor;
        super.showAt(anchor, offsetX, offsetY);
    }

    @Override
    public void showAtPosition(int x, int y) {
        // Stored before super runs, because super.showAtPosition calls show, which reads these
        // through createShowAnimator.
        anchorX = x;
        anchorY = y;
        super.showAtPosition(x, y);
    }

    public void hide(final Runnable endAction) {
        if (!animating) {
            return;
        }
        animating = false;
        // If the container is not attached, it is removed without animation and the given
        // endAction is neither stored nor run.
        if (container.getParent() == null) {
            super.dismiss();
            return;
        }
        this.endAction = endAction;
        if (showAnimator != null) {
            // Cancelling ends the show set, which runs its end listener and re-enables touch; the
            // hide set's start listener then disables touch again.
            showAnimator.cancel();
        }
        hideAnimator = createHideAnimator();
        hideAnimator.start();
    }


    /**
     * 初始化显示动画
     */
    public final Animator createShowAnimator() {
        List<Animator> animatorList = new ArrayList<>();

        int[] location = new int[2];
        int cx = anchorX;
        int cy = anchorY;
        // 获取触发popupwindow控件的相对位置
        if (triggerView != null) {
            triggerView.getLocationInWindow(location);
            cx = location[0] + triggerView.getWidth() / 2;
            cy = location[1] + triggerView.getHeight() / 2;
        }

        // Converts the centre to anchor-relative coordinates: trigger centre (300, 500) with
        // anchor at (100, 400) gives pivot (200, 100).
        pivotX = cx - anchorX;
        pivotY = cy - anchorY;

        if (Build.VERSION.SDK_INT >= 21) {
            // Distance to the farthest corner, so the circle covers the whole view: pivot (200,
            // 100) on a 300x200 view gives dx 200, dy 100, radius about 223.6.
            float dx = Math.max(Math.abs(pivotX), Math.abs(pivotX - anchorView.getWidth()));
            float dy = Math.max(Math.abs(pivotY), Math.abs(pivotY - anchorView.getHeight()));

            final float circleRadius = (float) Math.sqrt(dx * dx + dy * dy);

            Animator circularAnimator = ViewAnimationUtils.createCircularReveal(anchorView, pivotX, pivotY, 0, circleRadius);
            circularAnimator.setDuration(280);
            circularAnimator.setInterpolator(interpolator);
            animatorList.add(circularAnimator);
        }
        // Older API levels skip the reveal but still scale around this same pivot.
        anchorView.setPivotX(pivotX);
        anchorView.setPivotY(pivotY);
        animatorList.add(scaleInAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        // Touch is off from start to end of the set; the container's dispatchTouchEvent consumes
        // events meanwhile.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                AnimatedPopup.this.touchEnabled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatedPopup.this.touchEnabled = true;
            }
        });

        animatorSet.playTogether(animatorList);

        return animatorSet;
    }


    /**
     * 初始化消失动画
     */
    public final Animator createHideAnimator() {
        List<Animator> animatorList = new ArrayList<>();

        int[] location = new int[2];

        int[] containerLocation = new int[2];
        // The hide pivot uses the view's actual window location, because the view is laid out by
        // now.
        anchorView.getLocationInWindow(containerLocation);

        // Without a trigger view the pivot becomes (0, 0), the view's top-left corner.
        int cx = containerLocation[0];
        int cy = containerLocation[1];
        // 获取触发popupwindow控件的相对位置
        if (triggerView != null) {
            triggerView.getLocationInWindow(location);
            cx = location[0] + triggerView.getWidth() / 2;
            cy = location[1] + triggerView.getHeight() / 2;
        }

        pivotX = cx - containerLocation[0];
        pivotY = cy - containerLocation[1];

        if (Build.VERSION.SDK_INT >= 21) {
            float dx = Math.max(Math.abs(pivotX), Math.abs(pivotX - anchorView.getWidth()));
            float dy = Math.max(Math.abs(pivotY), Math.abs(pivotY - anchorView.getHeight()));

            final float circleRadius = (float) Math.sqrt(dx * dx + dy * dy);


            Animator circularAnimator = ViewAnimationUtils.createCircularReveal(anchorView, pivotX, pivotY, circleRadius, 0);
            circularAnimator.setDuration(180);
            circularAnimator.setInterpolator(new AccelerateInterpolator());
            animatorList.add(circularAnimator);
        }
        anchorView.setPivotX(pivotX);
        anchorView.setPivotY(pivotY);
        animatorList.add(scaleOutAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                AnimatedPopup.this.touchEnabled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatedPopup.this.touchEnabled = true;
                // Restores scale and alpha so the removed view is not left shrunk and transparent.
                anchorView.setScaleX(1.0F);
                anchorView.setScaleY(1.0F);
                anchorView.setAlpha(1.0F);

                // Cleared so a later showAtPosition without showAt does not centre on a stale
                // trigger.
                triggerView = null;

                // This is the only point where an animated hide removes the container.
                AnimatedPopup.this.callSuperDismiss();

                if (endAction != null) {
                    endAction.run();
                    // Runs after removal and is then cleared, so each end action fires once.
                    endAction = null;
                }
            }
        });


        animatorSet.playTogether(animatorList);

        return animatorSet;
    }

    /**
     * Lets the anonymous listener reach PopupOverlay.dismiss; a plain dismiss() there would call
     * the overridden hide.
     */
    private void callSuperDismiss() {
        super.dismiss();
    }

    public final void initInterpolator() {
        // Cubic Bezier easing with control points (0.38, 0.11) and (0.23, 1.01), shared by the
        // scale-in and the reveal.
        interpolator = PathInterpolatorCompat.create(0.38f, 0.11f, 0.23f, 1.01f);
    }

}
