package com.bravoria.jalmezo.permissions;

/**
 * Oppo guide to the app's switch in notification management.
 */
public class NotificationManagementOppoGuideActivity extends OverlayOppoGuideActivity {

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_oppo_notificationmanagement_permission_guide;
    }
}
