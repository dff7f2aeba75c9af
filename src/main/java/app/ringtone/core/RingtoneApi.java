package app.ringtone.core;

import com.google.gson.Gson;
import com.jalmezo.ringtones.bean.ColumnResultBean;
import com.jalmezo.ringtones.bean.RingtoneListResultBean;

import app.api.error.AcbError;
import app.media.Callbacks.ResultCallback;
import app.settings.RemoteConfig;
import okhttp3.HttpUrl;
import service.api.http.HttpMethods;
import service.api.http.HttpRequest;

/**
 * Client of the ringtone content server (base URL from config Application/RingtoneBaseUrl):
 * GET columns, GET ringtones?q=&page=&size=, GET search?q=&page=&size=. Replies come on the
 * calling thread; a failed request or an unreadable reply gives null.
 */
public class RingtoneApi {
    public static final int PAGE_SIZE = 20;

    private static final Gson GSON = new Gson();

    public static String getBaseUrl() {
        return RemoteConfig.getStringOrDefault("https://ringtone.example/", "Application", "RingtoneBaseUrl");
    }

    public void getColumns(ResultCallback<ColumnResultBean> callback) {
        get("columns", null, -1, ColumnResultBean.class, callback);
    }

    public void getRingtones(String query, int page, ResultCallback<RingtoneListResultBean> callback) {
        get("ringtones", query, page, RingtoneListResultBean.class, callback);
    }

    public void search(String query, int page, ResultCallback<RingtoneListResultBean> callback) {
        get("search", query, page, RingtoneListResultBean.class, callback);
    }

    private <T> void get(String path, String query, int page, final Class<T> type,
                         final ResultCallback<T> callback) {
        HttpUrl base = HttpUrl.parse(getBaseUrl());
        if (base == null) {
            callback.onResult(null);
            return;
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegment(path);
        if (query != null) {
            url.addQueryParameter("q", query);
        }
        if (page >= 0) {
            url.addQueryParameter("page", String.valueOf(page))
                    .addQueryParameter("size", String.valueOf(PAGE_SIZE));
        }
        HttpRequest request = new HttpRequest(url.build().toString(), HttpMethods.Verb.GET);
        request.setListener(new HttpRequest.RequestListener() {
            @Override
            public void onFailure(HttpRequest r, AcbError error) {
                callback.onResult(null);
            }

            @Override
            public void onSuccess(HttpRequest r) {
                T result = null;
                try {
                    result = GSON.fromJson(r.getBodyString(), type);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                callback.onResult(result);
            }
        });
        request.start();
    }
}
