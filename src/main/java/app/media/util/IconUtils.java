package app.media.util;

import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import app.settings.AppInfo;

/**
 * Small app-wide helpers: install time, new-user logging, percent text, toolbar setup.
 */
public class IconUtils {
    /**
     * View elevation exists from API 21.
     */
    public static final boolean supportsElevation = Build.VERSION.SDK_INT >= 21;

    /**
     * New-user events are logged during the first run after install.
     */
    public static boolean isLogEnabled() {
        return AppInfo.isFirstInstall();
    }

    public static long getInstallTime() {
        return AppInfo.getFirstInstallTime();
    }

    /**
     * The stored install time is set and not in the future.
     */
    public static boolean isInstallTimeValid() {
        long time = getInstallTime();
        return time > 0 && time <= System.currentTimeMillis();
    }

    /**
     * Two decimals with '.', e.g. 12.345 gives "12.35".
     */
    public static String formatPercent(double percent) {
        return NumberFormatUtils.formatTwoDecimals(percent);
    }

    /**
     * Makes the toolbar the action bar, with an up button drawn with navIconRes; the activity
     * handles android.R.id.home.
     */
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, int navIconRes) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(navIconRes);
        }
    }
}
