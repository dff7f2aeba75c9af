/*
 * Image view that resizes itself on each volume callback. It scales its layout size from the
 * intrinsic size of its image, or of its background when no image is set, and does nothing if
 * neither exists.
 */
package com.bravoria.call.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import f.a.a.volume.VolumeListener;

public class ScalableImageView extends AppCompatImageView implements VolumeListener {

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onVolumeChanged(float value) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            drawable = getBackground();
        }
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Example: an intrinsic size of 100×80 with value 0.5 gives layout params of 50×40.
            // The casts truncate, and the size is always taken from the intrinsic size, never
            // compounded from the previous one.
            getLayoutParams().width = (int) (width * value);
            getLayoutParams().height = (int) (height * value);
            requestLayout();
            invalidate();
        }
    }

}
