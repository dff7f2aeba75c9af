/*
 * Shows a spinning image over a dark translucent background, both inflated from a layout into this
 * frame. The rotation is started each time the view is attached to a window and cleared when it is
 * detached, so the animation is bound to the view's time on screen.
 */
package com.eltaria.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltaria.assistant.R;

import app.support.util.DrawableUtils;
import app.support.util.ScreenMetrics;

public class AdLoadingView extends FrameLayout {
    /**
     * Defaults to true, which makes onAttachedToWindow stretch bg_view to fill this frame; it is
     * read only at attach time, so set it before the view is added.
     */
    public boolean fillParent = true;
    public Animation loadingAnimation;
    public ImageView loadingImage;


    public AdLoadingView(Context context) {
        this(context, null);
    }

    public AdLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.acb_call_ad_loading_view, this);
        // Loaded here so an animation exists before the first attach; onAttachedToWindow reloads
        // it only when it has become null.
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.acb_call_rotate);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View bgview = findViewById(R.id.bg_view);
        if (fillParent) {
            // The cast to FrameLayout.LayoutParams requires bg_view's parent to be a FrameLayout.
            FrameLayout.LayoutParams params = (LayoutParams) bgview.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER_VERTICAL;
            bgview.setLayoutParams(params);
        }
        // 0xCC000000 is black at alpha 0xCC, about 80% opaque, and the 4 dp size is converted to
        // pixels for the current screen density.
        bgview.setBackgroundDrawable(DrawableUtils.createRippleBackground(0xCC000000, ScreenMetrics.dpToPx(4.0f), false));

        loadingImage = (ImageView) findViewById(R.id.dialog_loading_image_view);
        // Null after a previous detach, so a reattached view gets a freshly loaded animation
        // before it starts.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.acb_call_rotate);
        }
        loadingImage.startAnimation(loadingAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // loadingAnimation is loaded in initView, which runs from the constructors, and is loaded
        // again in onAttachedToWindow when the view is reattached.
        loadingImage.clearAnimation();
        loadingAnimation = null;
    }
}
