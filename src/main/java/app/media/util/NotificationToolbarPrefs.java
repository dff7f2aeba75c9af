/*
 * Keeps two boolean flags in the default preference store: whether the notification toolbar is
 * enabled, and whether its toggle has been touched. Both read false until written, and the touched
 * flag is only ever set to true.
 */
package app.media.util;

import common.base.PreferenceStore;

public class NotificationToolbarPrefs {
    private static final String PREF_KEY_NOTIFICATION_TOOLBAR_ENABLED = "PREF_KEY_NOTIFICATION_TOOLBAR_ENABLED";
    private static final String PREF_KEY_NOTIFICATION_TOOLBAR_TOGGLE_TOUCHED = "PREF_KEY_NOTIFICATION_TOOLBAR_TOGGLE_TOUCHED";

    public static void initToolbar() {
        // An already enabled toolbar is recorded as touched, while a disabled one leaves the flag
        // unchanged.
        if (isToolbarEnabled()) {
            markToggleTouched();
        }
    }

    public static boolean isToolbarEnabled() {
        return PreferenceStore.Companion.getDefault().getBoolean(PREF_KEY_NOTIFICATION_TOOLBAR_ENABLED, false);
    }

    public static void setToolbarEnabled(boolean enable) {
        PreferenceStore.Companion.getDefault().putBoolean(PREF_KEY_NOTIFICATION_TOOLBAR_ENABLED, enable);
    }

    public static boolean isToggleTouched() {
        return PreferenceStore.Companion.getDefault().getBoolean(PREF_KEY_NOTIFICATION_TOOLBAR_TOGGLE_TOUCHED, false);
    }

    public static void markToggleTouched() {
        PreferenceStore.Companion.getDefault().putBoolean(PREF_KEY_NOTIFICATION_TOOLBAR_TOGGLE_TOUCHED, true);
    }
}
