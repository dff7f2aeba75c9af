package com.jalmezo.lock.lockscreen.locker.slidingdrawer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ball filled with waving water up to the progress (0 to 100), inside a ring in the progress
 * colour.
 */
public class BallWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private int border;
    private float amplitude;
    private float speed;
    private int waterColor = 0xFF43A047;
    private int progressColor = 0xFF43A047;
    private int progress;
    private float shift;
    private ValueAnimator animator;

    public BallWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param border    ring width in pixels
     * @param amplitude wave height in pixels
     * @param speed     wave lengths travelled per second
     */
    public void setWaveParams(int border, float amplitude, float speed) {
        this.border = border;
        this.amplitude = amplitude;
        this.speed = speed;
    }

    public void setWaterColor(int waterColor) {
        this.waterColor = waterColor;
    }

    public void init() {
        paint.setStrokeWidth(border);
    }

    public void prepareAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(speed > 0 ? (long) (1000 / speed) : 1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shift = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void startAnimation() {
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        if (r <= border) {
            return;
        }
        canvas.save();
        clip.reset();
        clip.addCircle(w / 2, h / 2, r - border, Path.Direction.CW);
        canvas.clipPath(clip);
        float level = h - h * progress / 100f;
        wave.reset();
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / w + shift)));
        }
        wave.lineTo(w, h);
        wave.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waterColor);
        canvas.drawPath(wave, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        canvas.drawCircle(w / 2, h / 2, r - border / 2f, paint);
    }
}
