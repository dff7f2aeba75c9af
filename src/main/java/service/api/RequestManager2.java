/*
 * Process-wide request dispatcher. INSTANCE owns a background HandlerThread, the map of
 * connections waiting per cache key, and an LRU cache of parsed responses. enqueue posts a
 * RequestTask to that thread, so RequestTask's cache lookups and pending-map changes run there.
 */
package service.api;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestManager2 {
  public final static RequestManager2 INSTANCE = new RequestManager2();

  public Map<String, ArrayList<ApiConnection>> pendingRequests = new HashMap<>();
  /**
   * Because sizeOf returns 1, the limit of 100 means at most 100 responses are kept, with the
   * least recently used evicted first.
   */
  public LruCache<String, ApiResponse> responseCache = new LruCache<String, ApiResponse>(100) {
    // every cached response counts as one entry
    @Override
    public int sizeOf(final String key, final ApiResponse response) {
      return 1; }
  };

  public Handler handler;

  public RequestManager2() {
    HandlerThread handlerThread = new HandlerThread("AcbService");
    handlerThread.start();

    //requests are run on this background thread
    handler = new Handler(handlerThread.getLooper());
  }

  public static LruCache<String, ApiResponse> getCache(RequestManager2 manager) {
    return manager.responseCache;
  }

  public static Map<String, ArrayList<ApiConnection>> getPendingRequests(RequestManager2 manager) {
    return manager.pendingRequests;
  }

  public void enqueue(final ApiConnection connection) {
    Context context = AcbService.getContext();
    handler.post(new RequestTask(this, connection, context));
  }
}
