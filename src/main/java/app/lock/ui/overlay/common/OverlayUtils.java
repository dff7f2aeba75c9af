package app.lock.ui.overlay.common;

import android.os.Build;

public class OverlayUtils {

    /**
     * Translucent system bars (API 19+) let an overlay draw under the status bar; without them it
     * needs the full-screen flag.
     */
    public static boolean isFullScreenAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
