/*
 * Configures LottiePermissionGuideActivity with another Huawei contact animation and title, and
 * returns null for the image folder.
 */
package com.bravoria.jalmezo.permissions;

public class ContactHuawei9GuideActivity extends LottiePermissionGuideActivity {
    @Override
    public String getLottieFile() {
        return "lottie/acb_contact_permission_contact_huawei9.json";
    }

    @Override
    public String getImageFolder() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_grant_contact_huawei_9_title;
    }

}
