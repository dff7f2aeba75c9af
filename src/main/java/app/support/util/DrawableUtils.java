package app.support.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Rounded-rectangle backgrounds in code, with a press effect for clickable views.
 */
public class DrawableUtils {
    /**
     * Dark translucent ink, drawn over the fill when pressed.
     */
    public static final int RIPPLE_COLOR = 0x33000000;

    /**
     * A rounded fill; with clickable it answers presses with a ripple bounded by the shape.
     */
    public static Drawable createRippleBackground(int color, int radius, boolean clickable) {
        GradientDrawable shape = createShape(color, radius);
        if (!clickable) {
            return shape;
        }
        return new RippleDrawable(ColorStateList.valueOf(RIPPLE_COLOR), shape, createShape(0xFFFFFFFF, radius));
    }

    /**
     * A rounded fill that shows pressedColor while pressed: as ripple ink when ripple is set
     * (kept inside the shape when bounded), else as a plain pressed state.
     */
    public static Drawable createRoundedDrawable(int color, int pressedColor, int radius, boolean ripple, boolean bounded) {
        GradientDrawable shape = createShape(color, radius);
        if (ripple) {
            return new RippleDrawable(ColorStateList.valueOf(pressedColor), shape,
                    bounded ? createShape(0xFFFFFFFF, radius) : null);
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, createShape(pressedColor, radius));
        states.addState(new int[0], shape);
        return states;
    }

    public static GradientDrawable createShape(int color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }
}
