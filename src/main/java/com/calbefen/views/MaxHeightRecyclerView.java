/*
 * RecyclerView capped by an XML maxHeight. When the value is positive, the height spec is replaced
 * by AT_MOST maxHeight, so the list grows with its content up to that height, regardless of the
 * parent's own height limit. A missing attribute yields -1, and editor previews leave the field at
 * 0; both keep the parent's spec.
 */
package com.calbefen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.calbefen.R;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;
    public int unsetMaxHeight = -1;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (!isInEditMode() && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, unsetMaxHeight);
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int actualHeightMeasureSpec = maxHeight > 0 ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, actualHeightMeasureSpec);
    }
}
