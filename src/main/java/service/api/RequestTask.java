/*
 * Runs on the manager's background thread for one enqueued connection and decides how it is
 * served. A cached response is delivered at once. If a request under the same key is already
 * pending, this connection is appended to it. Otherwise a new HttpRequest is started with a
 * RequestCallback.
 */
package service.api;

import android.content.Context;

import app.core.runtime.AcbLog;
import service.api.http.HttpRequest;

import java.util.ArrayList;

public class RequestTask implements Runnable {
  public final RequestManager2 manager;
  public final ApiConnection connection;
  public final Context context;

  public RequestTask(RequestManager2 manager, ApiConnection connection, Context context) {
    this.manager = manager;
    this.connection = connection;
    this.context = context;
  }

  @Override
  public void run() {
    String key = connection.getCacheKey();

    //try to get from cache
    if (key != null) {
      ApiResponse object = RequestManager2.getCache(manager).get(key);
      if (object != null) {
        AcbLog.debug(context, "ServerAPIConnection - from cache, key="
            + key + " object=" + object);
        connection.notifySuccess(object);
        return;
      }
    }

    //try to attach to a pending request with the same key
    ArrayList<ApiConnection> connections = (ArrayList<ApiConnection>) RequestManager2.getPendingRequests(manager).get(key);
    if (connections != null) {
      AcbLog.debug(context, "ServerAPIConnection - attached, key="
          + key);
      connections.add(connection);
      return;
    }

    //new request
    connections = new ArrayList<>();
    connections.add(connection);

    // Keyless requests are not registered, so failPending and handleResponse notify only the
    // connection itself.
    if (key != null) {
      RequestManager2.getPendingRequests(manager).put(key, connections);
    }

    HttpRequest r = connection.createRequest();
    AcbLog.debug(AcbService.getContext(), "ServerAPIConnection - start, key="
        + key + " url=" + connection.getUrl() + "\nparameter=" + connection.getParams());
    r.setListener(new RequestCallback(this, key));
    r.start();
  }
}
