package com.bravoria.jalmezo.permissions;

/**
 * Oppo guide to the auto-start switch from Android 10, where it sits in the system's app settings.
 */
public class AutoStartSystemGuideActivityOppo10 extends SimplePermissionGuideActivity {

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_grant_autostart_access_title_oppo;
    }
}
