/*
 * Wraps a retrofit2.Call so that results reach a Callback2 through the given executor rather than
 * the thread Retrofit reports on. enqueue starts the request, and both outcomes go through two
 * helpers that post to the executor. cancel passes straight to the wrapped call.
 */
package api.call;

import java.util.concurrent.Executor;

import retrofit2.Callback;
import retrofit2.Response;

public final class ExecutorCall<T> implements Call<T> {
    public final retrofit2.Call<T> delegate;
    public final Executor callbackExecutor;

    public ExecutorCall(Executor callbackExecutor, retrofit2.Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(final Callback2<T> callback) {
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable t) {
                // A transport error, where no response arrived, passes on only the throwable's
                // message, which can be null.
                notifyFailure(t.getMessage());
            }

            @Override
            public void onResponse(retrofit2.Call<T> call, Response<T> response) {
                // A status outside 200-299 counts as failure, and only the status reason phrase is
                // passed on; the error body is not read here.
                if (response.isSuccessful()) {
                    // body() can be null even on success, for example on a 204 response.
                    notifyResponse(response.body());
                } else {
                    notifyFailure(response.message());
                }
            }

            public final void notifyResponse(final T response) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // enqueue accepts a null callback, in which case the outcome is simply
                        // discarded on the executor.
                        if (null != callback) {
                            callback.onResponse(response);
                        }
                    }
                });
            }

            public final void notifyFailure(final String errMsg) {
                callbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onFailure(errMsg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }
}
