package app.feature.boost.util;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import f.o.app.AppContext;

public class DrawableFactory {

    public static GradientDrawable createSolidBackground(int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(AppContext.getApplication(), colorRes));
        return drawable;
    }

    /**
     * Radii in pixels, clockwise from the top left corner.
     */
    public static GradientDrawable createRoundCornerBackground(int color, int topLeft, int topRight,
                                                               int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }
}
