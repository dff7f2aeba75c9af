/*
 * Listener that RequestTask hands to an HttpRequest. It forwards the HTTP outcome to the task's
 * connection, passing the manager's pending-request map and, on success, its response cache, so
 * one result reaches every connection waiting on the key.
 */
package service.api;

import app.api.error.AcbError;
import app.core.runtime.AcbLog;
import service.api.http.HttpRequest;

public class RequestCallback implements  HttpRequest.RequestListener{
  public final RequestTask task;
  public final String key;

  public RequestCallback (RequestTask task, String key) {
    this.task = task;
    this.key = key;
  }

  @Override
  public void onFailure(HttpRequest r, final AcbError error) {
    AcbLog.debug(task.context, "ServerAPIConnection - failure, key="
        + key + ", error=" + error);
    task.connection.failPending(error, RequestManager2.getPendingRequests(task.manager));
  }

  @Override
  public void onSuccess(final HttpRequest r) {
    task.connection.handleResponse(r, RequestManager2.getPendingRequests(task.manager), RequestManager2.getCache(task.manager));
  }
}
