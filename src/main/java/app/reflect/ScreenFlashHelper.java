/*
 * Static helpers for the screen-flash feature: they resolve a ThemeItem by id, detect a
 * right-to-left layout, and log a screen-flash event with device details when the controller is
 * enabled.
 */
package app.reflect;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

import com.bravoria.call.R;

import app.screenflash.ui.ScreenFlashController;
import app.theme.model.ThemeItem;

import f.o.app.AppContext;
import f.o.app.analytics.AnalyticsHelper;

import java.util.regex.Pattern;

public class ScreenFlashHelper {

    /**
     * Evaluated once at class load; true on API 18 and later.
     */
    public static final boolean isJbMr2OrLater = Build.VERSION.SDK_INT >= 18;

    private static final Pattern patternToTrim;

    static {
        patternToTrim = Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
    }


    /**
     * Two ids are special: -1995 builds a new item on each call, and 20000 returns the shared
     * default. Any other id is matched against each item's raw index; the first match wins, and
     * null is returned if none matches.
     */
    public static ThemeItem findItemById(int id) {
        if (id == -1995) {
            ThemeItem item = new ThemeItem();
            // The drawable resource ids are stored as their decimal strings in the path and
            // thumbnail fields.
            item.setFilePath(String.valueOf(R.drawable.acb_phone_call_answer));
            item.setThumbnail(String.valueOf(R.drawable.acb_phone_call_refuse));
            item.setType(2);
            return item;
        } else if (id == 20000) {
            return ThemeItem.DEFAULT_ITEM;
        }

        for (ThemeItem item : ThemeItem.getAllItems()) {
            if (item.getRawIndex() == id) return item;
        }

        return null;
    }

    @TargetApi(17)
    public static boolean isRtlLayout() {
        Context context = AppContext.getApplication();
        Resources res = context.getResources();
        boolean useRtl = false;
        // Layout direction exists only from API 17, so older versions report left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            useRtl = (res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        }

        return useRtl;
    }


    public static void logScreenFlash(String reason) {
        boolean enabled = ScreenFlashController.getInstance().enabled;
        if (enabled) {
            // SDK_INT is sent as a string, for example "30" on API 30. Nothing is recorded while
            // the controller is disabled.
            AnalyticsHelper.recordEventPairs("ScreenFlash_Test",
                    "Reason", reason, "Brand", Build.BRAND, "Model", Build.MODEL, "Version", String.valueOf(Build.VERSION.SDK_INT));
        }
    }
}
