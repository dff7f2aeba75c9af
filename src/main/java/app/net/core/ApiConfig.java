package app.net.core;

import api.service.ApiService;

import app.media.util.CrashReporter;
import app.net.adapter.BodyAdapterFactory;
import api.call.CallAdapterFactory;
import app.net.upload.RequestBodyConverterFactory;
import app.settings.RemoteConfig;
import app.support.util.PrefsHelper;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiConfig {

    public static String getBaseUrl() {
        return PrefsHelper.getInstance("http").getString("pref_base_url", "https://backend.example");
    }

    public static Retrofit createRetrofit() {
        // The collected log output is discarded
        LogInterceptor logInterceptor = new LogInterceptor(message -> {
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .addNetworkInterceptor(logInterceptor)
                .build();
        // A non-empty ApiService.baseUrl is stored for later runs. An empty one is reported and
        // replaced by the last stored value, or by the online address when none was stored.
        String baseUrl = ApiService.baseUrl;
        if (!baseUrl.isEmpty()) {
            saveBaseUrl(baseUrl);
        } else {
            logMissingBaseUrl();
            baseUrl = getBaseUrl();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(CallAdapterFactory.create())
                .addCallAdapterFactory(BodyAdapterFactory.create())
                .addConverterFactory(new RequestBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // Results reach the callbacks on the main thread (Retrofit's own Android default).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static void logMissingBaseUrl() {
        CrashReporter.reportMessage("Base url is null");
        if (RemoteConfig.getMap("Application") == null) {
            CrashReporter.reportMessage("HSConfig map is null");
        }
    }

    public static void saveBaseUrl(String baseUrl) {
        PrefsHelper.getInstance("http").putString2("pref_base_url", baseUrl);
    }
}
