package lib.logging.core;

import android.util.Log;

/**
 * The app's logger: prints through android.util.Log when enabled and the level (Log.VERBOSE..
 * Log.ASSERT) lies within the builder's range.
 */
public class IrgLog {

    private static IrgLogBuilder config = IrgLogBuilder.create();

    public static void init(IrgLogBuilder builder) {
        config = builder;
    }

    public static boolean isLoggable(int level) {
        return config.logEnabled && config.printEnabled && level >= config.minLevel && level <= config.maxLevel;
    }

    public static void log(int level, String message) {
        if (isLoggable(level)) {
            Log.println(level, config.tag, message);
        }
    }
}
