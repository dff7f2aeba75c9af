/*
 * Reports whether the app is flagged debuggable, reading the ApplicationInfo flags once and
 * caching the answer in a static field.
 */
package app.core.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugChecker {

    public static Boolean debuggableCache = null;

    public static boolean checkDebuggable(Context context) {
        // Once the cache is set, the context argument is ignored.
        if(debuggableCache != null) {
            return debuggableCache.booleanValue();
        }

        ApplicationInfo appInfo = context.getApplicationInfo();

        int debugValue =  appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE;
        boolean result = (debugValue != 0);
        debuggableCache = new Boolean(result);
        return result;
    }
}
