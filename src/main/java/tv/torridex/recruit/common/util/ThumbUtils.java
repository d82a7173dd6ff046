/*
 * Produces content URIs and scaled thumbnails for local image and video files through MediaStore
 * and the platform bitmap and thumbnail decoders. An image thumbnail is built in two steps: a
 * bounds-only decode computes an integer sample factor, then a subsampled decode is centre-cropped
 * to the requested size. getSampleSize returns that same factor on its own. A video thumbnail
 * comes from a platform frame grab that is cropped the same way.
 */
package tv.torridex.recruit.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 生成图片,视频缩略图的工具类
 */
public class ThumbUtils {

    /**
     * 通过File获取图片对应的uri
     * @param context 上下文
     * @param imageFile 要获取uri的图片
     * @return 图片对应的uri,文件不存在时返回null
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up an existing MediaStore image row whose stored file path equals this absolute
        // path, reading only its id.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before the method returns.
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // Only a file that exists on disk is registered: a new row holding just the path is
            // inserted and its URI returned.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 获得图片的缩略图
     *
     * @param imagePath 图片的绝对路径
     * @param width     输出的缩略图的宽
     * @param height    输出的缩略图的高
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight without allocating
        // pixels. The flag is then reset so the second decode produces a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        // Width and height must be positive, or the integer division throws. The smaller ratio is
        // kept so the decoded image stays at least as large as the target on both sides. For
        // example, 4000x3000 to 400x400 gives ratios 10 and 7, so 7 is used. A ratio below 1
        // becomes 1, meaning no downsampling, and the decoder may round the factor down to a power
        // of two.
        int beWidth = w / width;
        int beHeight = h / height;
        int be;
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        // Decodes the subsampled bitmap; extractThumbnail then scales and centre-crops it to
        // exactly width x height and recycles the intermediate bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // 按比例缩放
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * 获得图片缩放到指定尺寸所需的采样率
     *
     * @param imagePath 图片的绝对路径
     * @param width     输出的缩略图的宽
     * @param height    输出的缩略图的高
     */
    public static int getSampleSize(String imagePath, int width,
            int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        // Uses the same ratio rule as getImageThumbnail; only the header is read, so no pixel data
        // is decoded here.
        int beWidth = w / width;
        int beHeight = h / height;
        int be;
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        if (be <= 0) {
            be = 1;
        }
        return be;
    }

    /**
     * 获取视频的缩略图
     *
     * @param videoPath 视频的绝对路径
     * @param width     输出的缩略图的宽
     * @param height    输出的缩略图的高,
     * @param kind      MediaStore.Images.Thumbnails.MICRO_KIND(micro); MediaStore.Images.Thumbnails.MINI_KIND(mini); MediaStore.Video.Thumbnails.FULL_SCREEN_KIND 全屏?
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        // kind selects the platform thumbnail size. The grab can yield null, in which case null is
        // returned without cropping.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

}
