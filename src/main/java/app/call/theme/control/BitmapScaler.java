package app.call.theme.control;

import android.graphics.Bitmap;

public class BitmapScaler {

    /**
     * Scales to the given width, keeping the aspect ratio; filter smooths the result.
     */
    public static Bitmap scale(Bitmap source, int width, boolean filter) {
        int height = Math.max(1, Math.round(source.getHeight() * (width / (float) source.getWidth())));
        return Bitmap.createScaledBitmap(source, width, height, filter);
    }
}
