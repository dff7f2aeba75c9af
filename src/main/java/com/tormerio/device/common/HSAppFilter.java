package com.tormerio.device.common;

import android.content.pm.ApplicationInfo;

import f.o.app.AppContext;

/**
 * Decides which installed apps the app queries return: every app but this one.
 */
public class HSAppFilter {

    public boolean accept(ApplicationInfo info) {
        return !AppContext.getApplication().getPackageName().equals(info.packageName);
    }
}
