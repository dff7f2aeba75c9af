/*
 * Shows a full-window guide layout over a dark ripple background, with a transparent status bar
 * and dark status-bar icons. It closes on the first touch that no child view handles. On Android
 * 6.0+ the dark icons come from the standard flag. On MIUI they come from a window flag set
 * through reflection, which does nothing on other systems.
 */
package com.bravoria.jalmezo.permissions;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.support.util.DrawableUtils;
import app.support.util.ScreenMetrics;

public class AccessibilityMIUIGuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_permission_miui);

        RelativeLayout root = findViewById(R.id.container_view);
        if (null != root) {
            root.setBackgroundDrawable(null);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On Android 5.0+ the translucent flag set above is cleared again in favour of drawing the
        // bar background, which is made transparent further down; only API 19 and 20 keep the
        // translucent bar.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (sdkInt >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setStatusBarDarkMode(this, true);
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        TextView title = findViewById(R.id.title);
        ImageView imageView = findViewById(R.id.image_view);


        root.setBackground(DrawableUtils.createRippleBackground(0xE6000000, ScreenMetrics.dpToPx(6), false));
    }

    /**
     * 修改状态栏为黑色字体
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();

        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // MiuiWindowManager exists only on MIUI; on other systems the lookup throws, the catch
            // prints it, and the window is left unchanged.
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; with the flag as the mask only that bit
            // changes, set when darkmode is true and cleared when false.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Activity.onTouchEvent receives only touches that no view consumed, and finishing on the
     * first one, a down event included, closes the guide at once.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
