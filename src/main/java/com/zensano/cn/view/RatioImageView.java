/*
 * An AppCompatImageView whose measured height follows the width it is given. The height comes from
 * an aspect ratio set in XML or at runtime, or, when no ratio is set, from the background's
 * intrinsic width-to-height proportion; without either, the standard image view measuring applies.
 */
package com.zensano.cn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zensano.cn.R;

public class RatioImageView extends AppCompatImageView {

    /**
     * Width over height. Any negative value, including the default -1, means no ratio is set.
     */
    public float aspectRatio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HorizontalBannerImageView);
        // Reads attribute index 0 of the styleable and falls back to -1 when it is missing.
        aspectRatio = a.getFloat(0, -1);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable background = getBackground();
        // The spec size is used whatever the mode, so EXACTLY and AT_MOST are treated alike.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (background != null && aspectRatio < 0) {
            // Example: width 400 with a 100x50 background gives ceil(400*50/100) = 200.
            int height = (int) Math.ceil((float) width * background.getIntrinsicHeight()
                    / background.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else if (aspectRatio >= 0) {
            // Example: ratio 4/3 at width 400 gives ceil(300.0) = 300.
            int height = (int) Math.ceil(width / aspectRatio);
            setMeasuredDimension(width, height);
        } else {
            // With no ratio and no background, the drawable decides the size as for a plain image
            // view.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setAspectRatioAndInvalidate(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // requestLayout makes onMeasure run again with the new ratio, and invalidate triggers a
        // redraw.
        requestLayout();
        invalidate();
    }
}
