package app.support.util;

public class SupportUtils {

    /**
     * Other apps' media sessions can be reached only while this app's notification listener is
     * enabled.
     */
    public static boolean isSupported() {
        return SpecialPermissions.isNotificationEnabled();
    }
}
