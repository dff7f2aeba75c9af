/*
 * Adds the fullscreen flag to the given activity's window, hiding the status bar.
 */
package app.media.util;

import android.app.Activity;
import android.view.WindowManager;

public class FullscreenHelper {
    public static void setFullscreen(Activity activity) {
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
