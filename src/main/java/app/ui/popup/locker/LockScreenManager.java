package app.ui.popup.locker;

import monitor.activity.ActivityMonitor;

/**
 * Once the feed locker has been on screen for a moment, the other lock screens (the charging
 * screen) step aside.
 */
public class LockScreenManager {
    private static final LockScreenManager INSTANCE = new LockScreenManager();

    public static LockScreenManager getInstance() {
        return INSTANCE;
    }

    public void hide() {
        ActivityMonitor.getInstance().attach(null);
    }
}
