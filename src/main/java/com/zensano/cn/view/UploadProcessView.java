/*
 * Frame layout that shows upload progress. A background drawable fills the view, and the part to
 * the right of the progress fraction is overdrawn with a single-colour copy of that drawable. The
 * first child serves as the label for the setText methods once inflation has finished. setProcess
 * stores the fraction and triggers a redraw.
 */
package com.zensano.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UploadProcessView extends FrameLayout {
    /**
     * Fraction of the width left untinted. At the default of 1 the clip is zero wide, so nothing
     * is tinted.
     */
    public float progress = 1f;
    public final Canvas maskCanvas = new Canvas();
    public final Rect clipRect = new Rect();
    public Bitmap maskBitmap;
    public TextView textView;

    public UploadProcessView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable mDrawable = getResources().getDrawable(2131231808);
        mDrawable.setBounds(0, 0, getWidth(), getHeight());
        mDrawable.draw(canvas);

        // The mask is built on the first draw with a non-zero size and reused on later draws.
        if (maskBitmap == null && getWidth() > 0 && getHeight() > 0) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas.setBitmap(maskBitmap);
            mDrawable.draw(maskCanvas);
            // SRC_IN keeps the drawable's alpha but replaces its colours with this single colour.
            maskCanvas.drawColor(0xFF5A587A, PorterDuff.Mode.SRC_IN);
        }

        // Tint only the part right of the current progress
        clipRect.set((int) (getWidth() * progress), 0, getWidth(), getHeight());
        // Using the same source and destination rect draws the strip unscaled. With width 200 and
        // progress 0.25 it covers x 50 to 200.
        canvas.drawBitmap(maskBitmap, clipRect, clipRect, null);

        super.onDraw(canvas);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both setText methods rely on this reference, so they need inflation to have finished
        // with a TextView as the first child.
        textView = (TextView) getChildAt(0);
    }

    public final void setProcess(float process) {
        this.progress = process;
        invalidate();
    }

    public final void setText(int id) {
        textView.setText(id);
    }

    public final void setText(String text) {
        textView.setText(text);
    }
}
