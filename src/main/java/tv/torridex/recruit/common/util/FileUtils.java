/*
 * Turns a URI returned by a file or media picker into a file system path. File URIs give their
 * path directly. Document URIs are resolved by their provider: external storage from the document
 * id, and downloads and media through a content query. Other content URIs are queried for their
 * _data column. Every lookup that fails ends in "" instead of an exception.
 */
package tv.torridex.recruit.common.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * The file path behind a picked file's URI: a file URI's own path, a media or external
     * storage document's file, or the _data column of a content URI; "" when none is found.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Document URIs exist from API 19; older devices go straight to the content-URI branch.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form "type:rest"; for example "image:42" gives ["image",
            // "42"], while an id without a colon gives a single element.
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume maps to the external storage directory; other
                    // volumes give "".
                    if ("primary".equalsIgnoreCase(parts[0]) && parts.length > 1) {
                        return Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                    break;
                case "com.android.providers.downloads.documents":
                    try {
                        // The last part of the id must be a number that becomes the row id; an id
                        // that is not a number breaks out of the switch and the method returns "".
                        return dataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(parts[parts.length - 1])), null, null);
                    } catch (NumberFormatException e) {
                        break;
                    }
                case "com.android.providers.media.documents":
                    // Any type other than image or video is looked up as audio.
                    Uri contentUri = "image".equals(parts[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(parts[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    if (parts.length > 1) {
                        return dataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
                    }
                    break;
                default:
                    break;
            }
            return "";
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return dataColumn(context, uri, null, null);
        }
        return "";
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Try-with-resources closes the cursor on every path, including when the query returns
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                return path == null ? "" : path;
            }
        } catch (RuntimeException ignored) {
        }
        return "";
    }
}
