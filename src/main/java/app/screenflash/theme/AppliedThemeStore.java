/*
 * Keeps the applied screen flash theme strings in preferences as a list, each identified by the
 * second backtick-separated field of the string. saveTheme replaces any entry with the same id and
 * appends the new string, and findThemeById parses the first matching entry into a Theme.
 */
package app.screenflash.theme;

import android.text.TextUtils;

import app.Theme;
import app.support.util.PrefsHelper;

import java.util.Iterator;
import java.util.List;

public class AppliedThemeStore {
    public AppliedThemeStore() {
    }

    public static AppliedThemeStore getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        public static final AppliedThemeStore instance = new AppliedThemeStore();
        public static AppliedThemeStore getInstance() {
            return instance;
        }
    }

    /**
     * Strings whose id cannot be extracted are not stored.
     */
    public void saveTheme(String themeStr) {
        String id = extractThemeId(themeStr);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        List<String> themeStrList = getAppliedThemes();
        Iterator iterator = themeStrList.iterator();
        while(iterator.hasNext()) {
            String str = (String) iterator.next();
            String savedId = extractThemeId(str);
            // Only the first entry with a matching id is removed. The loop then stops, so the
            // iterator is not used after the list has changed. The new string is added at the end,
            // so the latest save comes last.
            if (id.equals(savedId)) {
                themeStrList.remove(str);
                break;
            }
        }
        themeStrList.add(themeStr);
        PrefsHelper.getDefault().putStringList("screen_flash_applied_theme_string", themeStrList);
    }

    public final List<String> getAppliedThemes() {
        return PrefsHelper.getDefault().getStringList("screen_flash_applied_theme_string");
    }

    public Theme findThemeById(int id) {
        String idStr = String.valueOf(id);
        if (TextUtils.isEmpty(idStr)) {
            return null;
        }
        List<String> themes = getAppliedThemes();
        Theme theme = null;
        if (themes != null && !themes.isEmpty()) {
            Iterator iterator = themes.iterator();
            while(iterator.hasNext()) {
                String themeStr = (String) iterator.next();
                String savedId = extractThemeId(themeStr);
                if (idStr.equals(savedId)) {
                    theme = Theme.fromString(themeStr);
                    break;
                }
            }
        }
        return theme;
    }

    /**
     * Gives an empty id for null or empty input and for any split count other than 25 or 14.
     * Otherwise it returns field 1, so "a`42`…" split into 14 fields gives "42".
     */
    public final String extractThemeId(String str) {
        String id = "";
        if (TextUtils.isEmpty(str)) {
            return id;
        } else {
            String[] array = str.split("`");
            if (array.length != 25 && array.length != 14) {
                return id;
            } else {
                id = array[1];
                return id;
            }
        }
    }
}
