package com.jalmezo.lock.lockscreen.locker.statusbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small battery outline filled to the given percentage.
 */
public class StatusBarBatteryIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percentage;

    public StatusBarBatteryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setPercentage(int percentage) {
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cap = w / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(h / 8f);
        canvas.drawRect(0, 0, w - cap, h, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - cap, h / 3f, w, h * 2 / 3f, paint);
        canvas.drawRect(0, 0, (w - cap) * percentage / 100f, h, paint);
    }
}
