package app.feature.boost;

import com.tormerio.device.clean.memory.HSAppMemory;

import java.util.ArrayList;
import java.util.List;

import f.o.app.analytics.AnalyticsHelper;

/**
 * Follows one charging improver flow: the screen shows, a scan finds apps, the user cleans them,
 * postpones or leaves. The apps of the last result are the ones a clean stops.
 */
public class BatteryBoostTracker {
    private static final BatteryBoostTracker INSTANCE = new BatteryBoostTracker();
    private List<HSAppMemory> resultApps = new ArrayList<>();
    private boolean cleaning;

    public static BatteryBoostTracker getInstance() {
        return INSTANCE;
    }

    public void trackScreen() {
        resultApps = new ArrayList<>();
        cleaning = false;
    }

    public void logEvent(String event, String... keyAndValues) {
        AnalyticsHelper.recordEventPairs(event, keyAndValues);
    }

    /**
     * Leaving with Back is refused once cleaning has begun.
     */
    public boolean isBackAllowed() {
        return !cleaning;
    }

    public void beginScan() {
        cleaning = true;
    }

    public void logResult(boolean found, List<HSAppMemory> apps) {
        resultApps = found ? new ArrayList<>(apps) : new ArrayList<HSAppMemory>();
    }

    public List<HSAppMemory> getResultApps() {
        return resultApps;
    }

    public void endResult() {
        cleaning = false;
    }

    public void trackLater() {
        resultApps = new ArrayList<>();
    }

    public void finishFlow() {
        resultApps = new ArrayList<>();
        cleaning = false;
    }
}
