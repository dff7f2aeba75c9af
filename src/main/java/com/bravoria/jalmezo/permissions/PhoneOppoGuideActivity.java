package com.bravoria.jalmezo.permissions;

/**
 * Oppo guide to the phone permission.
 */
public class PhoneOppoGuideActivity extends OverlayOppoGuideActivity {

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_oppo_phone_permission_guide;
    }
}
