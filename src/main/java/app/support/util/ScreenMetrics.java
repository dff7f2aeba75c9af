package app.support.util;

import android.content.Context;
import android.content.res.Resources;

import app.report.ui.UiUtils;
import f.o.app.AppContext;

/**
 * Screen sizes and dp conversions from the app's display metrics. dp, toPx and dpToPx are the
 * same conversion, rounded to the nearest pixel.
 */
public class ScreenMetrics {

    public static int dpToPx(float dp) {
        return Math.round(dp * density());
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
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

    /**
     * 0 when the system gives no status bar dimension.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavBarHeight(Context context) {
        return UiUtils.getNavigationBarHeight(context);
    }
}
