package com.bravoria.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import app.call.window.InCallFlashWindow;
import app.screenflash.ScreenFlashManager;

/**
 * Full-screen flash for an incoming call, shown over the lock screen. ScreenFlashManager starts
 * it with the caller's number and starts it again with no number to close it.
 */
public class FlashScreenActivity extends Activity {

    public static final String EXTRA_NUMBER = "extra_number";

    private InCallFlashWindow flashWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String number = getIntent().getStringExtra(EXTRA_NUMBER);
        if (TextUtils.isEmpty(number)) {
            finish();
            return;
        }
        flashWindow = new InCallFlashWindow(this);
        setContentView(flashWindow.getView());
        flashWindow.onIncomingCall(number);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String number = intent.getStringExtra(EXTRA_NUMBER);
        if (TextUtils.isEmpty(number) || flashWindow == null) {
            finish();
            return;
        }
        flashWindow.onIncomingCall(number);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown: the retry and the display-failure report are no longer needed.
        ScreenFlashManager.getInstance().cancelPending();
    }
}
