package app.support.util.compat;

import app.support.util.SpecialPermissions;
import f.o.app.AppContext;

/**
 * How the app works around what a phone allows.
 */
public class FeatureFlags {

    /**
     * An overlay window shows over other apps more surely than an activity started from the
     * background, but only with the overlay grant.
     */
    public static boolean prefersFloatingWindow() {
        return SpecialPermissions.canDrawOverlays(AppContext.getApplication());
    }

    /**
     * MIUI holds back activities started from the background right away (its own "background
     * pop-up" permission); a short delay lets the start through.
     */
    public static boolean needsDelayedLaunch() {
        return app.support.util.device.FeatureFlags.isMiui();
    }

    /**
     * Vivo's permission manager answers the runtime check "granted" for what it still blocks, so
     * permissions are checked by use there.
     */
    public static boolean useCustomPermissionCheck() {
        return app.support.util.device.FeatureFlags.isVivo();
    }
}
