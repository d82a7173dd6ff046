// The maker's copy of AndServer 1.x (tv.torridex.andserver, not served): the served AndServer
// 1.0.2 upload context over a request's entity.
package tv.torridex.andserver.upload;

import org.apache.http.HttpEntityEnclosingRequest;

public class HttpUploadContext extends com.yanzhenjie.andserver.upload.HttpUploadContext {
    public HttpUploadContext(HttpEntityEnclosingRequest request) {
        super(request);
    }
}
