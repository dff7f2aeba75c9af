package com.tormerio.beltera.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.charging.BatteryMonitor;

/**
 * The report's battery: an outline with a cap, filled up to the current level, green or red when
 * overcharged. startAnimation fills it from empty.
 */
public class BatteryAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean overcharged;
    private float fill = 1f;

    public BatteryAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsOvercharged(boolean overcharged) {
        this.overcharged = overcharged;
        invalidate();
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fill = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), stroke = w / 16f, cap = h / 12f;
        int level = Math.max(0, Math.min(100, BatteryMonitor.getInstance().getLevel()));
        paint.setColor(overcharged ? 0xFFE53935 : 0xFF43A047);
        paint.setStyle(Paint.Style.FILL);
        rect.set(w * 0.35f, 0, w * 0.65f, cap);
        canvas.drawRect(rect, paint);
        float bottom = h - stroke, top = cap + stroke;
        rect.set(stroke * 2, bottom - (bottom - top - stroke) * level / 100f * fill, w - stroke * 2, bottom - stroke);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        rect.set(stroke / 2, cap + stroke / 2, w - stroke / 2, h - stroke / 2);
        canvas.drawRoundRect(rect, stroke, stroke, paint);
    }
}
