package app.support.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.settings.PrefsStore;
import f.o.app.AppContext;

/**
 * PrefsStore for a named file, plus run-once flags, counters and string lists. The put*2 forms
 * write synchronously (commit); the plain put* forms write in the background (apply).
 */
public class PrefsHelper extends PrefsStore {

    public static PrefsHelper getDefault() {
        return wrap(PrefsStore.getDefault());
    }

    public static PrefsHelper getInstance(String name) {
        return wrap(PrefsStore.create(AppContext.getApplication(), name));
    }

    private static PrefsHelper wrap(PrefsStore store) {
        PrefsHelper helper = new PrefsHelper();
        helper.prefs = store.prefs;
        helper.editor = store.editor;
        return helper;
    }

    public void putBoolean2(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public void putLong2(String key, long value) {
        editor.putLong(key, value).commit();
    }

    public void putString2(String key, String value) {
        editor.putString(key, value).commit();
    }

    /**
     * Runs the task only the first time a key is seen in this file; the key is stored first.
     */
    public void runOnce(Runnable task, String key) {
        if (prefs.getBoolean(key, false)) {
            return;
        }
        putBoolean2(key, true);
        task.run();
    }

    public void increment(String key) {
        putInt(key, getInt(key, 0) + 1);
    }

    /**
     * The list is kept in order as a JSON array; a missing or unreadable value gives an empty list.
     */
    public void putStringList(String key, List<String> values) {
        putString(key, new JSONArray(values).toString());
    }

    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
