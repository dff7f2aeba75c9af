/*
 * Base for activities shown over the lock screen: onCreate registers the activity with
 * ActivityMonitor, sets window flags for showing when locked and for status-bar handling, and only
 * then calls the subclass's initViews, so content is built on an already configured window.
 */
package com.jalmezo.lock.lockscreen;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import app.lock.ui.overlay.common.OverlayUtils;

import monitor.activity.ActivityMonitor;

public abstract class BaseKeyguardActivity extends AppCompatActivity {

    /**
     * Subclasses return false to get a drawn, transparent status bar instead of a translucent or
     * fullscreen one.
     */
    public boolean shouldUseTranslucentStatusBar() {
        return true;
    }

    public abstract void initViews();

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero for both resources turns off the open transition.
        overridePendingTransition(0, 0);

        ActivityMonitor.getInstance().register(this);
        ActivityMonitor.getInstance().attach(this);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (shouldUseTranslucentStatusBar()) {
            if (!OverlayUtils.isFullScreenAvailable()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Translucent status was added above in every case, so it is cleared here before the
            // transparent color can take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
