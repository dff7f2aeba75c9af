/*
 * Keeps the shader state for one view's Paint: a three-stop linear gradient, one view-width wide,
 * that is shifted horizontally by a progress value. setProgress stores the offset and invalidates
 * the view. applyShader either installs the gradient and translates it by twice the progress, or
 * clears the shader when inactive. startShimmer rebuilds the gradient and fires the setup callback
 * the first time shimmering turns on. The color setters rebuild it only while shimmering.
 */
package app.shimmer;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.jalmezo.lock.R;

public class ShimmerDrawer {
    public View view;
    public Paint paint;
    public Matrix matrix;
    public LinearGradient gradient;

    public interface AnimationSetupCallback {
        void onAnimationSetup(View view);
    }

    /**
     * Set true by startShimmer; no code in this class sets it back to false.
     */
    public boolean shimmering;
    public AnimationSetupCallback callback;

    public float getProgress() {
        return progress;
    }

    /**
     * Horizontal gradient offset in pixels; applyShader applies it doubled.
     */
    public float progress;
    public int startColor;
    public int reflectionColor;
    /**
     * Selects whether applyShader installs and moves the gradient or removes the shader.
     */
    public boolean active;

    public int getStartColor() {
        return startColor;
    }

    public int getReflectionColor() {
        return reflectionColor;
    }

    public ShimmerDrawer(View view, Paint paint, AttributeSet attrs) {
        this.view = view;
        this.paint = paint;
        initAttributes(attrs);
    }

    /**
     * Reflection color defaults to white and is overridden by the ShimmerView reflectionColor
     * attribute when present. Read errors are ignored, and the TypedArray is recycled in every
     * case. The matrix is created here so applyShader has one to reuse.
     */
    public final void initAttributes(AttributeSet attrs) {
        reflectionColor = Color.WHITE;
        if (attrs != null) {
            final TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShimmerView, 0, 0);
            if (typedArray != null) {
                try {
                    reflectionColor = typedArray.getColor(R.styleable.ShimmerView_reflectionColor, Color.WHITE);
                } catch (Exception e) {
                } finally {
                    typedArray.recycle();
                }
            }
        }
        matrix = new Matrix();
    }

    public boolean isShimmering() {
        return shimmering;
    }

    public void applyShader() {
        // When active, gradient must already exist, so startShimmer or createGradient has to run
        // first.
        if (active) {
            // The gradient is installed only when the paint has no shader, so any shader already
            // on the paint is kept.
            if (paint.getShader() == null) {
                paint.setShader(gradient);
            }
            // The gradient starts at x from -width to 0. With a width of 300 and progress 150, the
            // shift is 300, which moves the band to cover 0 to 300.
            matrix.setTranslate(progress * 2, 0);
            gradient.setLocalMatrix(matrix);
        } else {
            paint.setShader(null);
        }
    }

    public void startShimmer() {
        // Rebuilt on every call so it picks up the current width and colors.
        createGradient();
        // The callback fires only on the switch from not shimmering to shimmering.
        if (!shimmering) {
            shimmering = true;
            if (callback != null) {
                callback.onAnimationSetup(view);
            }
        }
    }

    public final void createGradient() {
        // Runs from x = -width to 0, with the reflection color at the midpoint. CLAMP fills
        // everything outside that span with startColor. With a width of 200, the highlight sits at
        // -100 before any shift.
        gradient = new LinearGradient(
                -view.getWidth(),
                0,
                0,
                0,
                new int[]{startColor, reflectionColor, startColor},
                new float[]{0, 0.5F, 1},
                Shader.TileMode.CLAMP);
        // Replaces whatever shader the paint had.
        paint.setShader(gradient);
    }

    public void setCallback(AnimationSetupCallback callback) {
        this.callback = callback;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // The redraw lets the new offset show.
        view.invalidate();
    }

    public void setStartColor(int color) {
        startColor = color;
        // While not shimmering, the new color only takes effect at the next createGradient.
        if (shimmering) createGradient();
    }

    public void setReflectionColor(int color) {
        reflectionColor = color;
        if (shimmering) createGradient();
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
