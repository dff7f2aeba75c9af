package service.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import java.util.UUID;

public class AppUtils {
	/**
	 * Returns 0 when the package info cannot be read, so 0 means "unknown" to callers.
	 */
	public static int getVersionCode(Context context) {
		int code = 0;
		try {
			PackageInfo pinfo = context.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);

			code = pinfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * Returns null if the app version name cannot be read or is empty
	 */
	public static String getVersionName() {
		// Throws if AcbService.initialize() has not run yet.
		Context context = AcbService.getContext();
		PackageInfo pinfo = null;
		String name = null;
		PackageManager pm = context.getPackageManager();
		try {
			pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			name = pinfo.versionName;
			if (null == name || 0 >= name.length()) {
				name = null;
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return name;
	}

	//use preference, read out, use old id, if not exists, generate a new id
	public static String getOrCreateUuid(){
	  // An empty default marks a missing id, so an empty stored value is also replaced.
	  String uuid = AcbService.getPreferences().getString("PREFS_KEY_UUID", "");
	  if(TextUtils.isEmpty(uuid)){
	    uuid = UUID.randomUUID().toString();
      // commit() writes synchronously, so the id is stored before it is returned.
      AcbService.getPreferences().edit().putString("PREFS_KEY_UUID", uuid).commit();
	  }
	  return uuid;
	}
}
