/*
 * Runs two steps in order. First it stops the runtime's finalizer watchdog daemon through
 * reflection. Then it reads a remote boolean flag, but only when the support flags are enabled and
 * the build is Nougat or later.
 */
package app;

import app.settings.RemoteConfig;
import app.support.util.SupportFlags;
import app.util.device.BuildVersion;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DaemonUtil {
    public static void stopDaemons() {
        stopFinalizerWatchdog();
        reportHuaweiHighVersionAd();
    }

    public static void stopFinalizerWatchdog() {
        try {
            // Stops the runtime's FinalizerWatchdogDaemon through reflection.
            Class cls = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            // The stop method is declared on the superclass, so it is looked up there, while
            // INSTANCE is a static field read with a null receiver.
            Method stopMethod = cls.getSuperclass().getDeclaredMethod("stop");
            stopMethod.setAccessible(true);
            Field instanceField = cls.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            stopMethod.invoke(instanceField.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportHuaweiHighVersionAd() {
        if (SupportFlags.enabled) {
            if (BuildVersion.isNougatOrLater) {
                RemoteConfig.getBoolean(false, "Application", "HuaWeiHighVersionAd");
            }
        }
    }

}
