package app.support.util;

import android.content.pm.PackageManager;

import f.o.app.AppContext;

public class DeviceUtils {

    /**
     * Whether the device has a phone part, so that it gets calls and SMS.
     */
    public static boolean isSupported() {
        return AppContext.getApplication().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
