/*
 * Builds Roboto typefaces from font family names held in string resources. `createTypeface` passes
 * the resolved name and style to `Typeface.create` and returns null for a null font. `fromValue`
 * matches its argument against each constant's resource ID, not against the first constructor
 * argument, which is not stored.
 */
package app.report.ui;

import android.graphics.Typeface;

import com.tormerio.beltera.R;

import f.o.app.AppContext;

public class TypefaceUtils {

    public static Typeface createTypeface(TypefaceUtils.RobotoFont font, int style) {
        Typeface typeface = null;
        if (font != null) {
            int resId = font.getResId();
            typeface = Typeface.create(AppContext.getApplication().getString(resId), style);
        }

        return typeface;
    }

    public enum RobotoFont {

        ROBOTO_LIGHT(0, R.string.roboto_light),
        ROBOTO_REGULAR(1, R.string.roboto_regular),
        ROBOTO_MEDIUM(2, R.string.roboto_medium),
        ROBOTO_THIN(3, R.string.roboto_thin),
        ROBOTO_CONDENSED(4, R.string.roboto_condensed);

        public int resId;

        private RobotoFont(int value, int resId) {
            this.resId = resId;
        }

        public static RobotoFont fromValue(int value) {
            RobotoFont[] fonts = values();
            int count = fonts.length;

            for (int index = 0; index < count; ++index) {
                RobotoFont font = fonts[index];
                // Compares with the resource ID, so only a resource ID finds a font; any other
                // value gives null.
                if (font.getResId() == value) {
                    return font;
                }
            }

            return null;
        }

        public int getResId() {
            return this.resId;
        }
    }
}
