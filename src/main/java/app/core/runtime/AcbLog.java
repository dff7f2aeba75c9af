/*
 * Writes log lines through android.util.Log only when the app is debuggable, and prefixes every
 * tag with AcbService. The debug, warn and error helpers pass a null tag, so they log under plain
 * AcbService.
 */
package app.core.runtime;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class AcbLog {

    public static void log(Context context, int priority, String tag, String msg) {
        // DebugChecker caches its answer, so only the first call reads the application info.
        if (DebugChecker.checkDebuggable(context)) {
            if(TextUtils.isEmpty(tag)) {
                tag = "AcbService";
            }
            else {
                // For example, tag net logs under AcbService-net.
                tag = "AcbService-" + tag;
            }
            Log.println(priority, tag, msg);
        }
    }

    public static void debug(Context context, String msg) {
        log(context, Log.DEBUG, null, msg);
    }

    public static void warn(Context context, String msg) {
        log(context, Log.WARN, null, msg);
    }

    public static void error(Context context, String msg) {
        log(context, Log.ERROR, null, msg);
    }
}
