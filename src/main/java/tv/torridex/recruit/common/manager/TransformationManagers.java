package tv.torridex.recruit.common.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片变换: factories handed to the "transformation" binding of ImageViewBindings, which builds the
 * Glide transformation for the view it loads into.
 */
public class TransformationManagers {

    public interface TransformationFactory {
        Transformation<Bitmap> create(ImageView imageView);
    }

    /**
     * 圆形图片
     */
    public static TransformationFactory cicle() {
        return imageView -> new CropCircleTransformation(Glide.get(imageView.getContext()).getBitmapPool());
    }

    /**
     * 圆角图片, radius in dp.
     */
    public static TransformationFactory round(int radius) {
        return imageView -> {
            float density = imageView.getResources().getDisplayMetrics().density;
            return new RoundedCornersTransformation(Glide.get(imageView.getContext()).getBitmapPool(),
                    Math.round(radius * density), 0);
        };
    }
}
