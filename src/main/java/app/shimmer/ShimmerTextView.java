package app.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text with a light reflection that ShimmerAnimator sweeps across it (through setGradientX).
 */
public class ShimmerTextView extends AppCompatTextView implements Shimmerable {
    private final ShimmerDrawer drawer;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawer = new ShimmerDrawer(this, getPaint(), attrs);
        drawer.setStartColor(getCurrentTextColor());
    }

    @Override
    public void setShimmering(boolean shimmering) {
        drawer.setActive(shimmering);
    }

    @Override
    public boolean isReady() {
        return drawer.isShimmering();
    }

    @Override
    public void setAnimationSetupCallback(ShimmerDrawer.AnimationSetupCallback callback) {
        drawer.setCallback(callback);
    }

    public void setGradientX(float x) {
        drawer.setProgress(x);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawer.startShimmer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawer.applyShader();
        super.onDraw(canvas);
    }
}
