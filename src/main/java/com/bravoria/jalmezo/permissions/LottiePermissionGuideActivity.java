package com.bravoria.jalmezo.permissions;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

import app.support.util.DrawableUtils;
import app.support.util.ScreenMetrics;

/**
 * Guide that plays an animation from the assets, with its image folder, above its title; any
 * touch that reaches the activity closes it.
 */
public abstract class LottiePermissionGuideActivity extends Activity {

    public LottieAnimationView lottieView;

    public abstract String getLottieFile();

    /**
     * The assets folder of the animation's images, or null when it has none.
     */
    public abstract String getImageFolder();

    public abstract int getTitleResId();

    /**
     * Runs once the animation is loaded, just before it plays; by default it plays in a loop.
     */
    public void onGuideReady() {
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide_lottie);
        findViewById(R.id.container_view).setBackground(DrawableUtils.createRippleBackground(0xE6000000, ScreenMetrics.dpToPx(6), false));
        ((TextView) findViewById(R.id.title)).setText(getTitleResId());

        lottieView = findViewById(R.id.lottie_guide);
        lottieView.setImageAssetsFolder(getImageFolder());
        lottieView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                onGuideReady();
                lottieView.playAnimation();
            }
        });
        lottieView.setAnimation(getLottieFile());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
