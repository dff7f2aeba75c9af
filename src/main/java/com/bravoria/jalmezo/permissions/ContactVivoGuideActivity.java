/*
 * A Vivo variant of the contact guide. It reuses the MIUI contact layout but asks
 * VivoPermissionChecker which of write contacts, read contacts, read call log and storage are
 * missing. It joins the Vivo-specific names with the shared splitter. The window setup matches the
 * other guides without the MIUI flag, and the screen closes on the first touch that no view
 * handles.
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
import app.support.util.device.VivoPermissionChecker;

public class ContactVivoGuideActivity extends AppCompatActivity {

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

        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The join rule matches the MIUI guide, with a fixed order and the splitter only between
        // items; for example, missing read-contact and storage give read-contact, then the
        // splitter, then storage.
        String splitter = getString(R.string.acb_phone_permission_splitter);
        StringBuilder contentBuilder = new StringBuilder();
        if (!VivoPermissionChecker.hasContactWrite(this)) {
            contentBuilder.append(getString(R.string.acb_phone_vivo_permission_write_contact));
        }
        if (!VivoPermissionChecker.hasContactRead(this)) {
            if (contentBuilder.length() != 0) contentBuilder.append(splitter);
            contentBuilder.append(getString(R.string.acb_phone_vivo_permission_read_contact));
        }
        if (!VivoPermissionChecker.hasCallLogRead(this)) {
            if (contentBuilder.length() != 0) contentBuilder.append(splitter);
            contentBuilder.append(getString(R.string.acb_phone_vivo_permission_read_call_log));
        }
        // The storage check takes no context, unlike the other three.
        if (!VivoPermissionChecker.hasStorageRead()) {
            if (contentBuilder.length() != 0) contentBuilder.append(splitter);
            contentBuilder.append(getString(R.string.acb_phone_vivo_permission_read_storage));
        }
        TextView content = (TextView) findViewById(R.id.content);
        // If every check passes, the text is empty.
        content.setText(contentBuilder);
        root.setBackground(DrawableUtils.createRippleBackground(0xE6000000, ScreenMetrics.dpToPx(6), false));
    }


    /**
     * Only touches that no view consumed arrive here, and the first one closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

}
