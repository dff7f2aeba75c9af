/*
 * Shows one still image in two ImageViews from the inflated layout and loops a slow zoom-and-fade
 * on the first. setImageDrawablePath decodes the file at the given path once and sets that
 * drawable as the background of both views. onFinishInflate must have found the views before any
 * method here is called. prepare resets the first view, zooms it to 1.2x over 9 s, fades it out
 * over 1 s, then starts again. release cancels its running animation.
 */
package com.bravoria.call.themes;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravoria.call.R;

import app.theme.model.Releasable;

public class StaticImageView extends FrameLayout implements Releasable {

	public ImageView firstImage;
	public ImageView secondImage;

	public StaticImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StaticImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void prepare() {
		firstImage.setScaleX(1f);
		firstImage.setScaleY(1f);
		firstImage.setAlpha(1f);
		firstImage.animate()
				.scaleX(1.2f)
				.scaleY(1.2f)
				.setDuration(9000)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						firstImage.animate()
								.alpha(0f)
								.setDuration(1000)
								.withEndAction(new Runnable() {
									@Override
									public void run() {
										// Restarting from the end action keeps the loop going
										// until release(); a cancelled animation does not run its
										// end action, so cancel() breaks the chain.
										prepare();
									}
								})
								.start();
					}
				})
				.start();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		firstImage = (ImageView) findViewById(R.id.first_image);
		secondImage = (ImageView) findViewById(R.id.second_image);
	}

	@Override
	public void release() {
		firstImage.animate().cancel();
	}

	public void setImageDrawablePath(String image) {
		BitmapDrawable drawable = new BitmapDrawable(getResources(), image);
		firstImage.setBackground(drawable);
		secondImage.setBackground(drawable);
	}

}
