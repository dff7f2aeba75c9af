/*
 * Shows an animated GIF that callers start with prepare() and stop with release(). The last
 * GifDrawable handed to setImageDrawable is kept in gifDrawable. prepare puts it back if the view
 * is showing something else, then starts it. release stops a playing GIF. Corner radius goes only
 * to the kept drawable, so it does nothing until a GIF has been set.
 */
package com.bravoria.call.themes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.theme.model.Releasable;

import pl.droidsonroids.gif.GifDrawable;

import pl.droidsonroids.gif.GifImageView;

public class GifAnimationView extends GifImageView implements Releasable {

	public GifDrawable gifDrawable;
	public String gifTag;

	public GifAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void prepare() {
		if (getDrawable() != gifDrawable) {
			setImageDrawable(gifDrawable);
		}
		if (gifDrawable != null) {
			gifDrawable.start();
		}
	}

	public String getGifTag() {
		return gifTag;
	}

	@Override
	public void release() {
		if (gifDrawable != null) {
			// 暂停播放
			if (gifDrawable.isPlaying()) {
				// Rewinding to frame 0 before stop() makes the next prepare() play from the first
				// frame rather than resuming mid-loop.
				gifDrawable.seekTo(0);
			}
			gifDrawable.stop();
		}
	}

	public void setCornerRadius(float radius) {
		if (gifDrawable != null) {
			gifDrawable.setCornerRadius(radius);
		}
	}

	public void setGifTag(String gifTag) {
		this.gifTag = gifTag;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Only a GifDrawable replaces gifDrawable. Setting any other drawable keeps the previous one in
		// the field, so prepare() swaps it back.
		if (drawable instanceof GifDrawable) {
			this.gifDrawable = (GifDrawable) drawable;
		}
	}

}
