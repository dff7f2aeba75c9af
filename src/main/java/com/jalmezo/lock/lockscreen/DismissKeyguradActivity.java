/*
 * A blank, short-lived activity that asks the system to dismiss the keyguard and then finishes
 * itself. Callers start it through launch or launchWithDismissExtra, which do nothing unless
 * ViewUtils reports the keyguard locked. onCreate sets the dismiss flag and schedules the finish
 * on the first pre-draw, while onStart on API 26 and up also calls requestDismissKeyguard when the
 * extra is present.
 */
package com.jalmezo.lock.lockscreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import app.util.device.ViewUtils;

public class DismissKeyguradActivity extends Activity {
    public Handler handler = new Handler();
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };
    /**
     * Boolean intent extra; when true, onStart also makes the KeyguardManager request.
     */
    public static String EXTRA_DISMISS_KEYGUARD = "keyguard_android_o";

    public static void launch(Context context) {
        if (ViewUtils.isKeyguardLocked(context, false)) {
            Intent intent = new Intent(context, DismissKeyguradActivity.class);
            // Needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void launchWithDismissExtra(Context context) {
        if (ViewUtils.isKeyguardLocked(context, false)) {
            Intent intent = new Intent(context, DismissKeyguradActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_DISMISS_KEYGUARD, true);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so the finish is scheduled once, on the first
                // pre-draw.
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                // If the keyguard is still locked at that point the finish waits 1000 ms,
                // otherwise it is posted with no delay.
                handler.postDelayed(finishRunnable, ViewUtils.isKeyguardLocked(DismissKeyguradActivity.this, false) ? 1000 : 0);
                return true;
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= 26) {
            if (getIntent().getBooleanExtra(EXTRA_DISMISS_KEYGUARD, false)) {
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                if (keyguardManager != null) {
                    // A null callback means the outcome of the request is not reported back.
                    keyguardManager.requestDismissKeyguard(DismissKeyguradActivity.this, null);
                }
            }
        }
    }
}
