/*
 * Forwards a router response to its delegate at most once. Before that, every response is logged,
 * and any code other than 1 sends the message as "failMsg" to the stat provider.
 */
package app.router.callback;

import com.nearme.instant.router.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public final class DelegatingCallback extends Callback {
    public Callback delegate;

    public final void setDelegate(Callback delegate) {
        if (delegate == null) {
            // A null delegate is replaced by a no-op callback.
            this.delegate = new NoOpCallback();
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public final void onResponse(Response response) {
        if (1 != response.getCode()) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("failMsg", response.getMsg());
            app.router.stat.StatManager.getInstance().getStatProvider().onStat(map);
        }
        app.router.log.RouterLog.log("router_response", response.toString());
        if (delegate != null) {
            delegate.onResponse(response);
            // Cleared after the first forward, so later responses are only logged and reported.
            delegate = null;
        }
    }
}
