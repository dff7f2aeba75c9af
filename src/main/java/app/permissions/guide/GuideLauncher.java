/*
 * Starts guide screens from the application context; each screen walks the user through enabling
 * one permission or setting. Every method except the overlay guide does nothing below Android N
 * (API 24). The auto-start guide picks one of three screens by SDK level.
 */
package app.permissions.guide;

import android.os.Build;

import com.bravoria.jalmezo.permissions.AutoStartAboveOOppoGuideActivity;
import com.bravoria.jalmezo.permissions.AutoStartOppoGuideActivity;
import com.bravoria.jalmezo.permissions.AutoStartSystemGuideActivityOppo10;
import com.bravoria.jalmezo.permissions.DangerousOppoGuideActivity;
import com.bravoria.jalmezo.permissions.NAOppoGuideActivity;
import com.bravoria.jalmezo.permissions.NotificationManagementOppoGuideActivity;
import com.bravoria.jalmezo.permissions.OverlayOppoGuideActivity;
import com.bravoria.jalmezo.permissions.PhoneOppoGuideActivity;

import f.o.app.AppContext;
import app.support.util.IntentLauncher;

public class GuideLauncher {

    public static void openOverlayGuide() {
        // No SDK check, so this guide starts on every version.
        IntentLauncher.start(AppContext.getApplication(), OverlayOppoGuideActivity.class);
    }

    public static void openNaGuide() {
        // Below API 24 the call returns without starting anything, and the caller gets no signal
        // of that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentLauncher.start(AppContext.getApplication(), NAOppoGuideActivity.class);
        }
    }

    public static void openPhoneGuide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentLauncher.start(AppContext.getApplication(), PhoneOppoGuideActivity.class);
        }
    }

    public static void openDangerousGuide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentLauncher.start(AppContext.getApplication(), DangerousOppoGuideActivity.class);
        }
    }

    public static void openAutoStartGuide() {
        // Checked from newest to oldest so each device gets exactly one screen: API 29 and up gets
        // the Q screen, 26 to 28 the O screen, 24 to 25 the N screen, and below 24 nothing starts.
        // For example, API 27 fails the first test and passes the second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IntentLauncher.start(AppContext.getApplication(), AutoStartSystemGuideActivityOppo10.class);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IntentLauncher.start(AppContext.getApplication(), AutoStartAboveOOppoGuideActivity.class);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentLauncher.start(AppContext.getApplication(), AutoStartOppoGuideActivity.class);
        }
    }

    public static void openNotificationGuide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentLauncher.start(AppContext.getApplication(), NotificationManagementOppoGuideActivity.class);
        }
    }
}
