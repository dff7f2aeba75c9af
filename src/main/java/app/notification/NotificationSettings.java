/*
 * Reads notification display settings from RemoteConfig under the Application, NotificationAccess
 * path. Each read passes a default: the interval is in hours, the maximum show time defaults to 3,
 * and both show flags default to true.
 */
package app.notification;

import app.settings.RemoteConfig;

public class NotificationSettings {

    public static long getShowIntervalMillis() {
        // The float hours are multiplied before the cast, so 1.5 gives 5,400,000
        // ms; the 0.0 default gives 0.
        return (long) (RemoteConfig.getFloat(0.0F, "Application", "NotificationAccess",
                "OutsideApp", "ShowInterval") * 60.0 * 60 * 1000);
    }

    public static int getMaxShowTime() {
        // The first argument, 3, is the value returned when the key has no setting.
        return RemoteConfig.getIntOrDefault(3, "Application", "NotificationAccess",
                "OutsideApp", "ShowMaxTime");
    }

    public static boolean isInsideAppShown() {
        return RemoteConfig.getBoolean(true, "Application", "NotificationAccess", "InsideApp", "Show");
    }

    public static boolean isOutsideAppShown() {
        return RemoteConfig.getBoolean(true, "Application", "NotificationAccess", "OutsideApp", "Show");
    }

}
