/*
 * Wraps a request body so that a counting sink tallies bytes while OkHttp writes it, passing the
 * running total and the full length to an upload listener. Content type and length come unchanged
 * from the wrapped body.
 */
package tv.torridex.recruit.data.http.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传进度: wraps a request body and reports the bytes written so far against its length.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody mRequestBody;
    private final UploadProgressListener mListener;

    public ProgressRequestBody(RequestBody requestBody, UploadProgressListener listener) {
        this.mRequestBody = requestBody;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing; it can be -1 when the wrapped body's length is unknown, and
        // listeners then get -1 as the total.
        long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counting after the delegate write means a write that throws does not advance
                // progress.
                super.write(source, byteCount);
                written += byteCount;
                if (mListener != null) {
                    mListener.onProgress(written, total);
                }
            }
        };
        // The wrapped body writes into this buffer, so progress arrives as buffered segments reach
        // the counting sink, not byte by byte.
        BufferedSink buffered = Okio.buffer(counting);
        mRequestBody.writeTo(buffered);
        // Without this flush, bytes left in the buffer would never reach the real sink and the
        // last progress report would be missing.
        buffered.flush();
    }
}
