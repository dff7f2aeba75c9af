package app.feature.boost.util;

import android.content.pm.ApplicationInfo;

import com.tormerio.device.common.HSAppFilter;

/**
 * The apps a battery scan looks at.
 */
public class AppUsageQuery {

    /**
     * @param userAppsOnly leave out system apps, which cannot be stopped.
     */
    public static HSAppFilter createQuery(final boolean userAppsOnly) {
        return new HSAppFilter() {
            @Override
            public boolean accept(ApplicationInfo info) {
                return super.accept(info) && !(userAppsOnly && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            }
        };
    }
}
