/*
 * Holds key-value settings in two separate stores. Booleans, ints and strings go into an Android
 * Bundle, while arbitrary objects go into an ArrayMap, so the same key can hold different values
 * in each.
 */
package app.settings;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Map;

public class BundleStore {

    public final Map<String, Object> extras = new ArrayMap<String, Object>();
    public final Bundle bundle=new Bundle();

    public boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        // Bundle returns defaultValue when the key is absent, whereas the plain getters return
        // false or 0 in that case.
        return bundle.getBoolean(key,defaultValue);
    }

    public int getInt(String key) {
        return bundle.getInt(key);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return bundle.getInt(key,defaultValue);
    }

    public Object getObject(String key) {
        return extras.get(key);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        String s= bundle.getString(key);
        // Unlike the other defaults, an empty stored string also yields defaultValue.
        return !TextUtils.isEmpty(s) ? s : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key,value);
    }

    public void putInt(String key, int value) {
        bundle.putInt(key,value);
    }

    public void putObject(String key, Object value) {
        extras.put(key,value);
    }

    public void putString(String key, String value) {
        bundle.putString(key,value);
    }

}
