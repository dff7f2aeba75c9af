/*
 * The same paging holder as ThemePageState, but without a theme count. ThemeRepository uses it for
 * the user and home feeds. The page index starts at 1, and reset clears the list and sets the
 * index back to 1.
 */
package app.screenflash.theme;

import app.Theme;

import java.util.ArrayList;
import java.util.List;

public class UserThemePage {
    public final ArrayList<Theme> themes;
    public int pageIndex;

    public UserThemePage() {
        this.pageIndex = 1;
        this.themes = new ArrayList();
    }

    public void addThemes(List<Theme> items) {
        this.themes.addAll(items);
    }

    public void reset() {
        this.pageIndex = 1;
        this.themes.clear();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Theme> getThemes() {
        return this.themes;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public void replaceThemes(List<Theme> items) {
        this.themes.clear();
        this.themes.addAll(items);
    }
}
