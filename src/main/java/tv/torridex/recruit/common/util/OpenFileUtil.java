/*
 * Opens a local file in another app. It checks that the file exists, derives a MIME type from the
 * extension and wraps the file in a URI suited to the Android version. It then starts a view
 * intent, showing a toast when the file is missing or no app can take it. Each getInstant call
 * builds a new instance holding the given context.
 */
package tv.torridex.recruit.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 打开文件: hands a local file to an app that can show its type.
 */
public class OpenFileUtil {

    private final Context mContext;

    private OpenFileUtil(Context context) {
        this.mContext = context;
    }

    public static OpenFileUtil getInstant(Context context) {
        return new OpenFileUtil(context);
    }

    public void openFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if ("csv".equals(extension)) {
            type = "text/csv";
        }
        // From API 24 on, a file: URI handed to another app is refused, so a FileProvider URI is
        // used; its authority, package name plus ".fileprovider", has to match the provider the
        // manifest declares.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // NEW_TASK lets a non-activity context start the activity, and GRANT_READ lets the
        // receiving app read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以打开该文件的应用");
        }
    }
}
