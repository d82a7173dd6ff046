/*
 * Gives the pager a new adapter over a list of image locations, where each page is an ImageView
 * that Glide fills asynchronously. Each initAdapter call replaces the previous adapter; the
 * single-path form wraps its path in a one-element list, and a null list gives an empty pager.
 */
package tv.torridex.recruit.ui.widget.viewpager.photo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through pictures (local paths or URLs), one picture per page, loaded with Glide.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        this(context, null);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initAdapter(String path) {
        initAdapter(java.util.Collections.singletonList(path));
    }

    public void initAdapter(List<String> paths) {
        // The adapter reads the given list directly, so its size at each getCount call is the page
        // count.
        final List<String> photos = paths == null ? new ArrayList<>() : paths;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads by the container's context and fills the view when the image
                // arrives; the view is added at once and stays empty until then.
                Glide.with(container.getContext()).load(photos.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pairs with isViewFromObject: the page object returned by instantiateItem is the
                // ImageView itself.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }
}
