/*
 * Submits a phone number, with optional tags and a country code, to the collection endpoint,
 * together with app and device details. The constructor turns null inputs into empty values, and
 * attach rejects a malformed country code before any request is made. The outcome reaches a
 * ResultCallback without data, because parseResult keeps nothing from the reply.
 */
package app.api.phone;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.api.error.AcbError;
import app.api.error.ResultCallback;
import app.core.runtime.RegionManager;
import service.api.AcbService;
import service.api.ApiConnection;
import service.api.ApiResponse;
import service.api.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneNumberRequest extends ApiConnection {

    public String phoneNumber;

    public String[] tags;
    public String countryCode;

    public ResultCallback listener;

    public PhoneNumberRequest(String phoneNumber, String[] tags, String countryCode, ResultCallback listener) {
        super();

        // Null number and tags become empty values, so getCacheKey and getParams can use them
        // without null checks.
        if (phoneNumber == null) {
            phoneNumber = "";
        }

        if (tags == null) {
            tags = new String[0];
        }

        this.phoneNumber = phoneNumber;
        this.tags = tags;
        this.listener = listener;
        this.countryCode = countryCode;
    }

    @Override
    public String getCacheKey() {
        // The key joins the number and the tags with dashes, so number 555 with tags a and b gives
        // phonenumber/555-a-b. Tag order changes the key.
        StringBuilder sb = new StringBuilder("phonenumber/");
        sb.append(this.phoneNumber);
        
        for(String tag : this.tags) {
            sb.append("-");
            sb.append(tag);
        }

        return sb.toString();
    }

    @Override
    public ApiResponse parseResult(JSONObject json) {
        // No response data is kept, and onSuccess2 ignores its argument.
        return null;
    }

    @Override
    public void onFailure(AcbError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onSuccess2(ApiResponse data) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();

        try {
            params.put("phone_number", phoneNumber);

            String region2 = countryCode;
            // A null or empty code falls back to RegionManager, which returns an upper-cased
            // country from the saved, SIM or locale value.
            if(TextUtils.isEmpty(region2)) {
                region2 = RegionManager.getInstance().getCountry2();
            }
            params.put("country_code", region2);

            Context context = AcbService.getContext();
            params.put("bundle_id", context.getPackageName());
            params.put("app_version", AppUtils.getVersionName());

            // RELEASE is the user-visible version string, whereas LocaleRequest sends the SDK
            // field.
            String osVersion = Build.VERSION.RELEASE;
            params.put("os_version", osVersion);
            params.put("os", "android");
            params.put("unique_id", AppUtils.getOrCreateUuid());

            JSONArray jsonTags = new JSONArray();
            for(String tag : tags) {
                jsonTags.put(tag);
            }
            params.put("tags", jsonTags);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    @Override
    public String getUrl() {
        return getBaseUrl() + "/phonenumber/api/collection";
    }

    @Override
    public void attach() {
        // A code that is set but not exactly two characters fails without a network call; a null
        // or empty code uses the device region. The error is
        // posted, so the listener is never called from inside attach.
        if (!TextUtils.isEmpty(countryCode) && countryCode.length() != 2) {
            if (listener != null) {
                // new Handler() binds to the calling thread's Looper, so attach must run on a
                // thread that has one.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AcbError error = new AcbError(AcbError.INVALID_ARGUMENT, "countryCode is error");
                        // the listener may have been cleared before this runs
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });
            }
            return;
        }
        super.attach();
    }

    /**
     * After this, onFailure, onSuccess2 and the posted error runnable all skip the callback.
     */
    public void clearListener() {
        listener = null;
    }
}
