/*
 * Configures LottiePermissionGuideActivity with an OPPO permission animation, the auto-start image
 * folder and a title.
 */
package com.bravoria.jalmezo.permissions;

public class DangerousOppoGuideActivity extends LottiePermissionGuideActivity {

    @Override
    public String getLottieFile() {
        return "lottie/acb_dangerous_permission_guide_oppo.json";
    }

    @Override
    public String getImageFolder() {
        return "lottie/auto_start_images/";
    }

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_oppo_dangerous_permission_guide;
    }

    /**
     * The empty body has no super call, so the base class's onGuideReady behaviour is skipped.
     */
    @Override
    public void onGuideReady() {

    }
}
