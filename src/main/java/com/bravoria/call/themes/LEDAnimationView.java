/*
 * Draws a frame of ball bitmaps around the padded area of the view and flashes it in a loop. The
 * balls form six groups: the top row, the bottom row, and the upper and lower half of each side. A
 * ValueAnimator steps through cycleMasks and stores each mask in litMask. onDraw then paints a
 * group bright if its bit is set and dim if not. onDraw first calls layoutBalls, which recomputes
 * positions only when the size changes or needsLayout is set. When the column count falls outside
 * 4 to 10, layoutBalls rescales the bitmaps.
 */
package com.bravoria.call.themes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.call.theme.control.BitmapScaler;

import app.theme.model.Releasable;

import com.bravoria.call.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 来电闪光小球动画View。
 */
public class LEDAnimationView extends View implements Releasable {
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resets to the all-lit mask, so a newly attached view starts from the full frame rather
		// than wherever an earlier cycle stopped.
		litMask = initialMask;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ValueAnimator animator = this.animator;
		if (animator != null) {
			// end() jumps to the final value 4, which is past the last index of cycleMasks, so the
			// update listener leaves litMask unchanged and only the end listener redraws.
			animator.end();
		}
	}

	@Override
	public void prepare() {
		startAnimators();
	}

	@Override
	public void release() {
		ValueAnimator animator = this.animator;
		if (animator != null) {
			// After cancel() isStarted() is false, so the next prepare() builds a fresh animator
			// instead of reusing this one.
			animator.cancel();
			animator.removeAllUpdateListeners();
			animator.removeAllListeners();
		}
		litMask = initialMask;
		invalidate();
	}

	public final void startAnimators() {
		ValueAnimator animator = this.animator;
		// Makes repeated prepare() calls harmless while a cycle is already running.
		if (animator != null && animator.isStarted()) {
			return;
		}
		// With linear timing over 450 ms, the values 0, 1, 2 and 3 each last about 112 ms. The
		// value 4 appears only at the very end of a cycle, and the listener below ignores it.
		this.animator = ValueAnimator.ofInt(0, 4);
		this.animator.setInterpolator(new LinearInterpolator());
		this.animator.setDuration(450);
		this.animator.setRepeatCount(-1);
		this.animator.setRepeatMode(ValueAnimator.RESTART);
		this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int step = (int) valueAnimator.getAnimatedValue();
				if (step < cycleMasks.length) {
					// Invalidates only when the step actually changes the mask, so frames within
					// the same step cost no redraw.
					if (litMask != cycleMasks[step]) {
						litMask = cycleMasks[step];
						invalidate();
					}
				}
			}
		});
		this.animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				invalidate();
			}
		});
		this.animator.start();
	}

	// @formatter:off
	// 0 位于顶部中央
	// 5 位于左上角
	// 1 位于右上角
	// 3 位于底部中央
	// 4 位于左下角
	// 2 位于右下角
	//------------
	//    0
	// 5     1
	// 4     2
	//    3
	// @formatter:on
	public Ball[] cells = new Ball[6];

	/**
	 * Width used by the last layout; layoutBalls compares the current size with this pair to
	 * decide whether to recompute.
	 */
	public int cachedWidth;

	public int cachedHeight;

	/**
	 * Forces the next layoutBalls to run even at an unchanged size; rescaleBalls sets it after
	 * resizing the bitmaps.
	 */
	public boolean needsLayout;

	/**
	 * Bit i selects cells[i]. For example, step 1 is 1 + 8 = 9, so only the top and bottom rows
	 * are bright.
	 */
	public int[] cycleMasks = new int[]{
			// 全亮 ---> 0 + 3 ---> 1 + 4 ---> 2 + 5
			(1 << 0) + (1 << 1) + (1 << 2) + (1 << 3) + (1 << 4) + (1 << 5),
			(1 << 0) + (1 << 3),
			(1 << 1) + (1 << 4),
			(1 << 2) + (1 << 5),
	};

	/**
	 * All six bits set (63); litMask returns to this value on attach and on release.
	 */
	public int initialMask = (1 << 0) + (1 << 1) + (1 << 2) + (1 << 3) + (1 << 4) + (1 << 5);

	public int litMask = (1 << 0) + (1 << 1) + (1 << 2) + (1 << 3) + (1 << 4) + (1 << 5);

	public int ballWidth;

	public int ballHeight;

	public int leftOffset;

	public int topOffset;

	/**
	 * Resizes each ball bitmap toward freeWidth / 6 and then lays out again; a free width of 600
	 * px gives a target of 100 px. The new ball size is read back from the first scaled bitmap.
	 * Nothing happens until a layout has set freeWidth.
	 */
	public final void rescaleBalls() {
		if (this.freeWidth > 0) {
			needsLayout = true;
			int w = this.freeWidth / 6;
			if (w > 0) {
				for (int i = 0; i < balls.size(); i++) {
					Bitmap ball = balls.get(i);
					Bitmap newBall = BitmapScaler.scale(ball, w, true);
					balls.set(i, newBall);
				}
				this.ballHeight = balls.get(0).getHeight();
				this.ballWidth = balls.get(0).getWidth();
				String msg = "Scale ball size " + this.ballWidth + ", " + this.ballHeight;
			}
			// 重新布局
			layoutBalls();
		}
	}

	public int columns = 6;

	public int rows = 8;

	/**
	 * Spacing between ball origins along a row; offsetBall multiplies it by the ball's position in
	 * its group.
	 */
	public int horizontalStep;

	public int verticalStep;

	public int freeWidth;

	public int freeHeight;

	/**
	 * Computes the ball grid for the current size. Example with no padding, a 720 x 1000 view and
	 * 100 px balls: columns = 7, horizontalStep = 102, leftOffset = 1. freeHeight = 800, rows = 8,
	 * verticalStep = 100, so each side group gets 4 balls.
	 */
	public final void layoutBalls() {
		int width = getWidth();
		int height = getHeight();
		boolean changed = width != this.cachedWidth || height != this.cachedHeight;
		if (!changed && !this.needsLayout) {
			return;
		}
		this.needsLayout = false;
		this.cachedWidth = width;
		this.cachedHeight = height;
		if (this.ballWidth > 0) {
			this.freeWidth = width - getPaddingLeft() - getPaddingRight();
			this.columns = this.freeWidth / this.ballWidth;
			if (this.columns > 0) {
				this.horizontalStep = this.freeWidth / this.columns;
				this.leftOffset = (this.horizontalStep - this.ballWidth) / 2;
			}
		}
		if (this.ballHeight > 0) {
			// Two ball heights are reserved for the top and bottom rows, so only the space between
			// them is shared among the side balls.
			this.freeHeight = height - getPaddingBottom() - getPaddingTop() - this.ballHeight * 2;
			this.rows = this.freeHeight / this.ballHeight;
			// For example, 7 rows become 6, giving 3 balls to each of the four side groups.
			this.rows = Math.max(this.rows, 0) & 0x7ffffffe; // 取非负偶数，左右各分一半
			if (this.rows > 0) {
				this.verticalStep = this.freeHeight / this.rows;
				this.topOffset = (this.verticalStep - this.ballWidth) / 2;
			}
		}
		// Too few or too many columns triggers a resize to a sixth of the free width, followed by
		// a new layout inside rescaleBalls.
		if (this.columns > 10 || this.columns < 4) {
			rescaleBalls();
		} else {
			for (Ball ball : this.cells) {
				int l = 0, t = 0;
				// Computes the top-left of each group's first ball, relative to the padded corner.
				// Groups 1 and 2 start in the last column, and group 0 stays at the top edge.
				switch (ball.index) {
					case 0:
						l = this.leftOffset;
						break;
					case 1:
						l = this.freeWidth - this.horizontalStep + this.leftOffset;
						t = this.ballHeight + this.topOffset;
						break;
					case 3:
						l = this.leftOffset;
						t = this.cachedHeight - this.verticalStep + this.topOffset;
						break;
					case 4:
						l = this.leftOffset;
						t = this.ballHeight + this.freeHeight / 2 + this.topOffset;
						break;
					case 2:
						l = this.freeWidth - this.horizontalStep + this.leftOffset;
						t = this.ballHeight + this.freeHeight / 2 + this.topOffset;
						break;
					case 5:
						l = this.leftOffset;
						t = this.ballHeight + this.topOffset;
						break;
				}
				ball.bounds.set(l, t, l + this.ballWidth, t + this.ballHeight);

				if (ball.horizontal) {
					ball.count = this.columns; // 横向上方/下方的球铺满
				} else {
					ball.count = this.rows / 2; // 左方和右方的球各一半
				}
			}
			final int height2 = this.cachedHeight;
			final int width2 = this.cachedWidth;
			final int count = this.columns;
			final int rows = this.rows;
			String msg = "prepare draw , height = " + height2 + "width = " + width2 + ";ball horizontal count = " + count + ", vertical count = " + rows;
			this.currentBall = null;
		}
	}

	/**
	 * One group of balls. bounds is the first ball's rectangle and count is the number drawn.
	 * horizontal means copies step along x (top and bottom rows) rather than y. index picks both
	 * the bitmap and the bit in litMask.
	 */
	public static class Ball {

		public RectF bounds;

		public int count;

		public boolean horizontal;

		public int index;

		public Ball(int index) {
			this.bounds = new RectF(0, 0, 0, 0);
			this.index = index;
		}
	}

	public Paint paint;

	public ValueAnimator animator;

	public List<Bitmap> balls = new ArrayList<Bitmap>();

	public Bitmap currentBall;

	public RectF ballRect = new RectF(0, 0, 0, 0);

	/**
	 * Moves only the axis the group runs along and keeps the other edges from the base rectangle.
	 * For example, offset 3 with a horizontalStep of 102 places the ball 306 px right of the
	 * first.
	 */
	public final void offsetBall(RectF ball, int offset, Ball ref) {
		if (ref.horizontal) {
			final float dx = offset * this.horizontalStep;
			ball.left = ref.bounds.left + dx;
			ball.right = ref.bounds.right + dx;
		} else {
			final float dy = offset * this.verticalStep;
			ball.top = ref.bounds.top + dy;
			ball.bottom = ref.bounds.bottom + dy;
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		layoutBalls();
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		for (Ball ball : this.cells) {
			drawBall(ball, canvas);
		}
		canvas.restore();
	}

	public final void drawBall(Ball ball, Canvas canvas) {
		// Relies on balls holding one bitmap per group in index order, as loadBalls fills it.
		this.currentBall = this.balls.get(ball.index);
		for (int i = 0; i < ball.count; i++) {
			if (i == 0) {
				// 基准点
				this.ballRect.set(ball.bounds);
			} else {
				// 偏移
				offsetBall(this.ballRect, i, ball);
			}
			// 高亮或常暗
			final boolean lit = (this.litMask & (1 << ball.index)) == 1 << ball.index;
			// Unlit groups are still drawn, at alpha 0x19 (25 of 255, roughly 10%), so the whole
			// frame stays faintly visible.
			int alpha2 = lit ? 0xFF : 0x19;
			this.paint.setAlpha(alpha2);
			canvas.drawBitmap(this.currentBall, null, this.ballRect, this.paint);
		}
	}

	/**
	 * Returns null if decoding throws; decodeResource also returns null when it cannot decode the
	 * resource.
	 */
	public final Bitmap loadBitmap(int resId) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeResource(getResources(), resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public LEDAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBalls();
	}

	public LEDAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBalls();
	}

	/**
	 * FILTER_BITMAP_FLAG smooths the bitmaps when they are drawn into rectangles of another size.
	 * Only groups 0 and 3 are horizontal; the rest step vertically.
	 */
	public final void initBalls() {
		this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		for (int i = 0; i < this.cells.length; i++) {
			this.cells[i] = new Ball(i);
		}
		this.cells[0].horizontal = true;
		this.cells[3].horizontal = true;
		loadBalls();
	}

	/**
	 * The first bitmap's natural size becomes the ball size used by the first layout, before any
	 * rescale.
	 */
	public final void loadBalls() {
		int ball1 = R.drawable.acb_phone_flash_ball_1;
		this.balls.add(loadBitmap(ball1));
		int ball2 = R.drawable.acb_phone_flash_ball_2;
		this.balls.add(loadBitmap(ball2));
		int ball3 = R.drawable.acb_phone_flash_ball_3;
		this.balls.add(loadBitmap(ball3));
		int ball4 = R.drawable.acb_phone_flash_ball_4;
		this.balls.add(loadBitmap(ball4));
		int ball5 = R.drawable.acb_phone_flash_ball_5;
		this.balls.add(loadBitmap(ball5));
		int ball6 = R.drawable.acb_phone_flash_ball_6;
		this.balls.add(loadBitmap(ball6));
		Bitmap ball = this.balls.get(0);
		this.ballHeight = ball.getHeight();
		this.ballWidth = ball.getWidth();
	}
}
