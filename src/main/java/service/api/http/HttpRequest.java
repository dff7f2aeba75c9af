package service.api.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.api.error.AcbError;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An asynchronous HTTP request: start() sends it on OkHttp's threads and reports the result to
 * the listener on the thread that called start() (the main thread if it has no looper).
 */
public class HttpRequest {

    public interface RequestListener {
        void onFailure(HttpRequest r, AcbError error);

        void onSuccess(HttpRequest r);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    protected final String url;
    protected final HttpMethods.Verb verb;
    private RequestListener listener;
    private volatile String bodyString;

    public HttpRequest(String url, HttpMethods.Verb verb) {
        this.url = url;
        this.verb = verb;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public String getBodyString() {
        return bodyString;
    }

    protected Request buildRequest() {
        return new Request.Builder().url(url).get().build();
    }

    public void start() {
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(handler, new AcbError(-1, "Bad request: " + e.getMessage()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, new AcbError(-1, String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int responseCode = response.code();
                try (ResponseBody body = response.body()) {
                    bodyString = body != null ? body.string() : "";
                } catch (IOException e) {
                    deliver(handler, new AcbError(-1, String.valueOf(e)));
                    return;
                }
                deliver(handler, response.isSuccessful() ? null
                        : new AcbError(responseCode, response.message()));
            }
        });
    }

    private void deliver(Handler handler, final AcbError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error == null) {
                    listener.onSuccess(HttpRequest.this);
                } else {
                    listener.onFailure(HttpRequest.this, error);
                }
            }
        });
    }
}
