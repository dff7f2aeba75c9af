/*
 * Lets Retrofit service methods return api.call.Call instead of retrofit2.Call. Retrofit asks get
 * about each method's return type. For a matching type, the adapter's responseType tells Retrofit
 * what to convert the body into, and adapt wraps the retrofit2.Call in an ExecutorCall bound to
 * Retrofit's callback executor.
 */
package api.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class CallAdapterFactory extends CallAdapter.Factory {

    public static CallAdapterFactory create() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final CallAdapterFactory instance = new CallAdapterFactory();

        public static CallAdapterFactory getInstance() {
            return instance;
        }
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other factories for return types that are not Call.
        if (getRawType(type) != Call.class) {
            return null;
        }

        if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("return type must be parameterized as Callable<Foo> or Callable<? extends Foo>");
        }

        // For Call<? extends Foo> this yields Foo, the type the converter produces.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) type);
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(retrofit2.Call<Object> call) {
                return new ExecutorCall<>(retrofit.callbackExecutor(), call);
            }
        };
    }
}
