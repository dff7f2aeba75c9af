/*
 * A vertical LinearLayout holding one BallWaveView, whose top margin and color follow a progress
 * value meant to run from 0 to 100. The constructor sets up the wave, starts its animation one
 * second later and applies the default progress of 80. setProgress picks a color by band or by
 * interpolation, stores the value capped at 100, passes it to the wave view and recomputes the
 * margin from the current height. The margin is computed again when the window gains focus, and
 * progress is kept across state save and restore through SavedState.
 */
package com.jalmezo.lock.lockscreen.locker.slidingdrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalmezo.lock.R;

import app.support.util.ScreenMetrics;

public class BallAnimationView extends LinearLayout {

    public BallWaveView waveView;
    public int progress;

    public int redColor;
    public int orangeColor;
    public int greenColor;

    public BallAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs              属性集
     * @param defStyle           style
     */
    public BallAnimationView(Context context, AttributeSet attrs, int defStyle) {
        // Defaults: a 3dp border, amplitude 1.0, speed 0.1 and red water.
        this(context, attrs, defStyle, ScreenMetrics.dpToPx(3.0f), 1.0f, 0.1f, Color.RED);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs              属性集
     * @param defStyle           style
     */
    public BallAnimationView(Context context, AttributeSet attrs, int defStyle, int borderWidth, float amplitude, float speed, int waterColor) {
        super(context, attrs, defStyle);

        this.setOrientation(LinearLayout.VERTICAL);

        redColor = getResources().getColor(R.color.clean_app_red);
        orangeColor = getResources().getColor(R.color.clean_app_orange);
        greenColor = getResources().getColor(R.color.clean_app_green);

        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progress = 80;

        waveView = new BallWaveView(context, null);
        waveView.setWaveParams(borderWidth, amplitude, speed);
        waveView.setWaterColor(waterColor);
        waveView.init();

        waveView.prepareAnimation();
        // The wave is prepared at once, but its animation starts 1000 ms later through the view's
        // message queue.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                waveView.startAnimation();
            }
        }, 1000);

        this.addView(waveView);

        // Before layout getHeight() is 0, so the margin set here is 0 until onWindowFocusChanged
        // recomputes it.
        setProgress(progress);
    }

    /**
     * Bands: below 40 is green, 40 to 79 is orange, and 80 or more, including values above 100, is
     * red.
     */
    public final int colorForProgress(int progress) {
        if (progress < 40) {
            return greenColor;
        }

        if (progress < 80) {
            return orangeColor;
        }

        return redColor;
    }

    /**
     * Blends the two endpoint colors, giving maxValue's color the weight
     * (value-minValue)/(maxValue-minValue). Example: value 60, max 80, min 40 gives red and
     * orange, each weighted 20/40, which is halfway.
     */
    public final int interpolateColor(int value, int maxValue, int minValue) {
        int maxColor = colorForProgress(maxValue);
        int minColor = colorForProgress(minValue);

        if (maxColor == minColor) {
            return maxColor;
        }

        // A range that crosses all three bands is narrowed to the half holding value. Example: max
        // 90, min 10, average 50, value 70 blends red with orange. The weights still use the full
        // range.
        if (maxColor == redColor && minColor == greenColor) {
            int avergeColor = (maxValue + minValue) / 2;
            if (value > avergeColor) {
                minColor = orangeColor;
            } else {
                maxColor = orangeColor;
            }
        }

        int startR = Color.red(maxColor);
        int endR = Color.red(minColor);

        int startG = Color.green(maxColor);
        int endG = Color.green(minColor);

        int startB = Color.blue(maxColor);
        int endB = Color.blue(minColor);

        // Each term is divided separately, so truncation can leave a channel one below the exact
        // blend.
        int r = ((startR * (value - minValue)) / (maxValue - minValue)) +
                ((endR * (maxValue - value)) / (maxValue - minValue));

        int g = ((startG * (value - minValue)) / (maxValue - minValue)) +
                ((endG * (maxValue - value)) / (maxValue - minValue));

        int b = ((startB * (value - minValue)) / (maxValue - minValue)) +
                ((endB * (maxValue - value)) / (maxValue - minValue));

        return Color.rgb(r,g,b);
    }

    public final void updateTopMargin() {
        // Example: progress 80 with a height of 500 gives top = 0.2 × 500 = 100 px, so the wave
        // fills the lower 80%.
        int top = (int) ((1-progress/100f) * getHeight());
        ViewGroup.LayoutParams layoutParams = waveView.getLayoutParams();
        // The cast relies on the params that addView on this LinearLayout gives the child.
        if (layoutParams != null) {
            ((LayoutParams)layoutParams).topMargin = top;
        }
        waveView.setLayoutParams(layoutParams);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * When limit is given, limit[0] is the upper bound and limit[1] the lower bound for
     * interpolation. The color is chosen from the progress before it is capped.
     */
    public void setProgress(int progress, int... limit) {
        int color;
        if (limit.length == 0) {
            color = colorForProgress(progress);
        } else {
            color = interpolateColor(progress, limit[0], limit[1]);
        }

        // Only values above 100 are capped, and the wave view gets the uncapped value.
        this.progress = progress > 100 ? 100 : progress;

        waveView.setProgress(progress);
        waveView.setProgressColor(color);

        updateTopMargin();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        // Restoring applies the plain band color, because the interpolation limits are not saved.
        setProgress(ss.progress);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);

        ss.progress = progress;

        return ss;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            updateTopMargin();
        }
    }

    /**
     * The parcel holds the super state first and then progress, and the Parcel constructor reads
     * them in that order.
     */
    public static class SavedState extends BaseSavedState {
        public int progress;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.progress);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
