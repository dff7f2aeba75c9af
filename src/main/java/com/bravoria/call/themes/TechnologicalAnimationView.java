/*
 * Runs the looping animations of a call theme built from views found in the inflated layout:
 * corner pairs, rotating apertures, a pulsing icon, an avatar container and a bottom view. One
 * ValueAnimator drives the pulse, with a value going 1 → 0 → 1 every 720 ms that sets corner alpha
 * and icon scale and alpha. The apertures spin with separate RotateAnimations started in the same
 * call. Volume changes are passed on as a scale to the views that themselves implement
 * VolumeListener. onFinishInflate must run before prepare, release or a volume change, since these
 * use the looked-up views.
 */
package com.bravoria.call.themes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.bravoria.call.R;

import app.theme.model.Releasable;

import f.a.a.volume.VolumeListener;

/**
 * 科技View，旋转圈圈那种。
 */
public class TechnologicalAnimationView extends FrameLayout implements Releasable, VolumeListener {

	/**
	 * Entries with the same index form one corner pair: the animator dims outerCorners[i] and
	 * lightCorners[i] together, and setScale visits them together.
	 */
	public View[] outerCorners = new View[4];
	public View[] lightCorners = new View[4];
	public View[] apertures = new View[3];
	public View holoIcon;
	public ViewGroup avatarContainer;
	public View bottomView;

	public TechnologicalAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TechnologicalAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Views that do not implement VolumeListener are skipped, so the layout decides which parts
	 * follow the volume. Avatar children are read on each call, so a child added later also
	 * receives the scale.
	 */
	private void setScale(float scale) {
		for (int i = 0; i < outerCorners.length; i++) {
			View outerCorner = outerCorners[i];
			View lightCorner = lightCorners[i];
			if (outerCorner instanceof VolumeListener) {
				((VolumeListener) outerCorner).onVolumeChanged(scale);
			}
			if (lightCorner instanceof VolumeListener) {
				((VolumeListener) lightCorner).onVolumeChanged(scale);
			}
		}
		for (int i = 0, length = avatarContainer.getChildCount(); i < length; i++) {
			View child = avatarContainer.getChildAt(i);
			if (child instanceof VolumeListener) {
				((VolumeListener) child).onVolumeChanged(scale);
			}
		}
		if (bottomView instanceof VolumeListener) {
			((VolumeListener) bottomView).onVolumeChanged(scale);
		}
	}

	@Override
	public void onVolumeChanged(float scale) {
		setScale(scale);
	}

	@Override
	public void prepare() {
		startAnimators();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		outerCorners[0] = findViewById(R.id.call_alert_corner_0);
		outerCorners[1] = findViewById(R.id.call_alert_corner_1);
		outerCorners[2] = findViewById(R.id.call_alert_corner_2);
		outerCorners[3] = findViewById(R.id.call_alert_corner_3);
		lightCorners[0] = findViewById(R.id.call_alert_corner_light_0);
		lightCorners[1] = findViewById(R.id.call_alert_corner_light_1);
		lightCorners[2] = findViewById(R.id.call_alert_corner_light_2);
		lightCorners[3] = findViewById(R.id.call_alert_corner_light_3);
		apertures[0] = findViewById(R.id.call_alert_icon_aperture_0);
		apertures[1] = findViewById(R.id.call_alert_icon_aperture_1);
		apertures[2] = findViewById(R.id.call_alert_icon_aperture_2);
		holoIcon = findViewById(R.id.call_alert_icon_holo);
		avatarContainer = (ViewGroup) findViewById(R.id.caller_avatar_container);
		bottomView = findViewById(R.id.call_alert_bottom);
	}

	@Override
	public void release() {
		// Apertures are cleared only when an animator exists, which means prepare() has run at
		// least once. After cancel() the corners and icon keep their last animated values.
		ValueAnimator animator = this.animator;
		if (animator != null) {
			animator.cancel();
			animator.removeAllUpdateListeners();
			animator.removeAllListeners();
			for (int i = 0; i < apertures.length; i++) {
				View aperture = apertures[i];
				aperture.clearAnimation();
			}
		}
	}

	public ValueAnimator animator;

	public final void startAnimators() {
		ValueAnimator animator = this.animator;
		// Repeated prepare() calls return here while the pulse is running, so the rotations are
		// not restarted either.
		if (animator != null && animator.isStarted()) {
			return;
		}
		// With linear timing, v falls to 0 at 360 ms, climbs back to 1 at 720 ms, and then
		// restarts.
		this.animator = ValueAnimator.ofFloat(1f, 0f, 1f);
		this.animator.setInterpolator(new LinearInterpolator());
		this.animator.setDuration(720);
		this.animator.setRepeatCount(-1);
		this.animator.setRepeatMode(ValueAnimator.RESTART);
		this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float v = (float) valueAnimator.getAnimatedValue();
				// At v = 0 the outer corners sit at alpha 0.4 and the light corners vanish; at v =
				// 1 both are fully opaque. The icon grows to 1.138x as v reaches 1 but fades to
				// alpha 0.1, so it is largest when faintest.
				float outerScale = 0.4f + 0.6f * v;
				for (int i = 0; i < outerCorners.length; i++) {
					outerCorners[i].setAlpha(outerScale);
					lightCorners[i].setAlpha(v);
				}
				float iconScale = 1f + 0.138f * v;
				holoIcon.setScaleX(iconScale);
				holoIcon.setScaleY(iconScale);
				holoIcon.setAlpha(0.1f + 0.9f * (1f - v));
			}
		});
		// Angles falling from 359 to 0 turn apertures 1 and 2 counter-clockwise about their
		// centres once per second. Aperture 0 turns the other way once every 10 s.
		RotateAnimation anim0 = new RotateAnimation(359, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim0.setFillAfter(true);
		anim0.setInterpolator(new LinearInterpolator());
		anim0.setRepeatCount(-1);
		anim0.setRepeatMode(RotateAnimation.RESTART);
		anim0.setDuration(1000);
		RotateAnimation anim1 = new RotateAnimation(359, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim1.setFillAfter(true);
		anim1.setInterpolator(new LinearInterpolator());
		anim1.setRepeatCount(-1);
		anim1.setRepeatMode(RotateAnimation.RESTART);
		anim1.setDuration(1000);
		apertures[2].startAnimation(anim1);
		apertures[1].startAnimation(anim0);
		RotateAnimation anim2 = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim2.setFillAfter(true);
		anim2.setInterpolator(new LinearInterpolator());
		anim2.setRepeatCount(-1);
		anim2.setRepeatMode(RotateAnimation.RESTART);
		anim2.setDuration(10000);
		apertures[0].startAnimation(anim2);
		this.animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				invalidate();
			}
		});
		this.animator.start();
	}

}
