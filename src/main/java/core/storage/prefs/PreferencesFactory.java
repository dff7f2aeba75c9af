package core.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesFactory {

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
