package app.feature.boost;

import com.tormerio.device.clean.memory.HSAppMemory;

import java.util.ArrayList;
import java.util.List;

import app.main.core.boost.BoostManager;
import app.settings.PrefsStore;

/**
 * Stops the apps that drain the battery: those of the tracker's last result, or, when the user
 * cleans before the scan has found any, the running apps listed by prepare.
 */
public class BatteryBoostController {
    private static final String PREF_CLEAN_ENABLED = "pref_key_charging_improver_enabled";
    private static boolean scanning;

    public static void prepare() {
        BoostManager.getInstance().prepare();
    }

    public static void setScanning(boolean isScanning) {
        scanning = isScanning;
    }

    /**
     * A clean already under way is not started again.
     */
    public static void startClean() {
        if (scanning) {
            return;
        }
        List<String> packages = null;
        List<HSAppMemory> apps = BatteryBoostTracker.getInstance().getResultApps();
        if (!apps.isEmpty()) {
            packages = new ArrayList<>();
            for (HSAppMemory app : apps) {
                packages.add(app.getPackageName());
            }
        }
        BoostManager.getInstance().boost(packages);
    }

    public static void setHasCleanEnabled(boolean enabled) {
        PrefsStore.getDefault().putBoolean(PREF_CLEAN_ENABLED, enabled);
    }

    public static boolean isCleanEnabled() {
        return PrefsStore.getDefault().getBoolean(PREF_CLEAN_ENABLED, true);
    }
}
