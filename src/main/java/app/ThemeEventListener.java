/*
 * Turns screen-flash events into analytics reports. A change sends a set-success event with its
 * type. A selection is logged to ThemeLogger, and when icon logging is enabled a deferred new-user
 * report is also handed to the desktop prefs helper under a once-only key. The new-user report
 * searches the cached themes for one whose index matches the selected string and sends its name,
 * or Null when none matches.
 */
package app;

import app.media.util.EventReporter;
import app.media.util.IconUtils;
import app.screenflash.theme.ThemeLogger;
import app.screenflash.theme.ThemeRepository;
import app.screenflash.ui.ScreenFlashController;
import app.support.util.PrefsHelper;
import app.theme.model.ThemeItem;

import java.util.Iterator;

public class ThemeEventListener implements ScreenFlashController.SelectionListener {

    public ThemeEventListener(AppBootstrap bootstrap) {
    }

    @Override
    public void onChanged(String str) {
        EventReporter.report("JalmeZo_Set_Success",
                "type", str);
    }

    @Override
    public void onSelectionChanged(String str) {
        if (IconUtils.isLogEnabled()) {
            PrefsHelper.getInstance("desktop.prefs").runOnce(new DeferredLogTask(this, str), "flash_show_log_once");
        }
        ThemeLogger.getInstance().logSelection(str);

    }

    public final void logThemeSetNewUser(String str) {
        ThemeItem theme = null;
        Iterator it = ThemeRepository.getAllCachedThemes().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ThemeItem item = (Theme) it.next();
            // The string is compared with String.valueOf of the index, so for index 3 only the
            // exact string "3" matches.
            if (String.valueOf(item.getIndex()).equals(str)) {
                theme = item;
                break;
            }
        }
        // When no cached theme matches, the report still goes out, with the name Null.
        EventReporter.report("JalmeZo_ScreenFlash_Set_NewUser",
                "themename", theme != null ? theme.getName() : "Null");
    }

    public static void logThemeInBackground(ThemeEventListener listener, String str) {
        listener.logThemeSetNewUser(str);
    }
}
