// The maker's copy of AndServer 1.x (tv.torridex.andserver, not served): multipart upload parsing
// over the served AndServer 1.0.2 parser. It wraps rather than extends it, because
// commons-fileupload's parseRequest overloads name the servlet API, which this app does not carry.
package tv.torridex.andserver.upload;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class HttpFileUpload {
    private final FileItemFactory mFactory;
    private final com.yanzhenjie.andserver.upload.HttpFileUpload mUpload;

    public HttpFileUpload(FileItemFactory fileItemFactory) {
        mFactory = fileItemFactory;
        mUpload = new com.yanzhenjie.andserver.upload.HttpFileUpload(fileItemFactory);
    }

    public static boolean isMultipartContentWithPost(HttpRequest request) {
        return com.yanzhenjie.andserver.upload.HttpFileUpload.isMultipartContentWithPost(request);
    }

    /** Every part of the body as a FileItem made by the factory (files over its threshold on disk). */
    public List<FileItem> parseRequest(HttpUploadContext context) throws FileUploadException, IOException {
        List<FileItem> items = new ArrayList<>();
        FileItemIterator iterator = mUpload.getItemIterator(context);
        byte[] buf = new byte[8192];
        while (iterator.hasNext()) {
            FileItemStream part = iterator.next();
            FileItem item = mFactory.createItem(part.getFieldName(), part.getContentType(),
                    part.isFormField(), part.getName());
            try (InputStream in = part.openStream(); OutputStream out = item.getOutputStream()) {
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            items.add(item);
        }
        return items;
    }
}
