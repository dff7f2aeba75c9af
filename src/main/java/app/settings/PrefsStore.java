/*
 * Wraps a SharedPreferences file, opened through PreferenceSource, together with one editor. Reads
 * go straight to the preferences, and each put applies its change at once.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import f.o.app.AppContext;
import app.storage.PreferenceSource;

public class PrefsStore {
    /**
     * Both fields stay null unless set by create, so instances should come from create or
     * getDefault.
     */
    public SharedPreferences.Editor editor = null;
    public SharedPreferences prefs = null;

    public static PrefsStore create(Context context, String name) {
        PrefsStore me = new PrefsStore();
        me.prefs = PreferenceSource.open(context, name);
        me.editor = me.prefs.edit();
        return me;
    }

    public static PrefsStore getDefault() {
        Context ctx = AppContext.getApplication();
        // Builds a new instance on every call, over the file named after the package plus
        // "_preferences".
        return create(ctx, ctx.getPackageName() + "_preferences");
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean b) {
        return prefs.getBoolean(key, b);
    }

    public int getInt(String key, int b) {
        return prefs.getInt(key, b);
    }

    public long getLong(String key, long b) {
        return prefs.getLong(key, b);
    }

    public String getString(String key, String value) {
        return prefs.getString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // following get sees the new value.
        editor.apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(String key,String value) {
        editor.putString(key, value);
        editor.apply();
    }

}
