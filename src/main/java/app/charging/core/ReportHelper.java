package app.charging.core;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import f.o.app.AppContext;

/**
 * Tells the charging report whether the user can see it now: the screen is on and the keyguard
 * is gone. The keyguard may still report itself locked for a moment after the dismiss broadcast,
 * so a dismissal counts as unlocked for DISMISS_GRACE_MILLIS.
 */
public class ReportHelper {
    private static final long DISMISS_GRACE_MILLIS = 2000;
    private static ReportHelper instance;

    private long dismissedAt = -DISMISS_GRACE_MILLIS;

    public static synchronized ReportHelper getInstance() {
        if (instance == null) {
            instance = new ReportHelper();
        }
        return instance;
    }

    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) AppContext.getApplication().getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }

    public boolean isUnlocked() {
        if (SystemClock.elapsedRealtime() - dismissedAt < DISMISS_GRACE_MILLIS) {
            return true;
        }
        KeyguardManager km = (KeyguardManager) AppContext.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        return km == null || !km.isKeyguardLocked();
    }

    public void onDismissed() {
        dismissedAt = SystemClock.elapsedRealtime();
    }
}
