/*
 * Draws a three-state checkbox by showing one of three prerendered vector images chosen by an
 * integer state, and reports clicks through a listener. The images are rasterized to the view's
 * size whenever that size changes, and onDraw just picks one by state and draws it at the origin.
 * A click flips the state and notifies the listener, while setCheckedState changes it without
 * notifying.
 */
package com.zensano.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import android.support.graphics.drawable.VectorDrawableCompat;

public class ThreeStatesCheckBox extends View {

    /**
     * In practice this holds 0, 1 or 2; onDraw treats any other value like 0.
     */
    public int checkedState = 0;
    public Bitmap uncheckedBitmap;
    public Bitmap checkedBitmap;
    public Bitmap halfCheckedBitmap;

    public final Paint paint = new Paint();
    public interface OnCheckBoxClickListener {
        void onStateChanged(ThreeStatesCheckBox view, int checkboxState);
    }
    public OnCheckBoxClickListener checkBoxClickListener;

    public ThreeStatesCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click only toggles between state 0 and state 2
                checkedState = checkedState == 2 ? 0 : 2;
                // State 1 is not 2, so clicking it also leads to 2. invalidate schedules onDraw so
                // the new bitmap is shown.
                invalidate();
                // The listener is optional and only sees state changes made by clicks.
                if (checkBoxClickListener != null) {
                    checkBoxClickListener.onStateChanged(ThreeStatesCheckBox.this, checkedState);
                }
            }
        });
    }

    /**
     * Rasterizes a vector drawable into a new ARGB bitmap of the requested size, with the image
     * inset from every edge.
     */
    public final Bitmap renderStateBitmap(int resid, int width, int height) {
        VectorDrawableCompat d = VectorDrawableCompat.create(getResources(), resid, null);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float scale = 1.6f;
        float blankSpace = 0.39999998f;
        // Inset the drawable by a fifth of the size on every side
        d.setBounds((int) (width * blankSpace / (float) 2), (int) (height * blankSpace / (float) 2),
                (int) (width * scale / (float) 2), (int) (height * scale / (float) 2));
        // For a 100 by 100 view the bounds are 20,20 to 80,80, so the image fills the middle 60
        // pixels.
        d.draw(canvas);
        return bitmap;
    }

    public int getCheckedState() { return checkedState; }

    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap;
        switch (checkedState) {
            case 0 : bitmap = uncheckedBitmap; break;
            case 1 : bitmap = checkedBitmap; break;
            case 2 : bitmap = halfCheckedBitmap; break;
            default: bitmap = uncheckedBitmap; break;
        }
        // The bitmap is drawn unscaled at the top-left, so it depends on the bitmaps matching the
        // view's size.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size is used rather than w and h. Each state gets its own full-size bitmap,
        // rebuilt on every size change.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        uncheckedBitmap = renderStateBitmap(2131231073, width, height);
        checkedBitmap = renderStateBitmap(2131231083, width, height);
        halfCheckedBitmap = renderStateBitmap(2131231072, width, height);
    }
    public void setCheckedState(int state) {
        // There is no range check and no listener call, unlike a click.
        checkedState = state;
        this.invalidate();
    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener l) { checkBoxClickListener = l; }
}
