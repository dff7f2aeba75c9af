package app.notification2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.text.format.DateUtils;
import android.view.View;

import com.calbefen.R;

import f.o.app.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 时间转换工具类
 */
public class TimeFormatUtils {

    static {
        int sdk = Build.VERSION.SDK_INT;

        // 首尾空格或换行匹配
        Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
    }

    /**
     * Under 10 minutes (600000 ms) the result is whole minutes ago, at least 1. For example,
     * 150000 ms gives 2 and 20000 ms gives 1. A timestamp in the future also gives 1. Older times
     * from today use "h:mm" (12-hour, no AM/PM); earlier days use "MM/dd".
     */
    public static String formatTimeAgo(long when) {
        long timeCost = System.currentTimeMillis() - when;
        String timeAgo;
        if (timeCost < 600000L) {
            timeAgo = String.format(AppContext.
                            getApplication().
                            getString(R.string.acb_message_time_ago),
                    Math.max(1L, timeCost / 60000L));
        } else {
            if (DateUtils.isToday(when)) {
                timeAgo = new SimpleDateFormat("h:mm", getLocale(AppContext.getApplication())).format(new Date(when));
            } else {
                timeAgo = new SimpleDateFormat("MM/dd", getLocale(AppContext.getApplication())).format(new Date(when));
            }
        }
        return timeAgo;
    }

    /**
     * On API 24 and up, the first locale of the configuration's list is used; older versions read
     * the single locale field. The JVM default is used when either gives null.
     */
    public static Locale getLocale(Context context) {
        Locale locale;
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        if (null == locale) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Determines whether or not the resources of the application have a right-to-left
     * Configuration or not.
     * <p>
     * If the Build.VERSION is less than 17, this always returns false.
     * Otherwise, this returns whether or not the Configuration
     * has a right-to-left layout direction.
     *
     * @return true if resources have right-to-left layout, false otherwise.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isRtlLayout() {
        Resources resources = AppContext.getApplication().getResources();
        boolean isRtl;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isRtl = resources.getConfiguration().getLayoutDirection()
                    == View.LAYOUT_DIRECTION_RTL;
        } else {
            return false;
        }
        return isRtl;
    }

    /**
     * 测量屏幕是否点亮
     */
    public static boolean isScreenOn3(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();
    }
}
