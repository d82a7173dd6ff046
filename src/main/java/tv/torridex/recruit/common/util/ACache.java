/*
 * Stores small string values as files in the app's cache directory, one file per key, each
 * optionally with an expiry time. put writes the expiry and the value into one file; getAsString
 * reads the file, checks the expiry and returns the rest. Every failure on the read path becomes
 * null, and write failures are ignored, so the cache never throws to its callers.
 */
package tv.torridex.recruit.common.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 缓存: small strings kept as files under <cache>/ACache, each with an optional lifetime. A value
 * is stored as "<expiry millis, or -1>\n<value>"; an expired value reads as null and is removed.
 */
public class ACache {

    private final File mCacheDir;

    private ACache(File cacheDir) {
        this.mCacheDir = cacheDir;
        // The directory is created up front so the first write finds it; mkdirs does nothing when
        // it already exists.
        cacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        // Each call makes a new instance, but all of them share the same directory and therefore
        // the same stored values.
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        write(key, value, -1);
    }

    /**
     * @param saveTime 保存时间, in seconds
     */
    public void put(String key, String value, int saveTime) {
        // The lifetime is turned into an absolute expiry time; 1000L keeps the product a long so
        // large lifetimes cannot overflow int. For example, 60 seconds at 1,000,000 ms stores
        // 1,060,000.
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            String content = read(file);
            int split = content.indexOf('\n');
            // The first line is the expiry; a file with no newline gives split = -1, the substring
            // throws, and the value reads as null.
            long expiry = Long.parseLong(content.substring(0, split));
            // -1 marks a value that never expires; an expired file is deleted on this read, so the
            // next read sees no file at all.
            if (expiry != -1 && System.currentTimeMillis() > expiry) {
                file.delete();
                return null;
            }
            // Only the first newline separates the fields, so a value may itself contain newlines.
            return content.substring(split + 1);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void clear() {
        // listFiles returns null when the directory is missing or cannot be read, and then there
        // is nothing to clear.
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void write(String key, String value, long expiry) {
        try {
            // The directory is created again because it may have been removed since construction,
            // for example when the system clears the cache.
            mCacheDir.mkdirs();
            try (OutputStream out = new FileOutputStream(fileOf(key))) {
                // The file is rewritten in full as "<expiry>\n<value>", so a new put replaces both
                // the value and its lifetime.
                out.write((expiry + "\n" + value).getBytes("UTF-8"));
            }
        } catch (IOException ignored) {
        }
    }

    private static String read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private File fileOf(String key) {
        // Keys become file names through their hash, so any characters are allowed.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }
}
