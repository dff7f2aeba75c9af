// Stand-in for the sdk.ads ad SDK's entry: keeps the activity the SDK may show ads over.
package sdk.ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private WeakReference<Activity> activity;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
