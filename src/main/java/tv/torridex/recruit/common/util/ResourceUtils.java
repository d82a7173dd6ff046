package tv.torridex.recruit.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

/**
 * 资源工具: files behind picked or cropped images, the camera's temporary file, image
 * compression for sharing and the share QR code picture.
 */
public class ResourceUtils {

    private static final int QR_SIZE = 600;

    /**
     * The file a "file://" URI string (as the cropper returns) or a plain path names.
     */
    public static File uri2File(String uri) {
        if (uri != null && uri.startsWith("file:")) {
            return new File(Uri.parse(uri).getPath());
        }
        return new File(uri == null ? "" : uri);
    }

    /**
     * A new file in the app's cache for the camera to write its picture into.
     */
    public static File getCacheFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Deletes a camera cache file, given as its URI string.
     */
    public static void clearCacheFile(String uri) {
        File file = uri2File(uri);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Re-encodes a picture as JPEG, lowering the quality until it is at most 100 KB (or the
     * quality reaches 10).
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Draws the QR code of url with the title and description under it, saves it as a PNG in the
     * app's qrcode folder, adds it to the gallery and tells the user where it went.
     */
    public static Disposable saveQRCodeImage(Context context, String url, String title, String desc) {
        Context appContext = context.getApplicationContext();
        return Observable.fromCallable(() -> {
            Bitmap bitmap = drawQRCode(url, title, desc);
            String name = (TextUtils.isEmpty(title) ? "qrcode" : title.replaceAll("[\\\\/:*?\"<>|]", "_"))
                    + "_" + System.currentTimeMillis() + ".png";
            File file = new File(ServerConfig.getDir(ServerConfig.PATH_QRCODE), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return file;
        })
                .compose(SimpleTransformer.create())
                .subscribe(file -> ToastUtils.show("二维码已保存到" + file.getParent()),
                        e -> ToastUtils.show("二维码保存失败"));
    }

    private static Bitmap drawQRCode(String url, String title, String desc) throws WriterException, IOException {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("no url");
        }
        BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int textSize = QR_SIZE / 20;
        int textHeight = textSize * 2 * 2;
        Bitmap bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE + textHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                if (matrix.get(x, y)) {
                    bitmap.setPixel(x, y, Color.BLACK);
                }
            }
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title == null ? "" : title, QR_SIZE / 2f, QR_SIZE + textSize * 1.5f, paint);
        paint.setColor(Color.GRAY);
        canvas.drawText(desc == null ? "" : desc, QR_SIZE / 2f, QR_SIZE + textSize * 3.2f, paint);
        return bitmap;
    }
}
