package app.net.core;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs every request: header X-JalmeZo-Signature = RequestSigner.sign(path, body bytes). A
 * multipart body is streamed from its files with upload progress, so only its path is signed.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        byte[] bytes = null;
        if (body != null && !(body instanceof MultipartBody)) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            bytes = buffer.readByteArray();
        }
        String signature = RequestSigner.sign(request.url().encodedPath(), bytes);
        return chain.proceed(request.newBuilder().header("X-JalmeZo-Signature", signature).build());
    }
}
