/*
 * Frame layout whose height follows its width. When measured with an exact width, the height spec
 * is replaced by an exact height of width times lwRatio, which is read once from XML and defaults
 * to 1. For example, 300 px wide with a ratio of 0.5 gives 150 px tall, truncated to an int; under
 * any other width mode the parent's height spec is kept.
 */
package com.calbefen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calbefen.R;

public class CustomFrameLayout extends FrameLayout {

    public float widthRatio;

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFrameLayout);
        widthRatio = a.getFloat(R.styleable.CustomFrameLayout_lwRatio, 1f);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // With an exact width, the height follows from the ratio
        if (mode == MeasureSpec.EXACTLY) {
            heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec((int) (width * widthRatio), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
