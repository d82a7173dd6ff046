/*
 * Blurs either a Bitmap or a drawing of a View with RenderScript's built-in blur script. The View
 * overload draws the view into a new ARGB_8888 bitmap of its current size and hands that to the
 * Bitmap overload. The Bitmap overload runs the blur from one allocation into a second bitmap,
 * then destroys every RenderScript object it created before returning.
 */
package tv.torridex.recruit.ui.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.FloatRange;
import android.support.annotation.MainThread;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * Blur的工具类
 */
public class BlurUtils {
    /**
     * 用RenderScript算法进行图片的模糊处理
     *
     * @param context 上下文
     * @param view 需要模糊的View
     * @param radius 模糊的程度
     * @return 模糊处理后的Bitmap
     */
    @MainThread
    public static Bitmap blur(Context context, View view, @FloatRange(from = 0, to = 25) float radius) {
        // The view must already be laid out, because getScreenshot sizes its bitmap from the
        // view's current width and height, and Bitmap.createBitmap throws when either is zero.
        return blur(context, getScreenshot(view), radius);
    }

    /**
     * 用RenderScript算法进行图片的模糊处理
     *
     * @param context 上下文
     * @param sentBitmap Bitmap
     * @param radius 模糊的程度
     * @return 模糊处理后的Bitmap
     */
    public static Bitmap blur(Context context, Bitmap sentBitmap, @FloatRange(from = 0, to = 25) float radius) {
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, sentBitmap.getWidth(),
                sentBitmap.getHeight(), false);
        // mBitmap is the output target with the input's size and config; the blur overwrites its
        // pixels.
        Bitmap mBitmap = Bitmap.createBitmap(bitmap);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, mBitmap);
        // The script is built for the input allocation's element type, so input and output need
        // the same pixel format, which holds because both come from bitmaps of one config.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, input.getElement());
        // 设置渲染的模糊程度, 25f是最大模糊度
        script.setRadius(radius);
        // 设置ScriptIntrinsicBlur的输入内存
        script.setInput(input);
        // 开始ScriptIntrinsicBlur
        script.forEach(output);
        // 将结果输出到输出内存
        output.copyTo(mBitmap);
        // A new RenderScript context is created on every call, so everything is destroyed here to
        // release its native resources.
        script.destroy();
        input.destroy();
        output.destroy();
        rs.destroy();
        return mBitmap;
    }

    @MainThread
    private static Bitmap getScreenshot(View view) {
        // The bitmap has the view's full size, and view.draw renders the whole view into it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
