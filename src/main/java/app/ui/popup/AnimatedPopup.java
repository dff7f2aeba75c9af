/*
 * Adds animated entry and exit to PopupView: showing grows and fades the content in from a point
 * matching the anchor centre, and dismissing shrinks and fades it back before the frame is
 * removed. setContentView must run before any show, because it builds the two scale animators that
 * createShowAnimator and createHideAnimator add to fresh AnimatorSets on every show and hide. On
 * Lollipop and later a circular reveal runs alongside the scale. isAnimating is set by show and
 * cleared by dismissAnimated, so each show is paired with at most one hide. While either set runs,
 * touchEnabled is false and the frame swallows touches through isTouchable.
 */
package app.ui.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * AnimatedPopup which add the animation supports
 */
public class AnimatedPopup extends PopupView
{

	public ValueAnimator showScaleAnimator;
	public ValueAnimator hideScaleAnimator;
	public Interpolator interpolator;
	/**
	 * Reveal centre and scale pivot in content-view coordinates, recomputed by each
	 * create*Animator call.
	 */
	public int revealX;
	public int revealY;
	/**
	 * Content position last passed to showAtPosition; the show path measures the anchor centre
	 * relative to it.
	 */
	public int anchorX;
	public int anchorY;
	public Animator showAnimator;
	public Animator hideAnimator;
	/**
	 * True from show until dismissAnimated; show returns early while it is set, and
	 * dismissAnimated returns early while it is clear.
	 */
	public boolean isAnimating;
	/**
	 * Read by the frame's touch dispatch; cleared when a show or hide set starts and restored when
	 * it ends or is cancelled.
	 */
	public boolean touchEnabled = true;
	public Runnable endAction;

	public AnimatedPopup(Context context, ViewGroup parent)
	{
		super(context, parent);
		this.initInterpolator();
	}

	@Override
	public void dismiss()
	{
		// The back key and any plain dismiss take the animated path, with no end action.
		this.dismissAnimated(null);
	}

	@Override
	public void setContentView(View contentView)
	{
		super.setContentView(contentView);
		// Show
		this.showScaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		this.showScaleAnimator.setDuration(280);
		this.showScaleAnimator.setInterpolator(this.interpolator);
		this.showScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{

			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				// Maps fraction 0..1 onto scale 0.2..1.0; for example, fraction 0.5 gives scale
				// 0.6 at alpha 0.5.
				float scale = 0.2f + animation.getAnimatedFraction() * 0.8f;
				float alpha = animation.getAnimatedFraction();
				AnimatedPopup.this.contentView.setScaleX(scale);
				AnimatedPopup.this.contentView.setScaleY(scale);
				AnimatedPopup.this.contentView.setAlpha(alpha);
			}
		});

		// Hide
		this.hideScaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		this.hideScaleAnimator.setDuration(180);
		this.hideScaleAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
		this.hideScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{

			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				// Mirror of the show update: it ends at scale 0.2 and alpha 0.
				float scale = 1.0f - 0.8f * animation.getAnimatedFraction();
				float alpha = 1.0f - animation.getAnimatedFraction();
				AnimatedPopup.this.contentView.setScaleX(scale);
				AnimatedPopup.this.contentView.setScaleY(scale);
				AnimatedPopup.this.contentView.setAlpha(alpha);
			}
		});
	}

	@Override
	public boolean isTouchable()
	{
		return this.touchEnabled;
	}

	@Override
	public void show()
	{
		if (this.isAnimating)
		{
			return;
		}
		this.isAnimating=true;
		super.show();
		// Uses anchorView when showAtAnchor has set it; each completed hide clears it.
		this.showAnimator = this.createShowAnimator();
		this.showAnimator.start();
	}

	/**
	 * Show below the anchor view
	 */
	@Override
	public void showAtAnchor(View anchorView, int x, int y)
	{
		// Stored before the superclass call because that call reaches show through showAtPosition,
		// and createShowAnimator reads anchorView there.
		this.anchorView = anchorView;
		super.showAtAnchor(anchorView, x, y);
	}

	/**
	 * Show on the position
	 */
	@Override
	public void showAtPosition(int x, int y)
	{
		// Recorded before super.showAtPosition, which ends in show, so createShowAnimator sees the
		// new position.
		this.anchorX = x;
		this.anchorY = y;
		super.showAtPosition(x, y);
	}

	/**
	 * Dismiss with animation
	 *
	 * @param endAction run once the popup is removed
	 */
	public void dismissAnimated(Runnable endAction)
	{
		if (!this.isAnimating)
		{
			return;
		}
		// Cleared first, so a second dismiss during the hide animation returns early.
		this.isAnimating = false;
		// If the frame is not attached, it is removed directly without animating; endAction is not
		// stored on this path, so it does not run.
		if (frame.getParent() == null)
		{
			super.dismiss();
			return;
		}
		this.endAction = endAction;
		if (this.showAnimator != null)
		{
			// Cancelling the show set also ends it, so its end listener fires; the content keeps
			// whatever scale and alpha the show had reached until the hide animator's first frame.
			this.showAnimator.cancel();
		}
		this.hideAnimator = this.createHideAnimator();
		this.hideAnimator.start();
	}

	/**
	 * The show Animator, revealing from the anchor center
	 */
	public final Animator createShowAnimator()
	{
		List<Animator> animators = new ArrayList();
		int[] coord = new int[2];
		// Defaults to the content origin, so without an anchor view the reveal centre is (0, 0).
		int centerX = this.anchorX;
		int centerY = this.anchorY;
		if (this.anchorView != null)
		{
			this.anchorView.getLocationInWindow(coord);
			centerX = coord[0] + this.anchorView.getWidth() / 2;
			centerY = coord[1] + this.anchorView.getHeight() / 2;
		}
		// Anchor centre relative to the content origin. Example: an anchor at (100, 200) sized
		// 80x40 has centre (140, 220); with content at (100, 240) this gives revealX 40 and
		// revealY -20.
		this.revealX = centerX - this.anchorX;
		this.revealY = centerY - this.anchorY;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// Distance to the farthest corner, so the circle ends up covering the whole content.
			// Continuing the example with content 200x100: maxX = max(40, 160) = 160, maxY =
			// max(20, 120) = 120, radius = 200.
			float maxX = Math.max(Math.abs(this.revealX), Math.abs(this.revealX - this.contentView.getWidth()));
			float maxY = Math.max(Math.abs(this.revealY), Math.abs(this.revealY - this.contentView.getHeight()));
			float radius = (float) Math.sqrt(maxX * maxX + maxY * maxY);
			Animator revealAnimator;
			revealAnimator = ViewAnimationUtils.createCircularReveal(
				this.contentView,
				this.revealX,
				this.revealY,
				0.0f,
				radius
			);
			revealAnimator.setDuration(280);
			revealAnimator.setInterpolator(this.interpolator);
			animators.add(revealAnimator);
		}
		// The pivot is placed at the reveal centre so the scale grows out of the same point as the
		// circle.
		this.contentView.setPivotX(this.revealX);
		this.contentView.setPivotY(this.revealY);
		animators.add(this.showScaleAnimator);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				AnimatedPopup.this.touchEnabled = false;
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				AnimatedPopup.this.touchEnabled = true;
			}
		});
		animatorSet.playTogether(animators);
		return animatorSet;
	}

	/**
	 * The hide Animator, collapsing towards the anchor center
	 */
	public final Animator createHideAnimator()
	{
		List<Animator> animators = new ArrayList();
		int[] anchorCoord = new int[2];
		int[] contentCoord = new int[2];
		this.contentView.getLocationInWindow(contentCoord);
		// Without an anchor view these defaults make revealX and revealY zero, so the content
		// collapses toward its top-left corner.
		int centerX = contentCoord[0];
		int centerY = contentCoord[1];
		if (this.anchorView != null)
		{
			this.anchorView.getLocationInWindow(anchorCoord);
			centerX = anchorCoord[0] + this.anchorView.getWidth() / 2;
			centerY = anchorCoord[1] + this.anchorView.getHeight() / 2;
		}
		// Measured against where the content currently sits in the window, not against
		// anchorX/anchorY as in the show path.
		this.revealX = centerX - contentCoord[0];
		this.revealY = centerY - contentCoord[1];
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			float maxX = Math.max(Math.abs(this.revealX), Math.abs(this.revealX - this.contentView.getWidth()));
			float maxY = Math.max(Math.abs(this.revealY), Math.abs(this.revealY - this.contentView.getHeight()));
			// Same farthest-corner radius as the show path, here shrinking from that radius to 0
			// over 180 ms.
			float radius = (float) Math.sqrt(maxX * maxX + maxY * maxY);
			Animator hideAnimator;
			hideAnimator = ViewAnimationUtils.createCircularReveal(
				this.contentView,
				this.revealX,
				this.revealY,
				radius,
				0.0f);
			hideAnimator.setDuration(180);
			hideAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
			animators.add(hideAnimator);
		}
		this.contentView.setPivotX(this.revealX);
		this.contentView.setPivotY(this.revealY);
		animators.add(this.hideScaleAnimator);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{
				AnimatedPopup.this.touchEnabled = false;
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				AnimatedPopup.this.touchEnabled = true;
				// Undoes the scale 0.2 and alpha 0 left by the hide animator, so the reused
				// content view is not left invisible.
				AnimatedPopup.this.contentView.setScaleX(1.0f);
				AnimatedPopup.this.contentView.setScaleY(1.0f);
				AnimatedPopup.this.contentView.setAlpha(1.0f);
				AnimatedPopup.this.anchorView = null;
				// Calls PopupView.dismiss directly; calling this.dismiss would re-enter
				// dismissAnimated.
				AnimatedPopup.super.dismiss();
				if (AnimatedPopup.this.endAction != null)
				{
					AnimatedPopup.this.endAction.run();
					// Cleared after running so a later hide without an end action does not repeat
					// it.
					AnimatedPopup.this.endAction = null;
				}
			}
		});
		animatorSet.playTogether(animators);
		return animatorSet;
	}

	/**
	 * Initialize Interpolator
	 */
	public final void initInterpolator()
	{
		Interpolator interpolator;
		// Cubic Bezier easing with control points (0.38, 0.11) and (0.23, 1.01), used by the show
		// scale and show reveal animators.
		interpolator = PathInterpolatorCompat.create(0.38f, 0.11f, 0.23f, 1.01f);
		this.interpolator = interpolator;
	}
}
