package app.support.util;

import app.support.util.device.FeatureFlags;

/**
 * Set on Huawei phones, where the Huawei-only remote settings apply.
 */
public class SupportFlags {
    public static boolean enabled = FeatureFlags.isHuawei();
}
