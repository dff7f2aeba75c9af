/*
 * Wraps a RequestBody and reports the byte count of each write to the real sink through
 * onProgress. Length and content type come from the wrapped body.
 */
package app.net.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public abstract class ProgressRequestBody extends RequestBody {
    public final RequestBody body;

    public ProgressRequestBody(RequestBody body) {
        this.body = body;
    }

    /**
     * Receives the size of a single write, not a running total.
     */
    public abstract void onProgress(long oneTimeWrite);

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes into an in-memory Buffer are not reported as upload progress
        boolean isBuffered = sink instanceof Buffer;
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (!isBuffered) {
                    onProgress(byteCount);
                }
            }
        });
        body.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the buffer through the forwarding sink, so their
        // counts are reported before writeTo returns.
        bufferedSink.flush();
    }
}
