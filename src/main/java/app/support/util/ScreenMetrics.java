package app.support.util;

import android.content.Context;
import android.content.res.Resources;

import f.o.app.AppContext;

/**
 * Screen sizes and dp conversions from the app's display metrics; dpToPx rounds to the nearest
 * pixel.
 */
public class ScreenMetrics {

    public static int dpToPx(float dp) {
        return Math.round(dp * density());
    }

    public static float pxToDp(float px) {
        return px / density();
    }

    private static float density() {
        return AppContext.getApplication().getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    /**
     * 0 when the system has no such dimension.
     */
    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
