/*
 * Lets Retrofit service methods return a ResponseBodyCall. The factory answers only for that
 * return type, asks Retrofit to leave the body as a raw ResponseBody, and wraps the resulting
 * Call. One shared instance is handed out through Holder.
 */
package app.net.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class BodyAdapterFactory extends CallAdapter.Factory {

    public static BodyAdapterFactory create() {
        return Holder.getInstance();
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The check is an exact class match. Returning null tells Retrofit to ask the next
        // registered factory.
        if (type != ResponseBodyCall.class) {
            return null;
        }

        return new CallAdapter<ResponseBody, ResponseBodyCall>() {

            @Override
            public Type responseType() {
                return ResponseBody.class;
            }

            @Override
            public ResponseBodyCall adapt(Call<ResponseBody> call) {
                return new ResponseBodyCall(call);
            }
        };
    }

    public static class Holder {

        public static final BodyAdapterFactory instance = new BodyAdapterFactory();

        public static BodyAdapterFactory getInstance() {
            return instance;
        }
    }
}
