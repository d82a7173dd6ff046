/*
 * Loads local image files into views for the image picker through Glide. Each image is decoded as
 * a bitmap, a default image shows while loading and on failure, and the disk cache is not used.
 */
package tv.torridex.recruit.common.util.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import tv.torridex.recruit.R;

public class GlideImageLoader implements ImageLoader {
    /**
     * The path becomes a file Uri, so it must be a filesystem path; width and height are not
     * passed to Glide.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {//显示图片的回调
        //这里用的是Glide
        Glide.with(activity)								//配置上下文
                .load(Uri.fromFile(new File(path)))			//设置图片路径
                .asBitmap()
                .placeholder(R.mipmap.default_image)		//设置占位图
                .error(R.mipmap.default_image)				//设置加载失败时的图片
                .diskCacheStrategy(DiskCacheStrategy.NONE)	//禁用磁盘缓存
                .into(imageView);							//显示到目标控件
    }

    @Override
    public void clearMemoryCache() {
        //清除缓存的方法,未实现
    }
}
