/*
 * Supplies a default label and labels suffixed with a theme name.
 */
package app.media.util;

import app.R;
import app.Theme;
import f.o.app.AppContext;

public class LabelFormatter {

    /**
     * Read once when the class loads, so the application context must already exist by then.
     */
    public static String defaultLabel = AppContext.getApplication().getResources().getString(R.string.cater_for_all_list_group_default_name);

    public static String formatLabel(String label, Theme theme){
        return label + theme.getName();
    }
}
