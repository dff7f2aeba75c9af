/*
 * Static preference access for the module: the master on/off switch with its change event, the
 * global theme selector index that notifies the controller's listener on change, integer helpers
 * and a counter, and the theme image path kept in its own preferences file.
 */
package app.screenflash.ui;

import android.text.TextUtils;

import f.o.b.a.events.EventBus;
import app.settings.PrefsStore;
import app.support.util.PrefsHelper;

public class ScreenFlashPrefs {
    public static final String PREFS_SCREEN_FLASH_SELECTOR_INDEX = "PREFS_SCREEN_FLASH_SELECTOR_INDEX";


    /**
     * With nothing stored, the host's isFirstRun decides, so the controller must already be
     * initialised.
     */
    public static boolean isScreenFlashOn() {
        return PrefsStore.getDefault().getBoolean("prefs_screen_flash", ScreenFlashController.getInstance().getHost().isFirstRun());
    }

    /**
     * Every call posts NOTIFY_CHANGE_SCREEN_FLASH, whether enabling or disabling; only enabling
     * writes the opened-before flag and the guide dialog tag.
     */
    public static void setScreenFlashEnabled(boolean enabled) {
        PrefsStore.getDefault().putBoolean("prefs_screen_flash", enabled);
        if (enabled) {
            //标记screenflash开启过
            PrefsStore.getDefault().putBoolean("prefs_is_module_opened_before", true);
        }
        //恢复screenflash主开关时进行指南弹窗存tag
        if (enabled) {
            setIntPref("ShowScreenFlashGuideDialog", 0x1FFFFFFF);
        }
        EventBus.post("NOTIFY_CHANGE_SCREEN_FLASH");
    }

    public static int getIntPref(String key, int defVal) {
        return PrefsStore.getDefault().getInt(key, defVal);
    }

    public static void setIntPref(String key, int val) {
        PrefsStore.getDefault().putInt(key, val);
    }

    public static void setSelectorIndex(String url, int typeIndex, String compatUrl) {
        // Only the global selector key triggers a notification, and only when the value changes:
        // storing 2 over a stored 2 writes without notifying. Other keys are just stored.
        if (TextUtils.equals(url, PREFS_SCREEN_FLASH_SELECTOR_INDEX)) {
            int prevIndex = PrefsStore.getDefault().getInt(url, 0);
            if (typeIndex != prevIndex) {
                ScreenFlashController.getInstance().notifyChange(compatUrl);
            }
        }
        PrefsStore.getDefault().putInt(url, typeIndex);
    }

    /**
     * A missing key counts from 0, so the first call returns 1.
     */
    public static int incrementCounter(String key) {
        int count = PrefsStore.getDefault().getInt(key, 0);
        count = count + 1;
        PrefsStore.getDefault().putInt(key, count);
        return count;
    }

    public static String getThemeImagePath() {
        // Read from the separate "screen_flash_settings" file, with "" when nothing was stored.
        return PrefsHelper.getInstance("screen_flash_settings").getString("screen_flash_theme_image_path", "");
    }
}
