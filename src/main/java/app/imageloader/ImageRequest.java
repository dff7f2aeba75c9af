package app.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * One Glide load: the source, then options, then into(ImageView).
 */
public class ImageRequest<T> {

    private RequestBuilder<T> builder;
    private RequestOptions options = new RequestOptions();

    ImageRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public ImageRequest<T> load(String url) {
        builder = builder.load(url);
        return this;
    }

    public ImageRequest<T> centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageRequest<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    public ImageRequest<T> dontAnimate() {
        options = options.dontAnimate();
        return this;
    }

    public ImageRequest<T> placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public ImageRequest<T> error(int resId) {
        options = options.error(resId);
        return this;
    }

    public void into(ImageView view) {
        builder.apply(options).into(view);
    }
}
