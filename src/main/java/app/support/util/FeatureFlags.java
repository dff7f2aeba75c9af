package app.support.util;

/**
 * The flash screen's activity mode is off where the overlay window is preferred.
 */
public class FeatureFlags {

    public static boolean isFeatureOff() {
        return app.support.util.compat.FeatureFlags.prefersFloatingWindow();
    }
}
