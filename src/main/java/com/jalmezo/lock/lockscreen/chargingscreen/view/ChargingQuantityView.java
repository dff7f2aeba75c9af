/*
 * Shows a charge percentage as text and tints the glyphs in two colors split at a fill line.
 * setTextValue sets the number and fill fraction, and updateText builds the label. onDraw renders
 * the text into a layer, then paints both colors over it with SRC_IN so only text pixels take
 * them.
 */
package com.jalmezo.lock.lockscreen.chargingscreen.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.jalmezo.lock.TypefacedTextView;

public class ChargingQuantityView extends TypefacedTextView {
  public Paint paint;
  public PorterDuffXfermode xfermode;
  public float progress;
  public int percent;
  /**
   * -1 is opaque white as an ARGB int, so both bands stay white until setColors is called.
   */
  public int topColor = -1;
  public int bottomColor = -1;
  public ValueAnimator animator;

  public ChargingQuantityView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    initPaint();
  }

  public final void initPaint() {
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.FILL);
  }

  public void setColors(int topColor, int bottomColor) {
    this.topColor = topColor;
    this.bottomColor = bottomColor;
    invalidate();
  }

  /**
   * Builds the label from percent plus a percent sign, with only the sign sized to 48 dip.
   */
  public final void updateText() {
    String text = String.valueOf(percent);
    SpannableString spanText = new SpannableString(text + "%");
    spanText.setSpan(new AbsoluteSizeSpan(48, true), text.length(), text.length() + 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    setText(spanText);
  }

  @Override public void onDraw(Canvas canvas) {
    if (isInEditMode()) {
      super.onDraw(canvas);
      return;
    }

    // Ascent is negative, so this is the top of the glyph box: baseline 100, ascent -40 and
    // descent 10 give 70.
    float top =
        getBaseline() + getPaint().getFontMetrics().ascent + getPaint().getFontMetrics().descent;
    float bottom = getBaseline();

    // 数字0%，100%情况下，涂色区间为全段文字
    if (percent <= 0 || percent >= 100) {
      top = 0;
      bottom = getHeight();
    }

    // The separate layer makes SRC_IN blend against this view's text alone, not against whatever
    // lies beneath the view.
    int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null,
        Canvas.MATRIX_SAVE_FLAG
            | Canvas.CLIP_SAVE_FLAG
            | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
            | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

    super.onDraw(canvas);

    // tint the text: top color above the fill line, bottom color below it
    paint.setXfermode(xfermode);
    paint.setColor(topColor);
    // The split sits at top + (bottom - top) * (1 - progress): with top 70, bottom 100 and
    // progress 0.5 it is at 85, with topColor above and bottomColor below.
    canvas.drawRect(0, 0, getWidth(), top + (bottom - top) * (1 - progress), paint);
    paint.setColor(bottomColor);
    canvas.drawRect(0, top + (bottom - top) * (1 - progress), getWidth(), getHeight(), paint);
    paint.setXfermode(null);
    canvas.restoreToCount(sc);
  }

  /**
   * While the animator runs, the new value is applied only when it ends, and any other listeners
   * on it are dropped; otherwise it applies at once.
   */
  public void setTextValue(final int value) {
    if (animator != null && animator.isRunning()) {
      animator.removeAllListeners();
      animator.addListener(new AnimatorListenerAdapter() {
        @Override public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          // Dividing by 99 makes a value of 99 fill fully at 1.0; 50 gives about 0.505.
          progress = (float) value / (float) 99;
          percent = value;
          updateText();
          animator.removeAllListeners();
        }
      });
    } else {
      progress = (float) value / (float) 99;
      percent = value;
      updateText();
    }
  }
}
