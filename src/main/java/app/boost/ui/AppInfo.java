/*
 * Wraps one installed package's ApplicationInfo for display and selection. The label is fixed at
 * construction, and the icon is loaded through the package manager on demand and held only weakly.
 * The first character, launch activity and selection flag are mutable fields that callers set
 * later.
 */
package app.boost.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import f.o.app.AppContext;

import java.lang.ref.WeakReference;

public class AppInfo {

    public final ApplicationInfo appInfo;

    public final String name;
    public WeakReference<Drawable> iconRef;

    public char firstChar = '\0';
    public final String packageName;
    public String launchActivityName;
    public boolean selected = false;

    public AppInfo(PackageInfo info, boolean selected) {
        appInfo = info.applicationInfo;
        packageName = appInfo.packageName;
        this.selected = selected;
        // The resource label is used when labelRes is nonzero; otherwise appInfo.name is used if
        // it is non-empty, and the package name if it is not.
        this.name = appInfo.labelRes != 0 ? String.valueOf(appInfo.loadLabel(
                AppContext.getApplication().getPackageManager())) : TextUtils
                .isEmpty(appInfo.name) ? appInfo.packageName : appInfo.name;

    }

    public Drawable getIcon() {
        // The weak reference lets the icon be collected. A cleared or absent reference triggers a
        // reload, and a failed load leaves iconRef unchanged, so the next call tries again.
        Drawable result = iconRef != null ? iconRef.get() : null;
        if (result == null && appInfo != null) {
            try {
                result = appInfo.loadIcon(AppContext.getApplication().getPackageManager());
                iconRef = new WeakReference<>(result);
            } catch (Resources.NotFoundException | IllegalArgumentException e) {
                // icon not available; return null
            }
        }

        return result;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return "AppInfo [aInfo=" + appInfo + ", name=" + name + ", first=" + firstChar
                + ", packageName=" + packageName + ", launchActivityName=" + launchActivityName
                + ", isSelected=" + selected + "]";
    }

    public void setLaunchActivityName(String name) {
        launchActivityName = name;
    }
}
