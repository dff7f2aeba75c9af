// Stand-in for the ad mediation SDK's adapter base and its host: create() finds a vendor adapter by
// class name, initialises the vendor SDK through the adapter's static methods and builds it; load()
// runs the adapter's onLoad and hands its result to the caller's listener. No network.
package appsdk.core.ads.common;

import android.app.Application;
import android.content.Context;

import appsdk.core.ActivityTracker;
import appsdk.core.ads.base.utils.AdLog;

import java.util.List;

public abstract class AdAdapter {

    public interface LoadListener {
        void onLoadSucceeded(List<? extends MediationAd> ads);

        void onLoadFailed(AdError error);
    }

    protected final Context context;
    protected final VendorConfig vendorConfig;
    private LoadListener loadListener;

    public AdAdapter(Context context, VendorConfig vendorConfig) {
        this.context = context;
        this.vendorConfig = vendorConfig;
    }

    /**
     * Builds net.vallara.ads.adadapter.name.name; onInitialized runs once the vendor SDK is set up.
     */
    public static AdAdapter create(Application application, String name, VendorConfig config,
                                   Runnable onInitialized) throws ReflectiveOperationException {
        ActivityTracker.getInstance().register(application);
        Class<?> type = Class.forName("net.vallara.ads.adadapter." + name + "." + name);
        if (!(Boolean) type.getMethod("initSDK", Context.class).invoke(null, application)) {
            return null;
        }
        type.getMethod("initializeSDK", Application.class, Runnable.class).invoke(null, application, onInitialized);
        AdAdapter adapter = (AdAdapter) type.getConstructor(Context.class, VendorConfig.class).newInstance(application, config);
        adapter.setDefaultConfig();
        return adapter;
    }

    public void load(LoadListener listener) {
        loadListener = listener;
        if (!isSdkInitialized()) {
            notifyLoadFailed(AdErrorFactory.createVendorError(getClass().getSimpleName(), "SDK not initialized"));
            return;
        }
        onLoad();
    }

    public boolean isSdkInitialized() {
        return true;
    }

    public abstract void onLoad();

    public void setDefaultConfig() {
    }

    protected void onLoadStarted() {
        AdLog.debug(getClass().getSimpleName() + " load started");
    }

    protected void notifyLoadSucceeded(List<? extends MediationAd> ads) {
        if (loadListener != null) {
            loadListener.onLoadSucceeded(ads);
        }
    }

    protected void notifyLoadFailed(AdError error) {
        if (loadListener != null) {
            loadListener.onLoadFailed(error);
        }
    }
}
