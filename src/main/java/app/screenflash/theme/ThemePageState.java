/*
 * Holds the loaded themes and the last page index for one page key. The index starts at 1 and goes
 * back to 1 on reset. ThemeRepository appends to the list or replaces it as pages arrive.
 */
package app.screenflash.theme;

import app.Theme;

import java.util.ArrayList;
import java.util.List;

public class ThemePageState {
    public final ArrayList<Theme> themes;
    public int pageIndex;

    public ThemePageState() {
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

    public int getThemeCount() {
        return this.themes.size();
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public void replaceThemes(List<Theme> items) {
        this.themes.clear();
        this.themes.addAll(items);
    }
}
