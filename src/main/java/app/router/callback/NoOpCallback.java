/*
 * Callback that ignores every response; DelegatingCallback uses it in place of a null delegate.
 */
package app.router.callback;

import com.nearme.instant.router.callback.Callback;

public final class NoOpCallback extends Callback {
    @Override
    public final void onResponse(Response response) {
        // no op
    }
}
