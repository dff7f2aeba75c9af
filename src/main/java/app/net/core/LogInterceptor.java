/*
 * Runs each request through a fresh HttpLoggingInterceptor and collects every line it emits into
 * one buffer, pretty-printing JSON bodies. The whole text then goes to the supplied logger in a
 * single call. The log level comes from a per-request LogLevel header when that header names a
 * known level, and from the level field otherwise.
 */
package app.net.core;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogInterceptor implements Interceptor {
    public final HttpLoggingInterceptor.Logger logger;
    /**
     * Volatile so that a level set on one thread is seen by requests running on others. It stays
     * NONE until setLevel is called.
     */
    public volatile HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;


    public LogInterceptor(HttpLoggingInterceptor.Logger logger) {
        this.logger = logger;
    }

    public static void appendMessage(StringBuilder sb, String message) {
        appendFormatted(sb, message);
    }

    public static void appendFormatted(StringBuilder sb, String message) {
        // Null or empty lines from the logging interceptor are dropped rather than appended.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        String body = message;
        try {
            // Only text that starts and ends with matching braces or brackets is parsed. A match
            // is re-serialized with an indent of two spaces.
            if (body.startsWith("{") && body.endsWith("}")) {
                JSONObject jsonObject = new JSONObject(message);
                body = jsonObject.toString(2);
            } else if (body.startsWith("[") && body.endsWith("]")) {
                JSONArray jsonArray = new JSONArray(message);
                body = jsonArray.toString(2);
            }
        } catch (JSONException e) {
            // Not valid JSON: the message is appended unformatted
        }
        sb.append(body);
        sb.append('\n');
    }

    public final HttpLoggingInterceptor.Level resolveLevel(Request request) {
        String customLevel = request.header("LogLevel");
        // Matching ignores case, so "body" selects BODY. A missing header or any other value falls
        // back to the level field.
        if (customLevel != null) {
            if (customLevel.equalsIgnoreCase("NONE")) {
                return HttpLoggingInterceptor.Level.NONE;
            }
            if (customLevel.equalsIgnoreCase("BASIC")) {
                return HttpLoggingInterceptor.Level.BASIC;
            }
            if (customLevel.equalsIgnoreCase("HEADERS")) {
                return HttpLoggingInterceptor.Level.HEADERS;
            }
            if (customLevel.equalsIgnoreCase("BODY")) {
                return HttpLoggingInterceptor.Level.BODY;
            }
        }
        return level;
    }

    public void setLevel(HttpLoggingInterceptor.Level level) {
        Objects.requireNonNull(level, "level == null. Use Level.NONE instead.");
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        StringBuilder sb = new StringBuilder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                appendMessage(sb, message);
            }
        });
        HttpLoggingInterceptor.Level newLevel = resolveLevel(chain.request());
        loggingInterceptor.setLevel(newLevel);
        // Lines are appended to sb while the inner interceptor proceeds down the chain. If it
        // throws, the exception propagates and nothing reaches logger.
        Response response = loggingInterceptor.intercept(chain);
        logger.log(sb.toString());
        return response;
    }

}
