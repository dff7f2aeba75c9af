package app.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide: with(Activity|View) ties the requests to that activity or view.
 */
public class ImageRequests {

    private final RequestManager manager;

    private ImageRequests(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageRequests with(Activity activity) {
        return new ImageRequests(Glide.with(activity));
    }

    public static ImageRequests with(View view) {
        return new ImageRequests(Glide.with(view));
    }

    public ImageRequest<Bitmap> asBitmap() {
        return new ImageRequest<>(manager.asBitmap());
    }

    public ImageRequest<Drawable> load(Integer resId) {
        return new ImageRequest<>(manager.load(resId));
    }
}
