package com.bravoria.jalmezo.permissions;

/**
 * Guide put over the app's system details screen: open its permissions and turn them on.
 */
public class SettingPermissionsGuideActivity extends SimplePermissionGuideActivity {

    @Override
    public int getTitleResId() {
        return R.string.acb_phone_grant_permissions_title;
    }
}
