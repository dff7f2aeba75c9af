/*
 * An OPPO auto-start guide screen with the same window setup as the other guides: a transparent
 * status bar with dark icons and a dark ripple background. It closes on the first touch that no
 * view handles. Its title text is built from one string by a static helper on
 * OverlayOppoGuideActivity. Unlike the MIUI guides, it sets no MIUI window flag.
 */
package com.bravoria.jalmezo.permissions;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.util.DrawableUtils;
import app.support.util.ScreenMetrics;

/**
 * oppo 自启动引导
 */

public class AutoStartAboveOOppoGuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_permission_oppo);

        RelativeLayout root = findViewById(R.id.container_view);
        if (null != root) {
            root.setBackgroundDrawable(null);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // From Android 5.0 the translucent flag is cleared again and the status bar is drawn
        // transparent instead.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (sdkInt >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        root.setBackground(DrawableUtils.createRippleBackground(0xE6000000, ScreenMetrics.dpToPx(6), false));

        // The built text is set on the title view, replacing whatever title text the layout holds.
        CharSequence text = OverlayOppoGuideActivity.getGuideText(this, R.string.acb_phone_oppo_autostart_permission_guide_above_26);
        TextView title = findViewById(R.id.title);
        title.setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
