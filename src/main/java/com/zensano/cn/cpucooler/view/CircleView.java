package com.zensano.cn.cpucooler.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circle that works as a progress arc with a pulse animation.
 */
public class CircleView extends View {

    /** if api < 19, we need {@link View#invalidate()} parent explicitly */
    public static final boolean isPreKitKat = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;

    /** Bounds for circle outline's arc */
    public final RectF arcBounds;
    /** Circle outline's stroke width */
    public final float strokeWidth;
    /** Paint for circle outline */
    public final Paint trackPaint;
    /** Paint for progress arc */
    public final Paint progressPaint;

    /** Base radius. Radius will meet this value at first. */
    public float baseRadius;
    /** Current radius */
    public float radius;
    /** Sweep angle of the progress arc in degrees */
    public float sweepAngle;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        arcBounds = new RectF();
        // Both paints share this width, and onMeasure insets the radius by half of it so the full
        // stroke stays inside the view.
        strokeWidth = getResources().getDimensionPixelSize(2131165314);

        final int accentColor = ContextCompat.getColor(context, 2131099847);

        // track paint
        trackPaint = new Paint();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.BLACK);
        // The track starts at alpha 0x1a. A pulse overwrites the alpha of both paints and nothing
        // restores it.
        trackPaint.setAlpha(0x1a);
        trackPaint.setAntiAlias(true);
        // progress paint
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(accentColor);
        progressPaint.setAntiAlias(true);
    }

    /**
     * Updates the progress arc's sweep angle
     *
     * @param animation the animation
     */
    private void updateSweep(final ValueAnimator animation) {
        // Sweep runs from 0 to 360 degrees. With the -90 start in onDraw, the arc grows clockwise
        // from the top.
        sweepAngle = 360f * animation.getAnimatedFraction();
        invalidate();
    }

    /**
     * Updates radius and alpha on animation.
     *
     * @param animation the animation
     */
    private void updateRadiusAndAlpha(final ValueAnimator animation) {
        // Radius grows to 1.35 times baseRadius, so a baseRadius of 100 ends at 135. The arc
        // bounds are re-centred on the view each frame to match.
        final float fraction = animation.getAnimatedFraction();
        // scales radius by fraction
        radius = baseRadius * (1 + (0.35f * fraction));

        // updates bounds for arc
        arcBounds.set(
                (getWidth() / 2) - radius,
                (getHeight() / 2) - radius,
                (getWidth() / 2) + radius,
                (getHeight() / 2) + radius
        );

        // pulse's alpha goes from 255 to 0 by fraction
        int alpha = (int) ((1 - fraction) * 255);
        // below 0xeb the alpha is scaled down by 0.3f
        if (alpha <= 0xeb) {
            // The compound assignment truncates back to int, so 127 becomes 38. Alpha first drops
            // to 235 near fraction 0.08, so it falls from about 236 straight to 70 there.
            alpha *= 0.3f;
        }

        trackPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);

        invalidate();
    }

    /**
     * Animates sweep
     *
     * @param duration the duration
     * @param finish   the {@link Runnable} run when finished
     */
    public void animateSweep(final long duration, final Runnable finish) {
        // Each call starts its own animator. Overlapping calls all write sweepAngle, and the
        // latest update wins.
        final ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(animation -> updateSweep(animation));
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // This also runs when the animator is cancelled, because cancel ends it.
                if (finish != null) finish.run();
            }
        });
        va.setDuration(duration).start();
    }

    /**
     * Animates pulse
     *
     * @param duration the duration
     * @param finish   the {@link Runnable} run when finished
     */
    public void animatePulse(final long duration, final Runnable finish) {
        // Overlapping pulses share radius, arcBounds and the alpha of both paints.
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> updateRadiusAndAlpha(animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                if (finish != null) finish.run();
            }
        });
        animator.setDuration(duration).start();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // draws track
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, trackPaint);
        // draws pulse
        canvas.drawArc(
                arcBounds, // arc bounds
                -90, // start degree
                sweepAngle, // sweep degree
                false, // use center
                progressPaint // paint for progress
        );

        // This runs on every draw, not only while an animation is running.
        if (isPreKitKat) {((View) getParent()).invalidate();}
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Try for a width based on our minimum
        final int minW = (int) (2 * baseRadius);
        // baseRadius still holds the previous layout's value here, which is 0 on the first pass.
        // The minimum size therefore follows the last measurement.
        final int w = getDefaultSize(minW, widthMeasureSpec);
        // height uses the same minimum
        final int minH = (int) (2 * baseRadius);
        final int h = getDefaultSize(minH, heightMeasureSpec);
        final int size = Math.min(w, h);

        // size / 2 is integer division: size 201 with stroke 10 gives 100 - 5 = 95.
        baseRadius = size / 2 - strokeWidth / 2;
        // Radius restarts at the base value, dropping any finished pulse's 1.35 scale.
        radius = baseRadius;

        // Reset the arc bounds.
        arcBounds.set(w / 2 - baseRadius, h / 2 - baseRadius, w / 2 + baseRadius, h / 2
                + baseRadius);

        // The arc square set above is centred in w by h, matching the track circle. A pulse
        // re-centres arcBounds.
        setMeasuredDimension(w, h);
    }
}
