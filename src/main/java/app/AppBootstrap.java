/*
 * Sets up the screen-flash controller when the application starts. It creates the controller with
 * an image loader, then gives it an empty config, an adapter image loader and a theme event
 * listener, and switches it on. The notification service starts only when the support toggle is
 * on.
 */
package app;

import android.app.Application;

import app.screenflash.image.ScreenFlashImageLoader;
import app.screenflash.ui.ScreenFlashController;
import app.support.util.SupportToggle;

import com.zensano.cn.notification.NotificationServiceV18;

public class AppBootstrap extends FeatureBase {

    @Override
    public void init(Application application) {
        ScreenFlashController.init(new ScreenFlashImageLoader());
        ScreenFlashController.getInstance().setConfig(new ScreenFlashController.Config() {
        });
        ScreenFlashController.getInstance().setImageLoader(new ImageLoaderAdapter());
        ScreenFlashController.getInstance().setListener(new ThemeEventListener(AppBootstrap.this));
        ScreenFlashController.getInstance().enabled = true;

        if (SupportToggle.isEnabled()) {
            NotificationServiceV18.start(application.getApplicationContext());
        }
    }
}
