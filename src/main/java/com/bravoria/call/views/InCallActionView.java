/*
 * Shows accept and reject call buttons and can loop a bounce-and-tilt animation on the accept
 * button. Attaching to a window posts a task that starts the loop if auto-run is on. Detaching, or
 * turning auto-run off, cancels the loop and resets the button's pose. inflateFullScreen swaps in
 * another layout and re-finds both buttons, so call it before setTheme and startAnimation, which
 * act only on the current buttons.
 */
package com.bravoria.call.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bravoria.call.R;

import app.screenflash.ImageLoader;
import app.screenflash.ui.ScreenFlashController;
import app.theme.model.ThemeItem;
import app.support.util.ScreenMetrics;

public class InCallActionView extends ConstraintLayout {

    /**
     * Stays false unless the layout sets auto_run, because the constructor reads the attribute
     * only when it is present.
     */
    public boolean autoRun;
    public boolean fullScreen;
    public ObjectAnimator translationAnimator;
    public ObjectAnimator rotationAnimator;
    public ImageView acceptButton;
    public ImageView rejectButton;

    /**
     * Lets setAutoRun start the animation at once only while the view is in a window; otherwise
     * the start waits for the next attach.
     */
    public boolean attached;

    /**
     * Checks autoRun again because the task runs later than it was posted, and auto-run may have
     * been switched off in between.
     */
    public Runnable autoRunTask = new Runnable() {
        @Override
        public void run() {
            if (autoRun) {
                startAnimation();
            }
        }
    };

    public InCallActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InCallActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.acb_phone_in_call_action_view, this);
        acceptButton = findViewById(R.id.call_accept);
        rejectButton = findViewById(R.id.call_reject);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable
                .InCallActionView, defStyleAttr, 0);
        if (a.hasValue(R.styleable.InCallActionView_auto_run)) {
            autoRun = a.getBoolean(R.styleable.InCallActionView_auto_run, true);
        }
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (autoRun) {
            // Posting defers the start to a later pass of the UI message loop, after attachment
            // has finished.
            post(autoRunTask);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        stopAnimation();
    }

    public void startAnimation() {
        // Keeps a running loop from restarting; only the rotation animator is checked, since both
        // are created and started together.
        if (rotationAnimator != null && rotationAnimator.isStarted()) {
            return;
        }
        // Cancels any earlier animators so two sets never drive the same button.
        stopAnimation();
        translationAnimator = ObjectAnimator.ofFloat(acceptButton,
                "translationY", ScreenMetrics.dpToPx(fullScreen ? -32 : -12)).setDuration(200);
        translationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnimator.setStartDelay(200);
        translationAnimator.start();

        rotationAnimator = ObjectAnimator.ofFloat(acceptButton,
                "rotation", -24).setDuration(200);
        rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setStartDelay(200);
        rotationAnimator.start();
        // Repeats never end on their own, so this reset fires only when the animation is
        // cancelled.
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                acceptButton.setTranslationY(0);
                acceptButton.setRotation(0);
            }
        });
    }

    public void inflateFullScreen(boolean dividingLine) {
        removeAllViewsInLayout();
        inflate(getContext(), R.layout.acb_phone_in_call_action_full_screen, this);
        acceptButton = findViewById(R.id.call_accept);
        rejectButton = findViewById(R.id.call_reject);
        fullScreen = true;
        // Example: a 1920 px screen gives actionHeight 480 and offset 240. Bottom padding is then
        // 288 with a dividing line, or 240 without, and each button gets 40 px padding on every
        // side.
        int actionHeight = (int) (ScreenMetrics.getScreenHeight(getContext()) * 0.25f);
        // Skips all padding when the screen height comes back as zero or less.
        if (actionHeight > 0) {
            int offset = actionHeight / 2;
            setPadding(0, 0, 0, (int)(offset * (dividingLine ? 1.2f : 1.0f)));
            if (!dividingLine) {
                int p = offset / 6;
                acceptButton.setPadding(p,p,p,p);
                rejectButton.setPadding(p,p,p,p);
            }
        }
        invalidate();
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        if (this.autoRun && attached) {
            startAnimation();
        } else {
            // Removing the pending task stops a start posted by onAttachedToWindow from firing
            // after auto-run has been turned off.
            stopAnimation();
            removeCallbacks(autoRunTask);
        }
    }

    public void setTheme(ThemeItem theme) {
        ImageLoader imageLoader = ScreenFlashController.getInstance().getImageLoader();
        // Binds the theme's file path to the accept button and its thumbnail to the reject button,
        // each paired with a built-in drawable resource.
        imageLoader.bindImage(theme, theme.getFilePath(), R.drawable.acb_phone_call_answer,
                acceptButton);
        imageLoader.bindImage(theme, theme.getThumbnail(), R.drawable.acb_phone_call_refuse,
                rejectButton);
    }

    public void stopAnimation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            // Clears the reset listener after cancel has fired it; each start creates a fresh
            // animator anyway.
            rotationAnimator.removeAllUpdateListeners();
            rotationAnimator.removeAllListeners();
        }
        if (translationAnimator != null) {
            translationAnimator.cancel();
        }
        // Puts the button back to rest even when no animator ever ran.
        acceptButton.setTranslationY(0);
        acceptButton.setRotation(0);
    }

}
