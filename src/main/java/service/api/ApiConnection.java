/*
 * Base class for one API call. Subclasses supply the URL, JSON parameters, cache key and result
 * parsing, and receive the outcome through onSuccess2 or onFailure. attach creates a Handler on
 * the calling thread and enqueues the connection with RequestManager2. Later, handleResponse or
 * failPending delivers the result back through that Handler. Connections sharing a cache key share
 * one network request through the pending-request map.
 */
package service.api;

import android.os.Handler;
import android.text.TextUtils;
import android.util.LruCache;

import app.api.error.AcbError;
import app.settings.RemoteConfig;
import app.core.runtime.AcbLog;
import service.api.http.HttpMethods;
import service.api.http.HttpRequest;
import service.api.http.JsonRequest;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiConnection {

  /**
   * Null until attach runs, so notifySuccess and notifyFailure depend on attach having been called
   * first.
   */
  public Handler handler;
  public abstract String getCacheKey();

  public abstract JSONObject getParams();

  public abstract String getUrl();

  public JSONObject processResponse(JSONObject object) {
    return object;
  }

  public HttpRequest createRequest() {
    return new JsonRequest(getUrl(), HttpMethods.Verb.POST, getParams());
  }

  public abstract ApiResponse parseResult(JSONObject data);

  public String getEncoding() {
    return "";
  }

  public abstract void onSuccess2(ApiResponse object);

  public abstract void onFailure(AcbError error);

  public String getBaseUrl() {
    return RemoteConfig.getStringOrDefault("https://api.example", "Application", "ApiBaseUrl");
  }

  /**
   * With a cache key, every connection waiting under that key is failed and the entry is cleared;
   * this connection is among them when RequestTask registered it. Without a key, only this
   * connection is told.
   */
  public void failPending(AcbError error, Map<String, ArrayList<ApiConnection>> pendingRequests) {
    if (getCacheKey() != null) {
      ArrayList<ApiConnection> connections = pendingRequests.get(getCacheKey());
      if (connections != null) {
        for (ApiConnection connection : connections) {
          connection.notifyFailure(error);
        }
      }
      pendingRequests.remove(getCacheKey());
    } else {
      notifyFailure(error);
    }
  }

  public void handleResponse(final HttpRequest r,
                      Map<String, ArrayList<ApiConnection>> pendingRequests,
                      LruCache<String, ApiResponse> responseCache) {
    //handle the return object
    AcbLog.debug(AcbService.getContext(), "BodyString:" + r.getBodyString());
    JSONObject jResponse = null;
    // A non-empty encoding routes the body through JsonRequest.decodeBody. Otherwise the body is
    // parsed as plain JSON, and a parse error leaves jResponse null.
    if (!TextUtils.isEmpty(getEncoding())) {
      jResponse = JsonRequest.decodeBody(r.getBodyString(), getEncoding());
    } else {
      try {
        jResponse = new JSONObject(r.getBodyString());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    AcbLog.debug(AcbService.getContext(), "Response:" + jResponse);
    if (jResponse == null) {
      AcbLog.debug(AcbService.getContext(), "ServerAPIConnection - data error");
      failPending(new AcbError(1, "DataError"), pendingRequests);
      return;
    }
    ApiResponse result = null;

    // data is read before processResponse runs, so a processResponse that replaces the data key
    // does not change which object is parsed.
    JSONObject jOrigin = jResponse.optJSONObject("data");
    processResponse(jResponse);
    JSONObject jMeta = jResponse.optJSONObject("meta");
    // Success needs a meta object whose code is 200, e.g. {"meta":{"code":200},"data":{...}}. A
    // missing meta or any other code fails all waiters with error 1, DataError.
    if (jMeta != null && jMeta.optInt("code") == 200) {
      if (jOrigin != null) {
        result = parseResult(jOrigin);
      }

      // Only non-null results are cached, but waiters are still notified with null when data is
      // absent or parseResult returns null.
      if (result != null && getCacheKey() != null) {
        responseCache.put(getCacheKey(), result);
      }

      AcbLog.debug(AcbService.getContext(), "ServerAPIConnection - object created, key="
          + getCacheKey() + " object=" + result);

      if (getCacheKey() != null) {
        ArrayList<ApiConnection> connections = pendingRequests.get(getCacheKey());
        if (connections != null) {
          for (ApiConnection connection : connections) {
            connection.notifySuccess(result);
          }
        }
        pendingRequests.remove(getCacheKey());
      } else {
        notifySuccess(result);
      }
    } else {
      AcbLog.debug(AcbService.getContext(), "ServerAPIConnection - data error");
      failPending(new AcbError(1, "DataError"), pendingRequests);
    }
  }

  public void notifySuccess(final ApiResponse d) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        onSuccess2(d);
      }
    });
  }

  public void notifyFailure(final AcbError data) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        onFailure(data);
      }
    });
  }

  /**
   * Once a handler exists, further calls return early, so each connection is enqueued at most
   * once.
   */
  public void attach() {
    if (handler != null) {
      return;
    }
    handler = new Handler();
    RequestManager2.INSTANCE.enqueue(this);
  }
}
