package app.support.util;

import android.os.Build;

public class SystemFlags {
    /**
     * The system bars can be hidden and shown again (immersive mode) from API 19.
     */
    public static final boolean systemUiSupported = Build.VERSION.SDK_INT >= 19;
}
