package app.ui.toolbar;

import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

import f.o.app.AppContext;

/**
 * The app's fonts from assets/fonts, each loaded once.
 */
public class Typefaces {
    public enum Font {
        PROXIMA_NOVA_SEMIBOLD("fonts/ProximaNova-Semibold.otf");

        final String path;

        Font(String path) {
            this.path = path;
        }
    }

    private static final Map<Font, Typeface> cache = new EnumMap<>(Font.class);

    public static synchronized Typeface get(Font font) {
        Typeface typeface = cache.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(AppContext.getApplication().getAssets(), font.path);
            cache.put(font, typeface);
        }
        return typeface;
    }
}
