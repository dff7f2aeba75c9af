/*
 * Binds theme images into ImageViews, choosing the source by the item's title: a URL loaded as a
 * center-cropped bitmap, a drawable resource id, or the parent loader's behaviour for anything
 * else.
 */
package app;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.imageloader.ImageRequest;
import app.imageloader.ImageRequests;
import app.screenflash.ui.ScreenFlashController;
import app.theme.model.ThemeItem;

public class ImageLoaderAdapter extends ScreenFlashController.ThemeImageLoader {


    @Override
    public void bindImage(ThemeItem element, String title, int placeHolder, ImageView imageView) {

        if ("url".equals(element.getTitle())){
            ImageRequest source;
            // An Activity context ties the request to that Activity; any other context builds the
            // request from the view.
            if (imageView.getContext() instanceof Activity) {
                source = ImageRequests.with((Activity) imageView.getContext()).asBitmap().load(title);
            } else {
                source = ImageRequests.with(imageView).asBitmap().load(title);
            }
            source.centerCrop();
            source.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            source.dontAnimate();
            // Zero means no placeholder; any other id is shown while loading and also on failure.
            if (placeHolder != 0) {
                source.placeholder(placeHolder);
                source.error(placeHolder);
            }
            source.into((ImageView) imageView);
        }else if ("resID".equals(element.getTitle())){
            // The title string holds the resource id, so a non-numeric value throws
            // NumberFormatException.
            ImageRequest source = ImageRequests.with(imageView).load(Integer.parseInt(title));
            source.into(imageView);
        } else {
            super.bindImage(element, title, placeHolder, imageView);
        }
    }

    @Override
    public void onContactFound(ThemeItem item, String value) {

    }
}
