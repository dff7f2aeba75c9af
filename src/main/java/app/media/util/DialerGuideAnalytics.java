/*
 * Sends four fixed debug events through one shared config store. Each method first checks
 * Flags.enabled and returns without logging while it is false, so an event reaches the store only
 * when that flag is set.
 */
package app.media.util;

import f.o.b.a.config.ConfigManager;
import f.o.b.a.config.ConfigStore;
import app.support.util.Flags;

public class DialerGuideAnalytics {
    /**
     * Created once, when the class is first loaded, and shared by all four log methods.
     */
    public static final ConfigStore analytics = ConfigManager.getInstance().createStore("topic-7qq6b9zx5");

    public static void logGuideShow() {
        if (!Flags.enabled) {
            return;
        }
        analytics.logDebug("dialer_guide_show");
    }

    public static void logGuideButtonClick() {
        if (!Flags.enabled) {
            return;
        }
        analytics.logDebug("dialer_guide_btn_click");
    }

    public static void logGuideCancelClick() {
        if (!Flags.enabled) {
            return;
        }
        analytics.logDebug("dialer_guide_cancel_click");
    }

    public static void logSetDefaultSuccess() {
        if (!Flags.enabled) {
            return;
        }
        analytics.logDebug("dialer_set_default_success");
    }
}
