package com.bravoria.jalmezo.permissions;

/**
 * Oppo guide to the notification access switch.
 */
public class NAOppoGuideActivity extends OverlayOppoGuideActivity {

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_oppo_na_permission_guide;
    }
}
