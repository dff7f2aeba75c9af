/*
 * Chooses the guide title by checking device vendor flags and falls back to a generic title; the
 * rest of the screen comes from SimplePermissionGuideActivity.
 */
package com.bravoria.jalmezo.permissions;

import app.support.util.device.FeatureFlags;

public class AutoStartGuideActivity extends SimplePermissionGuideActivity {

    @Override
    public int getTitleResId() {
        // The checks run in this order and the first match wins.
        if (FeatureFlags.isHuawei()) {
            return R.string.acb_phone_grant_autostart_access_title_huawei;
        } else if (FeatureFlags.isOppo()) {
            return R.string.acb_phone_grant_autostart_access_title_oppo;
        } else if (FeatureFlags.isVivo()) {
            return R.string.acb_phone_grant_autostart_access_title_vivo;
        } else if (FeatureFlags.isMiui()) {
            return R.string.acb_phone_grant_autostart_access_title_miui;
        } else {
            return R.string.acb_phone_grant_autostart_access_title;
        }
    }
}
