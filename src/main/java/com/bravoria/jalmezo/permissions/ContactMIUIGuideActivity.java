/*
 * A guide screen that lists which of four permissions are still denied: write contacts, read
 * contacts, read call log and read external storage. It uses the same window setup as the other
 * guides, including its own copy of the reflective MIUI dark status-bar call. It fills the content
 * view with the joined names of the denied permissions. It closes on the first touch that no view
 * handles.
 */
package com.bravoria.jalmezo.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.support.util.DrawableUtils;
import app.support.util.PermissionHelper;
import app.support.util.ScreenMetrics;

public class ContactMIUIGuideActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_permission_miui);
        RelativeLayout root = findViewById(R.id.container_view);
        if (null != root) {
            root.setBackgroundDrawable(null);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // From Android 5.0 the translucent status flag is swapped for drawing the bar background,
        // which is set transparent below.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (sdkInt >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ContactMIUIGuideActivity.setStatusBarDarkMode(this, true);
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Items are appended in a fixed order with the splitter only between them; for example,
        // with write contacts and call log denied, the text is the write-contact string, then the
        // splitter, then the call-log string.
        String splitter = getString(R.string.acb_phone_permission_splitter);
        StringBuilder contentBuilder = new StringBuilder();
        if (PermissionHelper.getPermissionStatus(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            contentBuilder.append(getString(R.string.acb_phone_permission_write_contact));
        }
        if (PermissionHelper.getPermissionStatus(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // The length check keeps a splitter from leading the text when earlier permissions
            // were granted.
            if (contentBuilder.length() != 0) contentBuilder.append(splitter);
            contentBuilder.append(getString(R.string.acb_phone_permission_read_contact));
        }
        if (PermissionHelper.getPermissionStatus(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            if (contentBuilder.length() != 0) contentBuilder.append(splitter);
            contentBuilder.append(getString(R.string.acb_phone_permission_read_call_log));
        }
        if (PermissionHelper.getPermissionStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (contentBuilder.length() != 0) contentBuilder.append(splitter);
            contentBuilder.append(getString(R.string.acb_phone_permission_read_storage));
        }
        TextView content = (TextView) findViewById(R.id.content);
        // When all four permissions are granted, the builder is empty and the view shows no text.
        content.setText(contentBuilder);
        root.setBackground(DrawableUtils.createRippleBackground(0xE6000000, ScreenMetrics.dpToPx(6), false));
    }

    /**
     * 修改状态栏为黑色字体
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();

        try {
            // This class exists only on MIUI; on other systems the lookup throws, the exception is
            // printed, and nothing changes.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // With the flag as the mask, only that bit changes: it is set for darkmode true and
            // cleared for false.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only touches that no view consumed reach here, and the first one, a down event included,
     * closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

}
