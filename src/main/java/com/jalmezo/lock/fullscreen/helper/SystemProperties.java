/*
 * Reads Android system properties by reflection: a lazily created singleton looks up the static
 * get(String) method of android.os.SystemProperties once, and get() invokes it, returning an empty
 * string whenever the key, class, method or call is unavailable.
 */
package com.jalmezo.lock.fullscreen.helper;

import java.lang.reflect.Method;

public class SystemProperties {
    private static final String TAG = "SystemProperties";
    private static SystemProperties sSystemProperties;
    private static Method getStringProperty;

    private SystemProperties() {
        getStringProperty = getMethod(getClass("android.os.SystemProperties"));
    }

    /**
     * Tries this class's loader first, then the system class loader, and returns null if neither
     * finds the class.
     */
    private Class getClass(String name) {
        Class clazz;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            e.getMessage();
            try {
                clazz = ClassLoader.getSystemClassLoader().loadClass(name);
            } catch (ClassNotFoundException e1) {
                e1.getMessage();
                return null;
            }
        }
        return clazz;
    }

    public static SystemProperties getInstance() {
        if (sSystemProperties == null) {
            synchronized (SystemProperties.class) {
                if (sSystemProperties == null) {
                    sSystemProperties = new SystemProperties();
                }
            }
        }
        return sSystemProperties;
    }

    private Method getMethod(Class clazz) {
        Method method = null;
        if (clazz == null) {
            return null;
        }
        try {
            method = clazz.getMethod("get", String.class);
        } catch (Exception e) {
            e.getMessage();
        }
        return method;
    }

    public final String get(String key) {
        String str = null;
        if (key == null) {
            return "";
        }
        try {
            if (getStringProperty != null) {
                // The target method is static, so the receiver is null; the result is trimmed,
                // e.g. " 1 " becomes "1".
                str = (String) getStringProperty.invoke(null, key);
            }
            if (str != null) {
                return str.trim();
            }
        } catch (Exception e) {
        }
        return "";
    }
}
