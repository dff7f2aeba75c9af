package lib.device.core.common;

import app.settings.PrefsStore;
import app.usage.monitor.MobileUsageMonitor;
import f.o.app.AppContext;

/**
 * Applies the stored monitor settings: the mobile data monitor resumes when it was left enabled.
 */
public class MonitorSettingsInitializer {

    public static void init() {
        if (PrefsStore.create(AppContext.getApplication(), "AppUsageMonitor").getBoolean("MobileUsage_Monitor_Enable", false)) {
            MobileUsageMonitor.getInstance();
        }
    }
}
