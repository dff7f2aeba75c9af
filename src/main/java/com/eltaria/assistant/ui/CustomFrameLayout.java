/*
 * FrameLayout whose height is forced to its exact width times the ratio read from the lwRatio
 * attribute.
 */
package com.eltaria.assistant.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eltaria.assistant.R;

/**
 * 自定义宽度缩放比例的FrameLayout
 *
 */

public class CustomFrameLayout extends FrameLayout {
    public float aspectRatio;

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFrameLayout);
        // With no lwRatio set, the ratio is 1 and the layout becomes square.
        aspectRatio = a.getFloat(R.styleable.CustomFrameLayout_lwRatio, 1);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only an exact width is used; for AT_MOST or UNSPECIFIED the parent's height spec is
        // kept. For example, an exact width of 300 px with ratio 0.5 forces a height of 150 px,
        // and the int cast truncates fractions.
        if (widthMode == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
