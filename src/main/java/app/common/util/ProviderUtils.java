package app.common.util;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.net.Uri;

import f.o.app.AppContext;

public class ProviderUtils {

    /**
     * content://&lt;the provider's authority from the manifest&gt;/path...
     */
    public static Uri buildUri(Class<?> provider, String[] path) {
        String authority;
        try {
            authority = AppContext.getApplication().getPackageManager()
                    .getProviderInfo(new ComponentName(AppContext.getApplication(), provider), 0).authority;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(provider.getName() + " is not declared", e);
        }
        Uri.Builder builder = new Uri.Builder().scheme("content").authority(authority);
        for (String segment : path) {
            builder.appendPath(segment);
        }
        return builder.build();
    }
}
