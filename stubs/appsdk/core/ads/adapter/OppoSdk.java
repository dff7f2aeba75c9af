// Stand-in for the ad mediation SDK's Oppo (heytap) SDK starter: no network; initialize marks the
// SDK ready and posts the caller's callback on the given handler.
package appsdk.core.ads.adapter;

import android.app.Application;
import android.os.Handler;

public final class OppoSdk {
    private static volatile boolean initialized;

    private OppoSdk() {
    }

    public static void initialize(Application application, final Runnable onDone, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
