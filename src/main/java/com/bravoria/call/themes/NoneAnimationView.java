/*
 * An empty FrameLayout whose prepare() and release() do nothing, so callers can drive it through
 * the Releasable calls exactly like the animated theme views.
 */
package com.bravoria.call.themes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.theme.model.Releasable;

public class NoneAnimationView extends FrameLayout implements Releasable {
	public NoneAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoneAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void prepare() {

	}

	@Override
	public void release() {

	}
}
