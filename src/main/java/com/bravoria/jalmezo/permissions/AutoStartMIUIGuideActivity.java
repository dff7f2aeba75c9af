/*
 * Configures LottiePermissionGuideActivity for MIUI auto-start with an animation asset, the image
 * folder it draws from and the title string.
 */
package com.bravoria.jalmezo.permissions;

public class AutoStartMIUIGuideActivity extends LottiePermissionGuideActivity {
    @Override
    public String getLottieFile() {
        return "lottie/acb_phone_permission_auto_start.json";
    }

    @Override
    public String getImageFolder() {
        return "lottie/auto_start_images/";
    }

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_grant_autostart_access_title_miui;
    }
}
