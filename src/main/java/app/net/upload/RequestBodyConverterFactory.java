/*
 * Supplies MultipartConverter for the body of any service method marked MultipartUpload, whatever
 * the parameter type. Otherwise it returns null, so Retrofit tries the next converter factory.
 */
package app.net.upload;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RequestBodyConverterFactory extends Converter.Factory {

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof MultipartUpload) {
                return new MultipartConverter();
            }
        }
        return null;
    }
}
