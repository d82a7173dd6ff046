/*
 * Loads an image into an ImageView with Glide from a URI string, a drawable resource, or both, and
 * chooses the request by which of uri, defaultRes and a transformation factory are present. With a
 * factory, one request is made: the URI with the resource as fallback and error image, else the
 * resource alone, else the URI alone. Without a factory, the resource and the URI go out as two
 * separate requests into the same view, and the later URI request takes over the view from the
 * resource request. DiskCacheStrategy.SOURCE caches the source data in every request.
 */
package tv.torridex.recruit.common.bindings;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import tv.torridex.recruit.common.manager.TransformationManagers;

/**
 * <pre>
 *     desc   : ImageView扩展属性
 * </pre>
 */

public final class ImageViewBindings {
    /**
     * defaultRes is a primitive int, so an absent attribute arrives as 0, and 0 means "no
     * resource" in every check below.
     */
    @BindingAdapter(value = {"uri", "defaultRes", "transformation"}, requireAll = false)
    public static void loadImage(ImageView imageView, String uri, @DrawableRes int defaultRes, TransformationManagers.TransformationFactory transformationFactory) {
        // Only a null uri clears the old bitmap. An empty string does not, although
        // TextUtils.isEmpty treats null and empty alike further down.
        if (uri == null) {
            imageView.setImageBitmap(null);
        }
        Context context = imageView.getContext();
        if (transformationFactory != null) {
            // Both given: the image is center-cropped and then passed through the factory's
            // transformation. The resource appears if the load fails or the model is null.
            if (defaultRes != 0 && !TextUtils.isEmpty(uri)) {
                Glide.with(context)
                        .load(Uri.parse(uri))
                        .asBitmap()
                        .fallback(defaultRes)
                        .error(defaultRes)
                        .transform(new CenterCrop(context), transformationFactory.create(imageView))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);

            } else if (defaultRes != 0) {

                // Resource only: the image is fitted to the center and then run through the
                // factory's transformation.
                Glide.with(context)
                        .load(defaultRes)
                        .asBitmap()
                        .fitCenter()
                        .transform(transformationFactory.create(imageView))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            } else if (!TextUtils.isEmpty(uri)) {

                // URI only: the string is passed as is, not as a parsed Uri, and nothing is shown
                // on failure. If neither is given, this branch loads nothing.
                Glide.with(context)
                        .load(uri)
                        .asBitmap()
                        .fitCenter()
                        .transform(transformationFactory.create(imageView))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
        } else {
            // Without a factory, the resource is loaded first and shows until the URI request
            // below replaces it.
            if (defaultRes != 0) {
                Glide.with(context)
                        .load(defaultRes)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
            // Both requests target the same view, so for a non-empty uri this one takes over the
            // view from the resource load.
            if (!TextUtils.isEmpty(uri)) {
                Glide.with(context)
                        .load(Uri.parse(uri))
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
        }
    }
}
