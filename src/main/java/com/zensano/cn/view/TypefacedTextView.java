/*
 * Text view that applies a typeface chosen by a styled attribute and can force all its compound
 * drawables to one size. When a top drawable is present, it sets its own height to fit that
 * drawable plus one line of text. The inflating constructor reads the attributes and caches the
 * top drawable for onMeasure. The three-argument constructor does none of this, so those views
 * measure like a plain text view.
 */
package com.zensano.cn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zensano.cn.R;

import app.report.ui.TypefaceUtils;

public class TypefacedTextView extends android.support.v7.widget.AppCompatTextView {
    public Drawable topDrawable;

    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the attributes and typeface are skipped, leaving topDrawable null.
        if (this.isInEditMode())
            return;

        TypedArray styleArray = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView);

        int textStyle = styleArray.getInt(2, 0);

        int typefaceResId = styleArray.getResourceId(3, 2131886831);

	    // -1 marks a missing size. Resizing happens only when both sizes are positive.
	    int drawableWidth = styleArray.getDimensionPixelSize(1, -1);
	    int drawableHeight = styleArray.getDimensionPixelSize(0, -1);

        // All values are read before recycling, since the array can't be used afterwards.
        styleArray.recycle();

        Typeface typeface = TypefaceUtils.createTypeface(TypefaceUtils.RobotoFont.fromValue(typefaceResId), textStyle);
        // A null typeface keeps the one already set.
        if (typeface != null)
            setTypeface(typeface);
	    if (drawableWidth > 0 && drawableHeight > 0) {
		    Drawable[] drawables = getCompoundDrawables();
		    for (Drawable drawable : drawables) {
			    if (drawable != null) {
				    Rect rect = new Rect(drawable.getBounds());
				    // Keeps the drawable's top-left corner and replaces only its width and height.
				    rect.set(rect.left, rect.top, rect.left + drawableWidth, rect.top + drawableHeight);
				    drawable.setBounds(rect);
			    }
		    }
		    // The drawables are set again so the view lays out with the new bounds.
		    setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
	    }
	    // This is read after any resizing, so its bounds reflect the forced size when one was
	    // given.
	    topDrawable = getCompoundDrawables()[1];

	}

    public TypefacedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = heightMeasureSpec;
        if (topDrawable != null) {
            int drawableHeight = topDrawable.getBounds().bottom - topDrawable.getBounds().top;

            float lineHeight = (1 / getLineSpacingMultiplier() * getTextSize());
            // Example: a 48 px drawable, text size 30, multiplier 1, top and bottom padding of 8
            // each, and drawable padding 6 give 100 px. The parent's height spec is then replaced
            // by an exact one.
            height = (int) (drawableHeight + lineHeight + getPaddingTop() + getPaddingBottom() + getCompoundDrawablePadding());
            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
    }

}
