package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import core.storage.prefs.PreferencesFactory;

public class PreferenceSource {

    public static SharedPreferences open(Context context, String name) {
        return PreferencesFactory.getPreferences(context, name);
    }
}
