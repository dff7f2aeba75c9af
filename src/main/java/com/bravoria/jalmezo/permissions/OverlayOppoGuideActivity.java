package com.bravoria.jalmezo.permissions;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Oppo guide to the "display over other apps" switch; the setting's name changed with Android O.
 */
public class OverlayOppoGuideActivity extends SimplePermissionGuideActivity {

    /**
     * The guide string with the app's name put in bold for its "%1$s".
     */
    public static CharSequence getGuideText(Context context, int strRes) {
        return Html.fromHtml(context.getString(strRes, context.getString(R.string.acb_phone_guide_app_name)));
    }

    @Override
    public int getTitleResId() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? R.string.acb_phone_oppo_overlay_permission_guide_above_26
                : R.string.acb_phone_oppo_overlay_permission_guide_above_24;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(getGuideText(this, getTitleResId()));
    }
}
