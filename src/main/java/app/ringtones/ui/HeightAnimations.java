/*
 * Builds an int ValueAnimator that drives a view's height: on each frame the listener writes the
 * animated value into the view's layout params and sets them again, which requests a new layout.
 * The caller starts the returned animator.
 */
package app.ringtones.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightAnimations {
    public static Animator heightAnimator(View view, int heightStart, int heightEnd) {
        ValueAnimator heightAnimator = ValueAnimator.ofInt(heightStart, heightEnd);
        heightAnimator.addUpdateListener(new HeightUpdateListener(view));
        return heightAnimator;
    }

    public static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final View mView;

        public HeightUpdateListener(View view) {
            mView = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final ViewGroup.LayoutParams lp = mView.getLayoutParams();
            // The cast holds because the animator was built with ofInt.
            lp.height = (Integer) animation.getAnimatedValue();
            mView.setLayoutParams(lp);
        }
    }
}
