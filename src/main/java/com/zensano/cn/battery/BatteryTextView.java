/*
 * Draws a duration as a large hour number with a small "H", then a large minute number with a
 * small "M", centred vertically in a fixed-size view. setHour and setMinute store the text and
 * trigger a redraw. onDraw lays the pieces out left to right by measuring each string. onMeasure
 * accepts only exact, positive sizes.
 */
package com.zensano.cn.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.report.ui.TypefaceUtils;
import app.support.util.ScreenMetrics;

public class BatteryTextView extends View
{
    public String minuteText;

    public Paint hourPaint;
    public Paint minutePaint;

    public static final int spacing = ScreenMetrics.dpToPx(2.0F);
    public String hourText = "";
    /**
     * True when the hour is zero, so onDraw shows only minutes and "M".
     */
    public boolean hourHidden;

    public BatteryTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initPaints();
    }

    public final void initPaints()
    {
        final Typeface regular = TypefaceUtils.createTypeface(TypefaceUtils.RobotoFont.ROBOTO_MEDIUM, Typeface.NORMAL);

        hourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hourPaint.setTypeface(regular);
        hourPaint.setTextSize(ScreenMetrics.dpToPx(43.0F));
        hourPaint.setColor(Color.BLACK);

        minutePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minutePaint.setTypeface(regular);
        minutePaint.setTextSize(ScreenMetrics.dpToPx(22.0F));
        minutePaint.setColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // Nothing is drawn until setMinute has been called at least once.
        if (TextUtils.isEmpty(minuteText))
            return;

        // Centres the large text: half its ascent-to-descent height, minus descent, plus half the
        // view height; e.g. ascent -40, descent 10, height 100 gives 25 - 10 + 50 = 65.
        float baseline = -hourPaint.ascent() + hourPaint.descent();
        baseline = baseline / 2 + -hourPaint.descent() + getHeight() / 2;

        float left = 0;
        if (!hourHidden)
        {
            canvas.drawText(hourText, 0, baseline, hourPaint);
            left = hourPaint.measureText(hourText);
            canvas.drawText("H", left, baseline, minutePaint);
            // The extra spacing separates the "H" from the minutes; no gap is added before "M".
            left += spacing + minutePaint.measureText("H");
        }
        canvas.drawText(minuteText, left, baseline, hourPaint);

        left += hourPaint.measureText(minuteText);
        canvas.drawText("M", left, baseline, minutePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // wrap_content or zero sizes throw, because the view has no content-based measurement.
        if (widthMode == MeasureSpec.EXACTLY && widthSize > 0 && heightMode == MeasureSpec.EXACTLY && heightSize > 0)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else
            throw new IllegalStateException("Width and height must be fixed");
    }

    public void setHour(int hour)
    {
        // Zero hides the hour part rather than showing "0H".
        hourHidden = hour == 0;

        if (!hourHidden)
            hourText = String.valueOf(hour);
        else
            hourText = "";

        invalidate();
    }

    public void setMinute(int minute)
    {
        minuteText = String.valueOf(minute);

        invalidate();
    }
}
