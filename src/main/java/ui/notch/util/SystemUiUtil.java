/*
 * Static helpers for the system bars: a cached status bar height lookup, and a fullscreen routine
 * that combines a window flag with decor-view visibility flags. Whether it hides navigation
 * depends on the static stickyImmersive switch.
 */
package ui.notch.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.support.util.ScreenMetrics;

public class SystemUiUtil {
    /**
     * -1 means the height has not been read yet.
     */
    public static int cachedHeight = -1;
    // when true, the navigation bar stays visible
    public static boolean stickyImmersive = false;

    public static int getStatusBarHeight(Context context) {
        if (cachedHeight != -1) {
            return cachedHeight;
        }

        if (cachedHeight <= 0) {
            // Whatever ScreenMetrics returns is kept, including 0, so later calls never ask again.
            cachedHeight = ScreenMetrics.getStatusBarHeight(context);
        }
        return cachedHeight;
    }

    /**
     * <p>Puts the window in fullscreen mode.</p>
     * <p>
     * If {@code delayed} is true, the mode is applied again whenever the system bars become visible.
     * </p>
     *
     * @param window
     * @param delayed
     */
    public static void setImmersive(final Window window, boolean delayed) {

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(layoutParams);


        int flagBase = 0;
        int ver = Build.VERSION.SDK_INT;

        if (ver >= Build.VERSION_CODES.JELLY_BEAN) {
            flagBase = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;


            // When stickyImmersive is true, the navigation-hiding flags are left out and the
            // navigation bar stays visible.
            if (!stickyImmersive) {
                flagBase |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }

        // API 19 (KitKat) is where IMMERSIVE_STICKY is available.
        if (ver >= 19) {
            flagBase |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }


        window.getDecorView().setSystemUiVisibility(flagBase);


        // The listener re-applies with delayed false, so it never installs a second listener. It
        // replaces any listener already set on the decor view.
        if (delayed) {
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int i) {
                    if (i == View.VISIBLE) {
                        setImmersive(window, false);
                    }
                }
            });
        }
    }
}
