/*
 * Configures LottiePermissionGuideActivity with a MIUI background pop-up animation and title, and
 * returns null for the image folder.
 */
package com.bravoria.jalmezo.permissions;

public class BackgroundPopupMIUIGuideActivity extends LottiePermissionGuideActivity {

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_grant_background_popup_title_miui;
    }

    @Override
    public String getLottieFile() {
        return "lottie/acb_phone_permission_bg_pop.json";
    }

    @Override
    public String getImageFolder() {
        return null;
    }
}
