/*
 * Module-wide singleton that links the host app with theme display. init creates it once with the
 * host, registering the call event listener and requesting phone-state permission; getInstance and
 * getHost throw until then. It holds a replaceable Config with a lazily built default, an image
 * loader, and one selection listener to which notifySelection and notifyChange forward urls.
 * ThemeImageLoader loads a theme image by a method chosen from the item's title, and FlashStorage
 * picks the theme index for an incoming number.
 */
package app.screenflash.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.call.screenflash.ScreenFlashCallManager;
import app.lorberex.ThemeDbHelper;
import com.bravoria.call.R;
import f.o.app.AppContext;
import app.permission2.PhonePermissionManager;
import app.screenflash.ImageLoader;
import app.settings.PrefsStore;
import app.theme.model.ThemeItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ScreenFlashController {
    public boolean enabled = false;
    public InCallHost host;
    public SelectionListener listener;
    public Config config;
    public ThemeImageLoader imageLoader;

    public ScreenFlashController(Context application, InCallHost host) {
        this.host = host;
        ScreenFlashCallManager.registerEventListener();
        PhonePermissionManager.getInstance().requestPhoneStatePermission();
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * The lazily built Config overrides nothing, so every option comes from the interface
     * defaults.
     */
    public Config getConfig() {
        if (config == null) {
            config = new Config() {
            };
        }
        return config;
    }


    /**
     * volatile makes an instance set on one thread visible to readers on another.
     */
    public volatile static ScreenFlashController instance;

    public static ScreenFlashController getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("Must call init before get Instance!");
        }
    }

    /**
     * Later calls return the existing instance and ignore the host they pass.
     */
    public static ScreenFlashController init(InCallHost host) {
        if (instance == null) {
            instance = new ScreenFlashController(AppContext.getApplication(), host);
        }
        return instance;
    }

    public static boolean isInitialized() {
        if (instance != null) {
            return true;
        }
        return false;
    }

    public InCallHost getHost() {
        if (host != null) {
            return host;
        } else {
            throw new IllegalStateException("Must call init before get Instance!");
        }
    }


    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ThemeImageLoader();
        }
        return imageLoader;
    }

    /**
     * The listener is copied to a local, so a setListener(null) between the check and the call
     * cannot cause a null dereference.
     */
    public void notifySelection(String url) {
        SelectionListener listener = this.listener;
        if (listener != null) {
            listener.onSelectionChanged(url);
        }
    }

    public void notifyChange(String url) {
        SelectionListener listener = this.listener;
        if (listener != null) {
            listener.onChanged(url);
        }
    }

    public void setImageLoader(ThemeImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public static class ThemeImageLoader extends ImageLoader {

        @Override
        public void onContactFound(ThemeItem item, String compatUrl) {
        }

        @Override
        public void bindImage(ThemeItem item, String url, int defaultResId, ImageView imageView) {
            String message = "start load [" + url + "]";
            // The item's title says how to read url: "resName" via item.loadDrawable, "url" via
            // Glide, and "resID" as an integer resource id. Any other title leaves the ImageView
            // unchanged.
            if ("resName".equals(item.getTitle())) {
                Drawable drawable = item.loadDrawable(AppContext.getApplication(), url);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageResource(defaultResId);
                }
            } else if ("url".equals(item.getTitle())) {
                RequestManager requestManager;
                // With an Activity context the request follows that activity's lifecycle;
                // otherwise it is tied to the view.
                if (imageView.getContext() instanceof Activity) {
                    requestManager = Glide.with((Activity) imageView.getContext());
                } else {
                    requestManager = Glide.with(imageView);
                }
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .dontAnimate();
                // A defaultResId of 0 means no placeholder or error image is set.
                if (defaultResId != 0) {
                    options.placeholder(defaultResId).error(defaultResId);
                }
                RequestBuilder<Drawable> builder = requestManager.load(url).apply(options);
                builder.into(imageView);
            } else if ("resID".equals(item.getTitle())) {
                // A parse failure leaves 0: "123" loads resource 123, while "abc" or null returns
                // without touching the view.
                int resId = 0;
                try {
                    resId = Integer.parseInt(url);
                } catch (Exception e) {

                }
                if (resId == 0) {
                    String error = "Invalid local resource id : " + (url == null ? "NUll" : url);
                    return;
                }
                Glide.with(imageView).load(resId).into(imageView);
            }
        }
    }

    /**
     * Options of the flash window; each has a default.
     */
    public interface Config {
        default CallViewConfig getCallViewConfig() {
            return new CallViewConfig() {
            };
        }

        /**
         * Where a caller's own theme file comes from: the host's storage.
         */
        default FlashStorage getCallerThemeProvider() {
            // Works only after init, since getInstance throws before that.
            return ScreenFlashController.getInstance().getHost().getFlashStorage();
        }
    }

    /**
     * Caller-info look: avatar placeholder, and size (sp) and typeface of the two text lines.
     */
    public interface CallViewConfig {
        default int getDefaultAvatarRes() {
            return R.drawable.acb_phone_default_caller_avatar;
        }

        default float getFirstLineTextSize() {
            return 28f;
        }

        default float getSecondLineTextSize() {
            return 16f;
        }

        default Typeface getFirstLineTypeface() {
            return Typeface.DEFAULT_BOLD;
        }

        default Typeface getSecondLineTypeface() {
            return Typeface.DEFAULT;
        }
    }


    public interface SelectionListener {
        void onSelectionChanged(String compatUrl);

        void onChanged(String compatUrl);
    }


    /**
     * Base for host storage. getThemeFile returns null unless a subclass overrides it.
     */
    public abstract static class FlashStorage {
        public File getThemeFile(String name) {
            return null;
        }

        /**
         * url is ignored; the global selector index is returned, or 0 if none is stored.
         */
        public int getSelectorIndex(String url) {
            return PrefsStore.getDefault().getInt(ScreenFlashPrefs.PREFS_SCREEN_FLASH_SELECTOR_INDEX, 0);
        }

        /**
         * The theme the caller's contact was given (ThemeDbHelper), else the global selector index.
         */
        public int findIndex(String number) {
            // A database helper is opened for each lookup and closed before returning.
            ThemeDbHelper contacts = new ThemeDbHelper(AppContext.getApplication());
            int themeId = contacts.findThemeId(number);
            contacts.close();
            // A negative id means the contact has no own theme. For example, -1 falls back to a
            // stored selector index of 3, while 5 is returned as is.
            return themeId >= 0 ? themeId : getSelectorIndex(ScreenFlashPrefs.PREFS_SCREEN_FLASH_SELECTOR_INDEX);
        }
    }
}
