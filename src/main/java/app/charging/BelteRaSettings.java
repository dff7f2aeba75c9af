package app.charging;

import f.o.b.a.events.EventBus;
import app.settings.PrefsStore;
import app.settings.RemoteConfig;

public class BelteRaSettings {
    /**
     * Preference key for the charging report feature.
     */
    private static final String PREFS_CHARGING_REPORT_ENABLED = "pref_key_is_charging_report_enabled";

    /**
     * Whether the report switch is on by default.
     * This value is read from the remote config.
     * @return If report switch is on by default.
     */
    public static boolean isDefaultSwitchOn() {
        return RemoteConfig.getBoolean(false, "Application", "BelteRa", "DefaultSwitch");
    }

    /** @return Whether the charging report feature is enabled. */
    public static boolean isBelteRaEnabled() {
        final boolean isDefaultSwitchOn = isDefaultSwitchOn();
        // When the remote default is on and the user has never chosen, the on value is stored, so
        // a later remote change to off leaves these users enabled. With the default off nothing is
        // written, so a later remote change to on still takes effect.
        if (isDefaultSwitchOn && !PrefsStore.getDefault().contains(PREFS_CHARGING_REPORT_ENABLED)) {
            PrefsStore.getDefault().putBoolean(PREFS_CHARGING_REPORT_ENABLED, true);
        }
        return PrefsStore.getDefault().getBoolean(PREFS_CHARGING_REPORT_ENABLED, isDefaultSwitchOn);
    }

    /**
     * Whether the charging module is enabled.
     */
    private static final String PREFS_CHARGING_MODULE_ENABLED = "PREFS_CHARGING_MODULE_ENABLED";

    /**
     * Set once the charging module has been enabled.
     */
    private static final String PREFS_CHARGING_MODULE_ENABLED_TOKEN = "PREFS_CHARGING_MODULE_ENABLED_TOKEN";

    /**
     * Set the charging detect module preference.
     */
    public static void setChargingModuleEnabled(boolean enabled) {
        String msg = "setChargingModulePreferenceEnabled: " + enabled;

        PrefsStore.getDefault().putBoolean(PREFS_CHARGING_MODULE_ENABLED, enabled);
        if (enabled) {
            // The token is only ever set to true here and never cleared, so it records that the
            // module was enabled at least once.
            PrefsStore.getDefault().putBoolean(PREFS_CHARGING_MODULE_ENABLED_TOKEN, true);
        }
    }

    /**
     * Sets whether charging report is enabled and posts a change event.
     * @param enabled Whether charging report feature is enabled.
     */
    public static void setBelteRaEnabled(boolean enabled) {
        PrefsStore.getDefault().putBoolean(PREFS_CHARGING_REPORT_ENABLED, enabled);
        // Posted after the write, so handlers that read the preference see the new value.
        EventBus.post("event_charging_report_enable_changed");
    }
}
