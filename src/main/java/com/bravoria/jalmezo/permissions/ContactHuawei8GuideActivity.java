/*
 * Configures LottiePermissionGuideActivity with a Huawei contact animation and title, and returns
 * null for the image folder.
 */
package com.bravoria.jalmezo.permissions;

public class ContactHuawei8GuideActivity extends LottiePermissionGuideActivity {
    @Override
    public String getLottieFile() {
        return "lottie/acb_contact_permission_contact_huawei8.json";
    }

    @Override
    public String getImageFolder() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_grant_contact_huawei_8_title;
    }

}
