/*
 * Sizes a frame layout's height from its width. The ratio is read once from layout attributes when
 * the view is built, then applied in every measure pass where the parent fixes the width exactly.
 */
package com.bravoria.call.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bravoria.call.R;

/**
 * Frame layout whose height is its exact width scaled by the lwRatio attribute.
 */
public class CustomFrameLayout extends FrameLayout {

    public float aspectRatio;

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomFrameLayout);
        // Without the attribute the ratio is 1.0, so the view measures square.
        aspectRatio = a.getFloat(R.styleable.CustomFrameLayout_lwRatio, 1.0f);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width exactly 400 px with ratio 0.5 gives an exact height of 200 px. For
        // AT_MOST or UNSPECIFIED widths, the parent's height spec passes through unchanged.
        if (mode == MeasureSpec.EXACTLY) {
            // The cast truncates, so 333 px times 0.5 gives 166, not 167.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (size * aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
