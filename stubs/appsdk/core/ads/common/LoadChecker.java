// Stand-in for the ad mediation SDK's load check: a load that names a network type ("WIFI",
// "MOBILE") needs an active network of that type; no requirement always passes.
package appsdk.core.ads.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class LoadChecker {
    private LoadChecker() {
    }

    public static boolean isSatisfied(Context context, String networkType) {
        if (networkType == null || networkType.isEmpty()) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && networkType.equalsIgnoreCase(info.getTypeName());
    }
}
