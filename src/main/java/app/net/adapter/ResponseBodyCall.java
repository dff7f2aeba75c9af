/*
 * Wraps a Retrofit Call of raw ResponseBody so it can be passed around as a Cancelable, with
 * cancel forwarded to the call.
 */
package app.net.adapter;

import api.call.Cancelable;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ResponseBodyCall implements Cancelable {

    public final Call<ResponseBody> call;

    public ResponseBodyCall(Call<ResponseBody> call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        call.cancel();
    }
}
