/*
 * Callback for loading an image URL into an ImageView, held and supplied by DownloadConfig.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, String imageUrl, ImageView imageView, int imageRes);
}
