// Stand-in for the ad mediation SDK's handler holder: the main-thread handler.
package appsdk.core.ads.base.utils;

import android.os.Handler;
import android.os.Looper;

public final class HandlerManager {
    private static final HandlerManager INSTANCE = new HandlerManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HandlerManager getInstance() {
        return INSTANCE;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
