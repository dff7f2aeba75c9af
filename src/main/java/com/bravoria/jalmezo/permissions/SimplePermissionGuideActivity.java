package com.bravoria.jalmezo.permissions;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import app.support.util.DrawableUtils;
import app.support.util.ScreenMetrics;

/**
 * Guide that shows one line naming the switch to turn on; any touch that reaches the activity
 * closes it.
 */
public abstract class SimplePermissionGuideActivity extends Activity {

    public abstract int getTitleResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_permission_oppo);
        findViewById(R.id.container_view).setBackground(DrawableUtils.createRippleBackground(0xE6000000, ScreenMetrics.dpToPx(6), false));
        ((TextView) findViewById(R.id.title)).setText(getTitleResId());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
