/*
 * Keeps the process Application in a static field for static callers; init must run before
 * anything reads it, because it also starts analytics setup with that Application.
 */
package f.o.app;

import android.app.Application;

import f.o.app.analytics.AnalyticsManager;

public class AppContext {
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void init(Application application){
        AppContext.application = application;
        AnalyticsManager.getInstance().init(application);
    }
}
