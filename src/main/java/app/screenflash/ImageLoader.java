/*
 * Declares two abstract callbacks on a ThemeItem and a string; one also binds into an ImageView.
 */
package app.screenflash;

import android.widget.ImageView;

import app.theme.model.ThemeItem;

public abstract class ImageLoader {
    public abstract void bindImage(ThemeItem themeItem, String str, int i, ImageView imageView);

    public abstract void onContactFound(ThemeItem themeItem, String str);
}
