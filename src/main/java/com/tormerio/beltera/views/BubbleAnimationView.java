package com.tormerio.beltera.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small bubbles rising through the battery while the report is open.
 */
public class BubbleAnimationView extends View {
    private static final float[] COLUMNS = {0.25f, 0.5f, 0.75f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public BubbleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99FFFFFF);
    }

    public void startAnimation() {
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        float radius = getWidth() / 20f;
        for (int i = 0; i < COLUMNS.length; i++) {
            // Each column starts a third of a cycle after the one before it.
            float progress = (phase + i / (float) COLUMNS.length) % 1f;
            canvas.drawCircle(getWidth() * COLUMNS[i], getHeight() * (1f - progress), radius * (1f - progress / 2), paint);
        }
    }
}
