/*
 * Configures LottiePermissionGuideActivity with an OPPO auto-start animation, its image folder and
 * a title.
 */
package com.bravoria.jalmezo.permissions;

public class AutoStartOppoGuideActivity extends LottiePermissionGuideActivity {

    @Override
    public String getLottieFile() {
        return "lottie/acb_auto_start_permission_guide_oppo.json";
    }

    @Override
    public String getImageFolder() {
        return "lottie/auto_start_images/";
    }

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_oppo_autostart_permission_guide_above_24;
    }

    /**
     * The empty body has no super call, so the base class's onGuideReady behaviour does not run
     * here.
     */
    @Override
    public void onGuideReady() {

    }
}
