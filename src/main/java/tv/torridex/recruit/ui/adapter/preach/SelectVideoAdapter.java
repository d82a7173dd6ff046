/*
 * Lists videos as rows in a vlayout delegate, where each video is a HashMap of string fields such
 * as "duration", "thumb" and "_data". Each row shows the duration as a time string and a square
 * thumbnail a quarter of the screen width wide. If a "thumb" path is given, that image file is
 * loaded with Glide. Otherwise a frame is read from the video file, encoded as PNG bytes and
 * loaded the same way. setData must supply the list before rows appear, and row taps pass the
 * item's map to ContentItemCallback.
 */
package tv.torridex.recruit.ui.adapter.preach;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.common.util.ScreenUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.databinding.ItemSelectVideoBinding;

public class SelectVideoAdapter extends DelegateAdapter.Adapter<SelectVideoAdapter.ContentViewHolder> {
    /**
     * Stays null until setData receives a non-null list, and getItemCount returns 0 until then.
     */
    private List<HashMap<String, String>> items;
    private LayoutHelper mLayoutHelper;
    /**
     * Both sizes are the pixel value of the dp_50 dimension, read once in the constructor.
     */
    public final int iconWidth;
    public final int iconHeight;
    private boolean isStop = false;
    /**
     * Returned by getItemViewType for every position.
     */
    private final int itemType;

    private Context mContext;
    protected ContentItemCallback mCallback;
    public SelectVideoAdapter(Context mContext, int itemType, LayoutHelper layoutHelper, ContentItemCallback itemCallback) {
        this.mContext = mContext;
        this.itemType = itemType;
        this.mLayoutHelper = layoutHelper;
        this.mCallback = itemCallback;
        iconWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp_50);
        iconHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dp_50);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; the RecyclerView adds the view itself.
        final ItemSelectVideoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_select_video, parent, false);
        ContentViewHolder vh = new ContentViewHolder(binding);
        return vh;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        ItemSelectVideoBinding binding = holder.binding;
        HashMap<String, String> item = items.get(position);
        // A new click subscription is made on every bind, capturing the map of the item now shown.
        RxView.clicks(binding.getRoot()).subscribe(o -> {
            if (mCallback != null) mCallback.onClick(item);
        });
        // "duration" must be a whole number of milliseconds, since Integer.valueOf throws
        // NumberFormatException on null or non-numeric text. For example, "125000" becomes 125
        // seconds before formatting.
        binding.setTime(TimeUtils.getTime((int )Integer.valueOf(item.get("duration")) / 1000));

        if (item.get("thumb") != null) {
            String thumbPath = item.get("thumb");
            // The path is bound even when the file is missing. In that case Glide loads nothing
            // and the view keeps whatever it showed before.
            binding.setUri(thumbPath);
            File imgFile = new File(thumbPath);
            if (imgFile.exists()) Glide.with(mContext).load(imgFile).into(binding.thumbnail);
        } else {
            // The frame is read from the file path in "_data". If no frame can be made, the bitmap
            // is null and nothing is loaded.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.get("_data"), 9216);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bitmap != null) {
                // Quality 100 has no effect for PNG, which is lossless. The bytes are handed to
                // Glide as an in-memory image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] b = baos.toByteArray();
                Glide.with(mContext).load(b).asBitmap().into(binding.thumbnail);
            }
        }
        // The square side is a quarter of the screen width: for example, a 1080 px wide screen
        // gives 270 px.
        int iconSize = ScreenUtils.getScreenWidth(mContext) / 4;
        binding.thumbnail.getLayoutParams().width = iconSize;
        binding.thumbnail.getLayoutParams().height = iconSize;

    }



    public void setData(List<HashMap<String, String>> list) {
        // A null list is ignored, so the previous list stays and no refresh happens. The list is
        // kept by reference, not copied.
        if (list != null) {
            this.items = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Divides by 1024 at most three times, so sizes of 1024 GB or more stay in GB. Examples: 1536
     * gives "1.5 KB", 5 gives "5.0 B" and 1048576 gives "1.0 MB". Rounding is to two decimals,
     * half up. Double.toString then drops trailing zeros, so 1.50 is shown as "1.5".
     */
    public String getSuitableSize(long size) {
        String str = "B";
        double s = new Long(size).doubleValue();
        if (s >= 1024) { //K
            s = s / 1024;
            str = "KB";
        }
        if (s >= 1024) { //M
            s = s / 1024;
            str = "MB";
        }
        if (s >= 1024) {//G
            s = s / 1024;
            str = "GB";
        }
        BigDecimal b = new BigDecimal(s);
        s = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return Double.toString(s) + " " + str;
    }

    @Override
    public int getItemCount() { return (items == null) ? 0 : items.size();  }

    public void setStop(boolean stop) {
        this.isStop = stop;
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * createdTimes counts every holder ever built. existing rises on construction and falls
         * when the garbage collector finalizes a holder, so it tracks holders not yet collected.
         */
        public static int createdTimes;

        public static volatile int existing;

        public ItemSelectVideoBinding binding;

        public int id;

        public int position;

        @Override
        protected void finalize() throws Throwable {
            synchronized (ContentViewHolder.class) { existing--; }
            super.finalize();
        }

        public ContentViewHolder(final ItemSelectVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            createdTimes++;
            synchronized (ContentViewHolder.class) { existing++; }
        }

        /**
         * Stores the given id and position on the holder.
         */
        public void update(final int id, final int position) {
            this.id = id;
            this.position = position;
        }
    }

    /**
     * Implemented by the screen that owns this adapter. It receives the same map that was bound to
     * the tapped row.
     */
    public interface ContentItemCallback extends AppCallback {
        void onClick(HashMap<String, String> item);
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }
}
