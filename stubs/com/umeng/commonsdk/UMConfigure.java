/*
 * Stand-in for the Umeng analytics SDK's configuration entry (com.umeng.commonsdk.UMConfigure).
 * It keeps only the init state; the app engine initialises it at start.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean initialized;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean getInitStatus() {
        return initialized;
    }
}
