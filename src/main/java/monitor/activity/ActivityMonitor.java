package monitor.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens shown over the keyguard; the one that attaches last replaces the others, so
 * only one lock screen stays open.
 */
public class ActivityMonitor {
    private static final ActivityMonitor INSTANCE = new ActivityMonitor();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityMonitor getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void attach(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity other = it.next().get();
            if (other == null || other.isFinishing() || other.isDestroyed()) {
                it.remove();
            } else if (other != activity) {
                other.finish();
                it.remove();
            }
        }
    }
}
