/*
 * Obtains the device OAID from the mdid identifier SDK and keeps it in a static field and in
 * package-scoped SharedPreferences. The constructor initialises the library, then starts the SDK
 * with itself as listener, so OnSupport receives the supplier. A failed library init sets enabled
 * to false, after which OnSupport ignores results. loadCachedOaid copies a stored value into the
 * static field when one exists.
 */
package f.o.app.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * oaid 工具类
 *
 */
public class OaidClient implements IIdentifierListener {

    public static String oaid = "";

    public SharedPreferences prefs;

    public final Context context;

    public boolean enabled = true;

    public OaidClient(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = core.storage.prefs.PreferencesFactory.getPreferences(this.context, this.context.getPackageName() + "_" + "oaid");
        this.initLibrary();
        this.initOaid();
    }

    public static String getOaid() {
        return oaid;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        if (_supplier == null) return;
        if (!enabled) return;
        // Only a supported result is kept. A null OAID leaves the field and preferences unchanged,
        // while an exception from getOAID stores the empty string.
        if (isSupport) {
            String oaid = "";
            try {
                oaid = _supplier.getOAID();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (oaid != null) {
                OaidClient.oaid = oaid;
                SharedPreferences.Editor ed = prefs.edit();
                ed.putString("oaid", oaid);
                ed.apply();
            }
        }
    }

    public final int initSdk() {
        // Returns the SDK status code as given; initOaid discards it.
        int initSdkResult = MdidSdkHelper.InitSdk(this.context, true, this);

        return initSdkResult;
    }


    public final void initOaid() {
        this.initSdk();
    }

    public final void initLibrary() {
        try {
            JLibrary.InitEntry(this.context);
        } catch (Exception e) {
            enabled = false;
            e.printStackTrace();
        }
    }

    public void loadCachedOaid() {
        //oaid 缓存到 sharedPreferences 里
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String cachedOaid = prefs.getString("oaid", "");
            // A missing or empty cached value leaves the static field as it was.
            if (TextUtils.isEmpty(cachedOaid)) {

                try {
                    this.getOaid();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                oaid = cachedOaid;
            }
        }
    }
}
