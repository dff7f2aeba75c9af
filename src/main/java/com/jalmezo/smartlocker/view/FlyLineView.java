/*
 * Animates a field of thin vertical streaks that fall down the view, each drawn by scaling one
 * drawable-derived bitmap into a moving rectangle. The view sizes itself in onSizeChanged, which
 * builds the lines once its height and width are known. Each inner FlyingLine owns a ValueAnimator
 * whose updates move its bounds and invalidate the view, and onDraw paints every line's current
 * bounds. startLines and stopLines drive all lines together; a stop only clears repeating, so a
 * line finishes its current pass before it halts.
 */
package com.jalmezo.smartlocker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.support.util.BitmapUtils;

import com.jalmezo.lock.R;

import java.util.ArrayList;
import java.util.List;

public class FlyLineView extends View {

    private Paint paint;
    private Bitmap bitmap;
    /**
     * Length of each streak in pixels and also how far above the top a pass starts, set from the
     * view height.
     */
    private int maxTravel;
    private int lineWidth;
    private float width;
    private float height;
    /**
     * Filled by createLines; empty until the first size change, so onDraw draws nothing before
     * then.
     */
    private List<FlyingLine> lines = new ArrayList<>();

    public FlyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmap();
    }

    public FlyLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmap();
    }

    private void loadBitmap() {
        Drawable drawable = getResources().getDrawable(R.drawable.daily_news_refresh_line);
        bitmap = BitmapUtils.drawableToBitmap(drawable);
    }


    /**
     * Adds ten lines, each with a random start delay in [0, 300) ms and a random x in [0, width).
     * It must run after width, height and maxTravel are set, because prepare builds the animator
     * range from them.
     */
    private void createLines() {
        for (int i = 0; i < 10; ++i) {
            FlyingLine flyingLine = new FlyingLine();
            FlyingLine.setStartDelay(flyingLine, (long) (Math.random() * 300));
            FlyingLine.setLineX(flyingLine, (int) (Math.random() * width));
            FlyingLine.prepare(flyingLine);
            lines.add(flyingLine);
        }
    }

    /**
     * Lines still finishing a requested stop are skipped; their stopping flag is cleared only when
     * their last pass ends.
     */
    public void startLines() {
        for (FlyingLine flyingLine : lines) {
            if (FlyingLine.isStopping(flyingLine)) {
                continue;
            }
            FlyingLine.startLine(flyingLine);
        }
    }

    public void stopLines() {
        for (FlyingLine flyingLine : lines) {
            FlyingLine.requestStop(flyingLine);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (FlyingLine flyingLine : lines) {
            // Before a line's first update its bounds are an empty RectF, so nothing visible is
            // drawn for it.
            canvas.drawBitmap(bitmap, null, FlyingLine.getBounds(flyingLine), paint);
        }
    }


    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // For example a 600 px tall view gives maxTravel 500, so each streak is 500 px long.
        maxTravel = (int) (height / 1.2f);
        lineWidth = 3;

        paint = new Paint();
        paint.setAntiAlias(true);
        // Called last so the line animators read the dimensions assigned above.
        createLines();
    }


    private class FlyingLine {
        private long startDelay;
        private ValueAnimator animator;
        private RectF bounds = new RectF();
        /**
         * While true, onAnimationEnd restarts the animator, so a line loops until a stop clears
         * this.
         */
        private boolean repeat = true;
        /**
         * True from a requested stop until the final pass ends; startLines uses it to leave such
         * lines alone.
         */
        private boolean stopping = false;
        private int lineX;

        public FlyingLine() {
        }

        public static boolean isRepeat(FlyingLine flyingLine) {
            return flyingLine.repeat;
        }

        public static boolean setRepeat(FlyingLine flyingLine, boolean repeat) {
            return flyingLine.repeat = repeat;
        }

        public static void prepare(FlyingLine flyingLine) {
            flyingLine.createAnimator();
        }

        public static void startLine(FlyingLine flyingLine) {
            flyingLine.start2();
        }

        public static void requestStop(FlyingLine flyingLine) {
            flyingLine.scheduleStop();
        }

        public static ValueAnimator getAnimator(FlyingLine flyingLine) {
            return flyingLine.animator;
        }

        public static boolean isStopping(FlyingLine flyingLine) {
            return flyingLine.stopping;
        }

        public static boolean setStopping(FlyingLine flyingLine, boolean stopping) {
            return flyingLine.stopping = stopping;
        }

        public static int getLineX(FlyingLine flyingLine) {
            return flyingLine.lineX;
        }

        public static int setLineX(FlyingLine flyingLine, int lineX) {
            return flyingLine.lineX = lineX;
        }

        public static RectF getBounds(FlyingLine flyingLine) {
            return flyingLine.bounds;
        }

        public static long setStartDelay(FlyingLine flyingLine, long startDelay) {
            return flyingLine.startDelay = startDelay;
        }

        private void createAnimator() {
            // The animated value is the streak's top edge; starting at -maxTravel puts its bottom
            // edge at the top of the view, and ending at the height puts its top edge at the
            // bottom. With height 600, a pass runs from -500 to 600 in 300 ms.
            animator = ValueAnimator.ofFloat(-getMaxTravel(FlyLineView.this), getViewHeight(FlyLineView.this));
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isRepeat(FlyingLine.this)) {
                        // Restarting applies the start delay again, so each looping line pauses
                        // before every pass.
                        getAnimator(FlyingLine.this).start();
                    } else {
                        // Reached only after a stop cleared repeating; this ends the stop so
                        // startLines may restart the line.
                        setStopping(FlyingLine.this, false);
                    }
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float value = (float) animation.getAnimatedValue();
                    // Bounds span lineWidth pixels across from lineX and maxTravel pixels down
                    // from the animated value.
                    getBounds(FlyingLine.this).set(getLineX(FlyingLine.this), value, getLineX(FlyingLine.this) + getLineWidth(FlyLineView.this), value + getMaxTravel(FlyLineView.this));
                    invalidate();
                }
            });
            animator.setStartDelay(startDelay);
            animator.setDuration(300);
        }

        private void start2() {
            // Resets both flags so a line stopped earlier loops again.
            setStopping(this, false);
            setRepeat(this, true);
            animator.start();
        }

        private void scheduleStop() {
            // A line whose animator is not running has no pass to finish, so no stop is marked for
            // it.
            if (!animator.isStarted()) {
                return;
            }
            setStopping(FlyingLine.this, true);
            // Repeating is cleared through the handler, on the looper of the thread that created
            // it, rather than directly here.
            stopHandler.sendEmptyMessage(1);
        }

        // Turns off repeating so the line stops after its current pass.
        private Handler stopHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (1 == msg.what) {
                    setRepeat(FlyingLine.this, false);
                }
            }
        };
    }

    private static int getMaxTravel(FlyLineView view) {
        return view.maxTravel;
    }

    private static float getViewHeight(FlyLineView view) {
        return view.height;
    }

    private static int getLineWidth(FlyLineView view) {
        return view.lineWidth;
    }
}
