package com.tormerio.device.clean.memory;

/**
 * A running app that a memory scan measured or a clean picked.
 */
public class HSAppMemory {
    private final String packageName;
    private final String appName;

    public HSAppMemory(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    /**
     * An app picked for cleaning before its memory is measured.
     */
    public HSAppMemory(String packageName) {
        this(packageName, null);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
