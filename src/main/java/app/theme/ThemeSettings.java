/*
 * Reads and writes the preferences behind a themed screen-flash feature and broadcasts changes to
 * its on/off switch. setThemeEnabled saves the switch and then posts a refresh event with the new
 * value in a BundleStore. applyTheme saves the sound flag and the theme's display name through
 * PrefsHelper, but saves the theme index through ScreenFlashPrefs.
 */
package app.theme;

import app.Theme;
import f.o.b.a.events.EventBus;
import app.settings.BundleStore;
import f.a.a.incall.WechatFlashManager;
import app.screenflash.ui.ScreenFlashPrefs;
import app.support.util.PrefsHelper;

public class ThemeSettings {

    public static boolean isThemeEnabled() {
        // An unset switch counts as on, but the result is still false unless WechatFlashManager
        // reports isOreoOrLater.
        return PrefsHelper.getDefault().getBoolean("prefs_we_chat_theme_switch", true) && WechatFlashManager.getInstance().isOreoOrLater();
    }

    public static void setThemeEnabled(boolean enabled) {
        PrefsHelper.getDefault().putBoolean("prefs_we_chat_theme_switch", enabled);
        sendThemeChangeNotification(enabled);
    }

    public static void sendThemeChangeNotification(boolean enabled) {
        BundleStore bundleStore = new BundleStore();
        bundleStore.putBoolean("hs_bundle_we_chat_theme_enable", enabled);
        EventBus.post("notification_refresh_we_chat_ui", bundleStore);
    }

    public static void applyTheme(Theme theme, boolean isSound) {
        PrefsHelper.getDefault().putBoolean("prefs_is_video_sound", isSound);
        PrefsHelper.getDefault().putString("prefs_screen_flash_we_chat_theme_video_file_name", theme.getDisplayName());
        ScreenFlashPrefs.setIntPref("prefs_screen_flash_we_chat_theme_id", theme.getIndex());
    }

    public static String getVideoFileName() {
        // Returns an empty string until applyTheme has stored a name.
        return PrefsHelper.getDefault().getString("prefs_screen_flash_we_chat_theme_video_file_name", "");
    }
}
