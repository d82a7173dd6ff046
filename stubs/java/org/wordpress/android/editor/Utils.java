// Stand-in for the WordPress editor's Utils (not served): reads an HTML template from the assets.
package org.wordpress.android.editor;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.wordpress.android.util.AppLog;

public class Utils {

    /** The asset's text (UTF-8), or null when it cannot be read. */
    public static String getHtmlFromFile(Activity activity, String fileName) {
        try (InputStream in = activity.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            AppLog.e(AppLog.T.EDITOR, "Cannot read asset " + fileName, e);
            return null;
        }
    }
}
