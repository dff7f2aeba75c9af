/*
 * A text view that sets a Roboto typeface and an optional fixed size for its compound drawables,
 * both read from XML attributes, then measures its height from the top drawable. All setup runs in
 * the two-argument constructor, which caches the top drawable in topDrawable for onMeasure. Views
 * built through the three-argument constructor, or shown in the layout editor, keep normal
 * TextView measuring.
 */
package com.jalmezo.lock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.report.ui.TypefaceUtils;

public class TypefacedTextView extends AppCompatTextView {

    /**
     * Top compound drawable after any resizing; null when none is set or setup was skipped.
     */
    public Drawable topDrawable;

    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView);
            // Defaults when attributes are absent: the regular Roboto resource, style 0, and -1
            // for both sizes, which turns resizing off.
            int typeface = array.getResourceId(R.styleable.TypefacedTextView_typeface, R.string.roboto_regular);
            int fontStyle = array.getInt(R.styleable.TypefacedTextView_font_style, 0);
            int drawableWidth = array.getDimensionPixelSize(R.styleable.TypefacedTextView_drawable_width, -1);
            int drawableHeight = array.getDimensionPixelSize(R.styleable.TypefacedTextView_drawable_height, -1);
            array.recycle();

            Typeface createdTypeface = TypefaceUtils.createTypeface(
                    TypefaceUtils.RobotoFont.fromValue(typeface), fontStyle);
            if (createdTypeface != null) {
                setTypeface(createdTypeface);
            }

            // Resizing needs both sizes positive; each drawable keeps its left and top corner,
            // e.g. bounds (0,0,24,24) with 32x32 become (0,0,32,32).
            if (drawableWidth > 0 && drawableHeight > 0) {
                Drawable[] drawables = getCompoundDrawables();
                for (Drawable d : drawables) {
                    if (d != null) {
                        Rect bounds = new Rect(d.getBounds());
                        int left = bounds.left;
                        int top = bounds.top;
                        bounds.set(left, top, left + drawableWidth, top + drawableHeight);
                        d.setBounds(bounds);
                    }
                }
                // setCompoundDrawables uses the bounds just set rather than intrinsic sizes.
                setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }

            topDrawable = getCompoundDrawables()[1];
        }
    }

    public TypefacedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a top drawable, the height is fixed to the drawable, one line of text and the paddings
        if (topDrawable != null) {
            // Example: a 48px drawable, 40px text at multiplier 1.0, paddings 8 and 8 and drawable
            // padding 4 give 108; at multiplier 2.0 the text counts 20, giving 88. The sum is
            // truncated to int.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (topDrawable.getBounds().bottom - topDrawable.getBounds().top
                            + 1.0F / getLineSpacingMultiplier() * getTextSize()
                            + getPaddingTop() + getPaddingBottom()
                            + getCompoundDrawablePadding()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
