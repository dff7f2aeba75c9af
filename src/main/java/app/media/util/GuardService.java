/*
 * Decides whether PermanentService should run and starts or stops it to match. checkAlive is the
 * entry point: it needs ScreenFlashController initialised, then keeps the service while the
 * screen-flash preference is on, PermissionChecker reports permission, or ProcessMonitor is
 * running. Starting and stopping happen only below Android O; on O and later these calls leave the
 * service alone.
 */
package app.media.util;

import android.content.Intent;
import android.os.Build;

import app.screenflash.ui.ScreenFlashController;
import app.screenflash.ui.ScreenFlashPrefs;
import app.ui.overlay.PermissionChecker;
import app.ui.popup.process.ProcessMonitor;
import com.zensano.cn.PermanentService;
import com.tencent.bugly.crashreport.CrashReport;
import f.o.app.AppContext;

public class GuardService {

    public static String guardProcessName;

    public static void checkAlive() {
        // Check ScreenFlashManager initialization
        if (!ScreenFlashController.isInitialized()) {
            // An uninitialised controller is reported as a caught exception and the check ends
            // with the service left as it was.
            CrashReport.postCatchedException(new Throwable("ScreenFlashManager not init when checkAliveForProcess!!!"));
            return;
        }

        // Example: flash off, no permission but the monitor running still gives true and keeps the
        // service; only all three false stops it.
        boolean needGuardProcess = ScreenFlashPrefs.isScreenFlashOn() || PermissionChecker.hasPermission() || ProcessMonitor.isRunning();
        String msg = "Guard Process enable = " + needGuardProcess;
        if (needGuardProcess) {
            startGuard();
        } else {
            stopPermanentService();
        }
    }

    public static void startGuard() {
        startPermanentService(false, false, guardProcessName, null);
    }

    public static void startPermanentService(boolean force, boolean keepAliveDisplayOff, String name, final GuardListener onStart) {
        // The service is only started directly below Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                Intent intent = new Intent(AppContext.getApplication(), PermanentService.class);
                AppContext.getApplication().startService(intent);
            } catch (Exception e) {
                // ignore
            }
        }
    }


    public static void stopPermanentService() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent(AppContext.getApplication(), PermanentService.class);
            AppContext.getApplication().stopService(intent);
        }
    }


    public static class GuardListener {
    }
}
