package service.api.http;

import android.util.Base64;

import org.json.JSONObject;

import java.util.Iterator;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with JSON parameters: POST sends them as a JSON body, GET as the query string.
 */
public class JsonRequest extends HttpRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final JSONObject params;

    public JsonRequest(String url, HttpMethods.Verb verb, JSONObject params) {
        super(url, verb);
        this.params = params != null ? params : new JSONObject();
    }

    @Override
    protected Request buildRequest() {
        if (verb == HttpMethods.Verb.POST) {
            return new Request.Builder().url(url)
                    .post(RequestBody.create(JSON, params.toString())).build();
        }
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.addQueryParameter(key, String.valueOf(params.opt(key)));
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    /**
     * Reads a Base64-encoded body whose text is in the given character set; null when it is not
     * JSON.
     */
    public static JSONObject decodeBody(String body, String encoding) {
        try {
            return new JSONObject(new String(Base64.decode(body, Base64.DEFAULT), encoding));
        } catch (Exception e) {
            return null;
        }
    }
}
