/*
 * Lock-screen charging activity that hands its content to a ChargingScreenController. initViews,
 * run from the base onCreate, creates and binds the controller, moves the title below any notch
 * and turns on RecyclerConfig scrolling. Later lifecycle calls forward to the controller (attach,
 * back, pause on stop, release on destroy), and scrolling is turned off again in onDestroy.
 */
package com.jalmezo.lock.lockscreen.chargingscreen;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.jalmezo.lock.R;
import com.jalmezo.lock.lockscreen.BaseKeyguardActivity;

import app.lock.config.RecyclerConfig;
import ui.notch.NotchManager;
import ui.notch.api.NotchCallback;
import ui.notch.api.NotchInfo;
import app.lock.ui.overlay.common.ChargingScreenController;
import app.lock.ui.overlay.common.OverlayTracker;

public class ChargingScreenNewActivity extends BaseKeyguardActivity {

    public ChargingScreenController screenController;

    @Override
    public void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }

        setContentView(R.layout.activity_charging_screen);

        screenController = new ChargingScreenController();
        screenController.setAnimationEnabled(true);
        // The extras are null when the intent carries none.
        screenController.bind((ViewGroup) findViewById(R.id.charging_screen_activity),
                getIntent().getExtras());

        NotchManager notchManager = NotchManager.getInstance();
        notchManager.setImmersiveEnabled(true);
        notchManager.apply(this, new NotchCallback() {
            @Override
            public void onNotchInfo(NotchInfo info) {
                String msg = "has notch : " + info.isNotched();
                View view = findViewById(R.id.charging_screen_title_container);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (lp != null) {
                    // The safe inset is added to the margin from the layout rather than replacing
                    // it.
                    lp.topMargin += info.getSafeInsetTop();
                    view.setLayoutParams(lp);
                }

            }
        });

        RecyclerConfig.getInstance().setScrollingEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        // The controller already exists here because initViews runs during onCreate, before the
        // window is attached.
        screenController.onAttach();
        super.onAttachedToWindow();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity by itself.
        screenController.onBack();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopTracking in onStop.
        OverlayTracker.startTracking("ChargingScreen");
    }

    @Override
    public void onStop() {
        super.onStop();
        screenController.pause();
        OverlayTracker.stopTracking();
    }

    @Override
    public void onDestroy() {
        RecyclerConfig.getInstance().setScrollingEnabled(false);
        screenController.release();
        super.onDestroy();
    }

}
