package com.zensano.cn.cpucooler.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Animated snow flake
 */
public class SnowView extends View {
    /** start and end fractions of each arm's growth */
    public static final float[] START_FRACTIONS = {0.03f, 0.11f, 0.19f, 0.27f, 0.35f, 0.42f};
    /**
     * Each arm grows over a 0.08 window. Each window starts 0.08 after the previous one, except
     * the last, which starts 0.07 after. Both arrays need one entry per arm, six in all.
     */
    public static final float[] END_FRACTIONS = {0.11f, 0.19f, 0.27f, 0.35f, 0.43f, 0.5f};


    /**
     * Must be set before layout and before animateGrow. While false, updateFlake always yields the
     * finished, unrotated flake.
     */
    public boolean needGrow = false;
    /** paint for snow flake */
    public Paint centerPaint, armPaint, branchPaint, dotPaint;
    /**
     * This is 0 until onSizeChanged, so initPaints in the constructor sets zero widths.
     * onSizeChanged replaces them, and dotPaint uses this value only as a dot radius.
     */
    public float strokeWidth;
    public final int snowColor;
    /** size of the view */
    public float viewWidth, viewHeight;
    /** center circle */
    public float centerRadius;
    /** snow flake will be update all by this rotation */
    public float rotation;
    /** arm line start points */
    public final float[] armStartX = new float[6], armStartY = new float[6];
    /** branch line start points */
    public final float[] branchBaseX = new float[6];
    public final float[] branchBaseY = new float[6];
    /** length of arm */
    public final float[] armLength = new float[6];
    /** length of branch */
    public final float[] branchLength = new float[6];
    /** end points for arms */
    public final float[] armEndX = new float[6], armEndY = new float[6];
    /** end points for branches */
    public final float[] branchEnd1X = new float[6], branchEnd1Y = new float[6];
    public final float[] branchEnd2X = new float[6], branchEnd2Y = new float[6];

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        snowColor = getResources().getColor(2131099847);

        initPaints();
    }

    /**
     * Computes best points for all snow flakes.
     *
     * @param fraction fraction of this animation.
     */
    public final void updateFlake(final float fraction) {
        // gets target snow flake's arm length & thickness
        final float targetArmLength = Math.min(viewWidth, viewHeight) * 0.27f;
        final float targetBranchLength = Math.min(viewWidth, viewHeight) * 0.14f;
        // gets target central circle radius
        final float targetCenterRadius = Math.min(viewWidth, viewHeight) * 0.16f;
        final float minCenterRadius = targetCenterRadius * 0.7f;

        // (1) at first, central circle grows to target.
        if (needGrow && fraction < 0.03f) {
            // The centre ring grows from 70% to 100% over the first 3%. A target of 32 starts at
            // 22.4.
            centerRadius = minCenterRadius + (targetCenterRadius - minCenterRadius) * fraction / 0.03f;
        } else {
            centerRadius = targetCenterRadius;
        }

        // The flake turns 138 degrees over the whole animation and stays there. Without growth it
        // stays upright.
        rotation = needGrow ? (46f * 3) * fraction : 0;

        // (2) lengths of each snow flake - it will be changed by target size and fraction
        for (int f = 0; f < 6; f++) {
            // a. offsets of each flake's animation
            final float targetLength = END_FRACTIONS[f] - START_FRACTIONS[f];
            // currLength is negative before this arm's window opens.
            final float currLength = fraction - START_FRACTIONS[f];
            // Half of a 0.08 window, so 0.04.
            final float offsetFraction = targetLength / 2f;

            // b. set each flake's length by current coordinate
            if (needGrow && fraction < START_FRACTIONS[f]) {
                armLength[f] = 0;
                branchLength[f] = 0;
            } else if (needGrow && fraction < END_FRACTIONS[f]) {
                // arm will be grow at first by "offsetFraction".
                armLength[f] = targetArmLength * currLength / targetLength;
                // the branch will be grow after arm grown by "offsetFraction"
                if (currLength > offsetFraction) {
                    // A branch starts once its arm is half grown, which puts the arm tip exactly
                    // at branchBase. For arm 0: at 0.07 the arm is half grown, and at 0.11 the arm
                    // is full and its branches are half.
                    branchLength[f] = targetBranchLength * (currLength - offsetFraction) / targetLength;
                } else {
                    branchLength[f] = 0;
                }
            } else if (needGrow && fraction < END_FRACTIONS[f] + offsetFraction) {
                // A branch finishes 0.04 after its arm: arm 0 at 0.15, the last arm at 0.54. After
                // that everything stays full.
                armLength[f] = targetArmLength;
                branchLength[f] = targetBranchLength * (currLength - offsetFraction) / targetLength;
            } else {
                armLength[f] = targetArmLength;
                branchLength[f] = targetBranchLength;
            }

            // c. computes arm's end points
            // (1) degree of arm
            final double armDegree = -(Math.PI / 2) - f * Math.PI / 3;
            // (2) apply length to end points
            armEndX[f] = armStartX[f] + (float) Math.cos(armDegree) * armLength[f];
            // Screen y points down, so -PI/2 is straight up. Each following arm is 60 degrees
            // further, turning counterclockwise on screen.
            armEndY[f] = armStartY[f] + (float) Math.sin(armDegree) * armLength[f];

            // c. computes branches
            // (1) degree of 1st branch
            final double branchDegree1 = armDegree + Math.PI / 4;
            // (2) apply length to end points
            branchEnd1X[f] = branchBaseX[f] + (float) Math.cos(branchDegree1) * branchLength[f];
            // The two branches leave branchBase 45 degrees to either side of the arm direction.
            branchEnd1Y[f] = branchBaseY[f] + (float) Math.sin(branchDegree1) * branchLength[f];

            // (3) degree of 2nd branch
            final double branchDegree2 = armDegree - Math.PI / 4;
            // (4) apply length to end points
            branchEnd2X[f] = branchBaseX[f] + (float) Math.cos(branchDegree2) * branchLength[f];
            branchEnd2Y[f] = branchBaseY[f] + (float) Math.sin(branchDegree2) * branchLength[f];
        }
    }

    /**
     * Computes base points for each flake.
     */
    public final void computeBasePoints() {
        // These points depend only on the view size. updateFlake offsets from them, so this must
        // run first.
        for (int i = 0; i < 6; i++) {
            // compute degree for flake
            final double degree = -(Math.PI / 2) - i * Math.PI / 3;
            // applied central circle as length and computes arm's start point
            final float circleRadius = Math.min(viewWidth, viewHeight) * 0.16f;
            // Arms start on a circle of 16% of the shorter side, the radius the centre ring
            // reaches. A 200 px view gives 32.
            armStartX[i] = viewWidth / 2 + (float) Math.cos(degree) * circleRadius;
            armStartY[i] = viewHeight / 2 + (float) Math.sin(degree) * circleRadius;
            // branches start point will be in the middle line of arm
            final float length = Math.min(viewWidth, viewHeight) * 0.27f;
            // The branch base sits halfway along the full 27% arm, 27 px out on a 200 px view.
            branchBaseX[i] = armStartX[i] + (float) Math.cos(degree) * length * 0.5f;
            branchBaseY[i] = armStartY[i] + (float) Math.sin(degree) * length * 0.5f;
        }
    }

    /**
     * Initializes paints.
     */
    public final void initPaints() {
        // sets paint for central circle
        centerPaint = new Paint();
        centerPaint.setColor(snowColor);
        centerPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setStrokeWidth(strokeWidth);
        centerPaint.setAntiAlias(true);
        // creates paint for arms
        armPaint = new Paint();
        armPaint.setColor(snowColor);
        armPaint.setStyle(Paint.Style.STROKE);
        armPaint.setStrokeWidth(strokeWidth);
        armPaint.setAntiAlias(true);
        // creates paint for branches
        branchPaint = new Paint();
        branchPaint.setColor(snowColor);
        branchPaint.setStyle(Paint.Style.STROKE);
        branchPaint.setStrokeWidth(strokeWidth);
        branchPaint.setAntiAlias(true);
        // creates paint for dots
        dotPaint = new Paint();
        dotPaint.setColor(snowColor);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
    }

    /**
     * Animate snow flake
     *
     * @param duration the duration
     * @param finish   the {@link Runnable} run when finished
     */
    public void animateGrow(long duration, final Runnable finish) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // update flake & central circle's alpha
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                final float fraction = animation.getAnimatedFraction();
                float alpha = 1;
                // The centre ring fades in over the same first 3% as its growth, even when
                // needGrow is false.
                if (fraction > 0.03f) {
                    alpha = 1;
                } else {
                    alpha = fraction / 0.03f;
                }

                // updates snow flake
                updateFlake(fraction);
                // updates central circle's alpha
                centerPaint.setAlpha((int) (alpha * 0xff));
                invalidate();
            }
        });
        // set visible when animation starts and run the runnable when it finishes.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // This also runs when the animator is cancelled, because cancel ends it.
                if (finish != null) finish.run();
            }

            @Override
            public void onAnimationStart(final Animator animator) {
                // Lets the view stay hidden until the animation actually starts.
                setVisibility(VISIBLE);
            }
        });

        animator.setDuration(duration).start();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // Rotates about the view centre. All flake points are computed unrotated.
        canvas.rotate(rotation, viewWidth / 2, viewHeight / 2);

        // draws central circle
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, centerRadius, centerPaint);

        // draws arm lines
        for (int i = 0; i < 6; i++) {
            // arm
            if (armLength[i] > 0) {
                // Zero-length arms and branches are skipped, so no lone dots appear before they
                // start growing.
                canvas.drawLine(armStartX[i], armStartY[i], armEndX[i], armEndY[i], armPaint);
                canvas.drawCircle(armEndX[i], armEndY[i], strokeWidth / 2, dotPaint);
            }
            // branches
            if (branchLength[i] > 0) {
                // branches
                canvas.drawLine(branchBaseX[i], branchBaseY[i], branchEnd1X[i], branchEnd1Y[i],
                        branchPaint);
                canvas.drawCircle(branchEnd1X[i], branchEnd1Y[i], strokeWidth / 2, dotPaint);
                canvas.drawLine(branchBaseX[i], branchBaseY[i], branchEnd2X[i], branchEnd2Y[i],
                        branchPaint);
                canvas.drawCircle(branchEnd2X[i], branchEnd2Y[i], strokeWidth / 2, dotPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // sets line width by 8% of view's width.
        strokeWidth = viewWidth * 0.08f;
        centerPaint.setStrokeWidth(strokeWidth);
        armPaint.setStrokeWidth(strokeWidth);
        branchPaint.setStrokeWidth(strokeWidth);

        // Base points come first, since updateFlake builds end points from them. Only a
        // non-growing flake is filled in here. A growing one stays empty until animateGrow updates
        // it.
        computeBasePoints();

        // if not on-growing, just draw a full size circle
        if (!needGrow) updateFlake(0);
    }

    public void setNeedGrow(boolean needGrow) {
        this.needGrow = needGrow;
    }
}
