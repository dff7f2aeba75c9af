/*
 * Sweeps a flash image across the button, limited to the button's area. onSizeChanged scales the
 * flash to the view height and builds a full-size mask. startFlash runs a repeating animator that
 * moves flashOffset and invalidates, and onDraw composites the flash with the mask in a layer. The
 * pressed state from onTouchEvent picks the blend mode at each repeat, so the passes that follow
 * are hidden while the button is held.
 */
package com.jalmezo.lock.lockscreen.chargingscreen.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import com.jalmezo.lock.R;

import app.support.util.BitmapUtils;

public class FlashButton extends AppCompatButton {
    public Bitmap flashBitmap;
    public Bitmap maskBitmap;

    /**
     * X of the flash image's left edge; it starts one flash width left of the view, fully outside.
     */
    public float flashOffset;

    /**
     * Distance the flash moves per pass: the view width plus two flash widths, set in
     * onSizeChanged.
     */
    public float travelDistance;

    public Paint paint;
    public boolean animating;
    public PorterDuffXfermode xfermode;
    /**
     * Counts repeats after the first pass, so the default of 5 gives six passes.
     */
    public int repeatCount = 5;
    public boolean touchDown;

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable d = context.getResources().getDrawable(R.drawable.button_flash);
        flashBitmap = BitmapUtils.drawableToBitmap(d);
        flashOffset = -flashBitmap.getWidth();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    /**
     * Returns a new bitmap stretched independently on each axis to the requested size.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbm;
    }

    public void startFlash() {

        // The flag blocks a second animator while one is still running.
        if (animating) {
            return;
        }
        animating = true;

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float residue = animation.getAnimatedFraction();
                // Only the first ~31% of each 1450 ms pass moves the flash. Because 0.31034482 ×
                // 3.2222223 ≈ 1, it covers the full travelDistance in about 450 ms, then waits
                // past the right edge until the next pass.
                if (residue < 0.31034482f) {
                    flashOffset = -flashBitmap.getWidth()
                            + travelDistance * animation.getAnimatedFraction() * 3.2222223f;
                    invalidate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (!animating) {
                    animation.cancel();
                    return;
                }
                // CLEAR while pressed wipes the whole layer when the mask is drawn, hiding the
                // flash for the next pass; SRC_IN keeps it inside the mask.
                xfermode = new PorterDuffXfermode(touchDown ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1450).setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The mask exists only after onSizeChanged has accepted a size.
        if (maskBitmap == null) {
            return;
        }

        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint,
                Canvas.MATRIX_SAVE_FLAG
                        | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(flashBitmap, flashOffset, 0, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w <= 0 || h <= 0) {
            return;
        }

        float height = h;
        float scale = height / flashBitmap.getHeight();
        // don't scale the image size unlimitedly
        if (scale > 10) {
            return;
        }
        // Scales the current flash bitmap, which after an earlier size change is already scaled,
        // to the new height while keeping its aspect ratio.
        flashBitmap = scaleBitmap(flashBitmap, (int) (flashBitmap.getWidth() * scale), h);
        travelDistance = w + flashBitmap.getWidth() * 2;

        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        // Fills the mask with the opaque white paint, so SRC_IN keeps the flash anywhere inside
        // the view.
        canvas.drawRect(new RectF(0, 0, w, height), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Read by the repeat listener to choose the blend mode for the next pass.
                touchDown = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchDown = false;
                break;

        }
        return super.onTouchEvent(event);
    }

    /**
     * Takes effect on the next startFlash; an animator that is already running keeps its count.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }
}
