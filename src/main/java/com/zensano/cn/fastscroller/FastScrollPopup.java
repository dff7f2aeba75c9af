/*
 * Draws the fast-scroller's bubble, a rounded shape with centred text that fades in and out. The
 * owning view calls computeDirtyRect with the thumb position to place the bubble, either centred
 * in the view or beside the thumb on the side set by layout direction, and then calls draw. The
 * ObjectAnimator drives the "alpha" property through setAlpha, and every setter that changes looks
 * invalidates the current popupBounds on the view.
 */
package com.zensano.cn.fastscroller;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Keep;
import android.text.TextUtils;

import app.common.ui.util.DisplayUtils;

public class FastScrollPopup {
    public final Resources resources;
    public final FastScrollRecyclerView recyclerView;
    public final Paint textPaint;
    public final Paint backgroundPaint;
    public final Path path = new Path();
    public final RectF backgroundRect = new RectF();

    public int cornerRadius;
    public int backgroundColor = 0xFF000000;

    // 1 centres the popup in the view, any other value places it beside the thumb
    public int layoutMode;
    public String text;
    public final Rect dirtyRect = new Rect();
    public final Rect localBounds = new Rect();
    public final Rect popupBounds = new Rect();
    public final Rect textBounds = new Rect();
    public int popupSize;
    public float alpha = 1f;
    public ObjectAnimator alphaAnimator;
    public boolean visible;

    public FastScrollPopup(Resources resources, FastScrollRecyclerView recyclerView) {
        this.resources = resources;
        // Assigned before the size setters below, because they call invalidate on the view.
        this.recyclerView = recyclerView;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAlpha(0);

        setTextSize(DisplayUtils.spToPx(resources,56f));
        setPopupSize(DisplayUtils.dpToPx(resources, 88f));
    }

    public void setVisible(boolean show) {
        if (this.visible != show) {
            this.visible = show;

            if (alphaAnimator != null) {
                alphaAnimator.cancel();
            }
            // The property name must match the getAlpha and setAlpha pair, which @Keep preserves
            // through code shrinking; any running fade is cancelled first so two animators never
            // compete.
            alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", show ? 1f : 0f);
            alphaAnimator.setDuration(show ? 200 : 150);
            alphaAnimator.start();
        }
    }

    /**
     * The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
     * bottom-left corners. Beside the thumb, the corner nearest the thumb is left square:
     * bottom-right in left-to-right layouts and bottom-left in right-to-left ones.
     */
    public final float[] getCornerRadii() {
        if (layoutMode == 1) {
            return new float[] {
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius};
        } else if (DisplayUtils.isRtl(resources)) {
            return new float[] {
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0f,           0f};
        } else {
            return new float[] {
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0f,           0f,
                    cornerRadius, cornerRadius};
        }
    }

    public void draw(Canvas c) {
        if (shouldDraw()) {
            int count = c.save();
            c.translate(popupBounds.left, popupBounds.top);

            localBounds.set(popupBounds);
            localBounds.offsetTo(0,0);
            path.reset();
            backgroundRect.set(localBounds);
            float[] radii = getCornerRadii();
            path.addRoundRect(backgroundRect, radii, Path.Direction.CW);

            // The fade scales the colour's own alpha instead of replacing it, so a
            // half-transparent background stays half as opaque as set.
            final int backgroundAlpha = (int) (Color.alpha(backgroundColor) * alpha);
            backgroundPaint.setAlpha(backgroundAlpha);
            textPaint.setAlpha((int) (alpha * 255f));

            c.drawPath(path, backgroundPaint);
            // Centres the text, with the baseline placed so the text's height sits midway in the
            // popup; textBounds.width() is the advance width set in setText.
            c.drawText(text, (popupBounds.width() - textBounds.width()) / 2,
                    popupBounds.height() - (popupBounds.height() - textBounds.height()) / 2,
                    textPaint);
            c.restoreToCount(count);
        }
    }

    public boolean shouldDraw() {
        return alpha > 0 && !TextUtils.isEmpty(text);
    }

    public void setPopupSize(int popupSize) {
        this.popupSize = popupSize;
        // Half the size makes the short sides fully round, giving a pill or circle.
        cornerRadius = this.popupSize / 2;

        recyclerView.invalidate(popupBounds);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);

        recyclerView.invalidate(popupBounds);
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    @Keep
    public float getAlpha() {
        return alpha;
    }

    public void setText(String text) {
        // The text must not be null, since equals is called on it. No invalidation happens here;
        // the new bounds take effect at the next computeDirtyRect.
        if (!text.equals(this.text)) {
            this.text = text;
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textBounds.right = (int) (textBounds.left + textPaint.measureText(text));

        }
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);

        recyclerView.invalidate(popupBounds);
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);

        recyclerView.invalidate(popupBounds);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);

        recyclerView.invalidate(popupBounds);
    }

    public Rect computeDirtyRect(FastScrollRecyclerView recyclerView, int thumbMinY) {
        // Starting from the old bounds and taking the union with the new ones means the returned
        // rect covers both where the popup was and where it now is.
        dirtyRect.set(popupBounds);
        if (shouldDraw()) {
            int padding = recyclerView.getScrollBarWidth();
            int textPadding = (popupSize - textBounds.height()) / 2;
            // Keeps at least a square, widening for long text: with a size of 88 and text 40 tall,
            // the padding is 24, so text 100 wide gives a width of 148.
            int width = Math.max(popupSize, textPadding * 2 + textBounds.width());

            if (layoutMode == 1) {
                popupBounds.left = (recyclerView.getWidth() - width) / 2;
                popupBounds.right = popupBounds.left + width;
                popupBounds.top = (recyclerView.getHeight() - popupSize) / 2;
            } else {
                if (DisplayUtils.isRtl(resources)) {
                    popupBounds.left = recyclerView.getScrollBarWidth() * 2;
                    popupBounds.right = popupBounds.left + width;
                } else {
                    popupBounds.right = recyclerView.getWidth() - recyclerView.getScrollBarWidth() * 2;
                    popupBounds.left = popupBounds.right - width;
                }
                // Puts the popup's bottom at the thumb's midpoint, then clamps it to the view:
                // with a height of 1000, a padding of 10 and a size of 88, top stays between 10
                // and 902.
                popupBounds.top = thumbMinY - popupSize + recyclerView.getScrollBarThumbHeight() / 2;
                popupBounds.top = Math.max(padding, Math.min(popupBounds.top, recyclerView.getHeight() - padding - popupSize));
            }
            popupBounds.bottom = popupBounds.top + popupSize;
        } else {
            popupBounds.setEmpty();
        }
        dirtyRect.union(popupBounds);
        return dirtyRect;
    }

    @Keep
    public void setAlpha(float alpha) {
        this.alpha = alpha;

        recyclerView.invalidate(popupBounds);
    }

}
