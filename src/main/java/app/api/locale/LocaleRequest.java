/*
 * Asks a remote service for the device's country code with a GET request that carries app and
 * device details. The overridden hooks supply the URL, parameters and request, turn the JSON reply
 * into a LocaleResponse, and pass either its country code or the error to the listener. Once
 * clearListener has run, later results are dropped.
 */
package app.api.locale;

import android.content.Context;
import android.os.Build;

import service.api.AcbService;
import service.api.ApiConnection;
import service.api.ApiResponse;
import service.api.AppUtils;
import service.api.http.HttpMethods;
import service.api.http.HttpRequest;
import service.api.http.JsonRequest;

import app.api.error.AcbError;
import app.settings.RemoteConfig;

import org.json.JSONObject;

public class LocaleRequest extends ApiConnection {

    public LocaleListener listener;

    public LocaleRequest(LocaleListener listener) {
        super();
        this.listener = listener;
    }

    public static interface LocaleListener {
        void onSuccess(String countryCode);
        void onError(AcbError error);
    }

    @Override
    public String getCacheKey() {
        return "iplocale/";
    }

    @Override
    public HttpRequest createRequest() {
        HttpRequest request = new JsonRequest(getUrl(), HttpMethods.Verb.GET, getParams());
        return request;
    }

    @Override
    public ApiResponse parseResult(JSONObject json) {
        LocaleResponse response = new LocaleResponse();
        // optString gives an empty string when country_code is missing, so the listener can
        // receive an empty code instead of null.
        response.countryCode = json.optString("country_code");
        return response;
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
            // The cast relies on data being the LocaleResponse built by parseResult.
            LocaleResponse response = (LocaleResponse) data;
            listener.onSuccess(response.countryCode);
        }
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();

        // A failed put is only printed, and the parameters added before it are still sent.
        try {
            Context context = AcbService.getContext();
            params.put("app", context.getPackageName());
            params.put("version", AppUtils.getVersionCode(context));
            params.put("platform", "android");
            params.put("os_version", Build.VERSION.SDK);
            params.put("timestamp", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    @Override
    public String getUrl() {
        // The address comes from remote config under Application and LocaleUrl, with the literal
        // passed as the default.
        return RemoteConfig.getStringOrDefault("https://location.geoservice.example/prod/country/",
                "Application", "LocaleUrl");
    }

    @Override
    public void attach() {
        super.attach();
    }

    public static class LocaleResponse implements ApiResponse {
        public String countryCode;
    }

    /**
     * Lets a caller abandon the request: onFailure and onSuccess2 find a null listener and do
     * nothing.
     */
    public void clearListener() {
        listener = null;
    }
}
