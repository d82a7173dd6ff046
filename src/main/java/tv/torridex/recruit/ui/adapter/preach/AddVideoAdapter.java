/*
 * Lists resource items as data-bound rows inside a vlayout delegate adapter and routes row taps to
 * a callback. Rows whose URL is empty show an upload button, and tapping them calls onUpLoade.
 * Rows with a URL show a checkbox instead; tapping one makes it the selected item through its
 * delete flag, redraws every row and then calls onClick. Selection state lives in selectItem and
 * in each item's delete flag, which the bind step reads back. The list shows nothing until setData
 * supplies a non-null list.
 */
package tv.torridex.recruit.ui.adapter.preach;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.math.BigDecimal;
import java.util.List;

import tv.torridex.recruit.BR;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.resource.ResourceItem;
import tv.torridex.recruit.databinding.ItemVideoBinding;

public class AddVideoAdapter extends DelegateAdapter.Adapter<AddVideoAdapter.ContentViewHolder> {

    private LayoutHelper mLayoutHelper;
    private List<ResourceItem> items;
    /**
     * Returned for every position, so all rows of this adapter share one view type.
     */
    private final int itemType;
    /**
     * Both sizes are read from the same 50dp dimension and converted to whole pixels.
     */
    public final int iconWidth;
    public final int iconHeight;
    private Context mContext;
    private boolean isStop = false;
    protected ContentItemCallback mCallback;
    /**
     * The item most recently chosen by updateSelect; null until the first tap on a row that has a
     * URL.
     */
    public ResourceItem selectItem;

    public AddVideoAdapter(Context context, int itemType, LayoutHelper layoutHelper, ContentItemCallback callback) {
        this.mContext = context;
        this.itemType = itemType;
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
        iconWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        iconHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVideoBinding itemVideoBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_video, parent, false);
        ContentViewHolder contentViewHolder = new ContentViewHolder(itemVideoBinding);
        return contentViewHolder;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, final int position) {
        ItemVideoBinding binding = holder.binding;
        // A recycled holder may still carry listeners from an earlier row, so they are cleared
        // before rebinding.
        binding.function.setOnClickListener(null);
        binding.function.setOnLongClickListener(null);
        final ResourceItem entity = items.get(position);
        binding.setVariable(BR.item, entity);
        binding.setVariable(BR.isSelect, false);
        // Tagging the view with its holder lets a view listener recover the row position from the
        // view alone.
        binding.function.setTag(holder);
        // The download id is derived from the URL and the local path together, and the holder
        // keeps it with the current position.
        holder.update(FileDownloadUtils.generateId(entity.getUrl(), entity.getPath()), position);
        // An empty or null URL marks an item that has not been uploaded, so it gets the upload
        // icon and no checkbox.
        if (TextUtils.isEmpty(entity.getUrl())) {
            binding.function.setImageResource(R.drawable.icon_bottom_up);
            binding.checkbox.setVisibility(View.GONE);
            binding.function.setVisibility(View.VISIBLE);
        } else {
            binding.checkbox.setVisibility(View.VISIBLE);
            binding.function.setVisibility(View.GONE);
            binding.function.setImageResource(R.drawable.icon_bottom_no_select);
        }
        binding.setSize(Formatter.formatFileSize(mContext, entity.getSize()));
        // The delete flag doubles as the selection marker, so a row stays highlighted after it is
        // rebound.
        if (entity.isDelete()) {
            binding.setIsSelect(true);
        } else {
            binding.setIsSelect(false);
        }
        // When the callback is null, a tap on a row with a URL does nothing, not even a selection
        // change. Otherwise it selects the row and refreshes all rows so the old highlight is
        // cleared, and then reports the tap.
        RxView.clicks(binding.getRoot()).subscribe(o -> {
            if (TextUtils.isEmpty(entity.getUrl())) {
                if (mCallback != null) mCallback.onUpLoade(entity);
            } else {
                if (mCallback != null) {
                    updateSelect(position);
                    notifyDataSetChanged();
                    mCallback.onClick(entity);
                }
            }
        });
        // This button is only visible on rows with an empty URL, so it only ever starts an upload.
        RxView.clicks(binding.function).subscribe(o -> {
            if (TextUtils.isEmpty(entity.getUrl())) {
                if (mCallback != null) mCallback.onUpLoade(entity);
            }
        });
        // Applies the bindings now rather than on the next frame, so the row is laid out with this
        // item's data.
        binding.executePendingBindings();
    }

    /**
     * Expects items to be set and position to be in range. Tapping the same row twice clears and
     * then sets its flag again, so it stays selected.
     */
    public void updateSelect(int position) {
        if (selectItem != null) {
            selectItem.setDelete(false);
        }
        selectItem = items.get(position);
        items.get(position).setDelete(true);
    }


    /**
     * A null list is ignored and the previous list stays shown. A non-null list is kept by
     * reference, not copied.
     */
    public void setData(List<ResourceItem> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Divides by 1024 up to three times and stops at GB, then rounds half-up to two decimals. For
     * example, 1536 becomes 1.5 KB and 500 stays 500.0 B.
     */
    public String getSuitableSize(long size) {
        double s;
        boolean belowUnit;
        s = size;
        String str = "B";
        belowUnit = s < 1024;
        if (!belowUnit) {
            s /= 1024;
            str = "KB";
            belowUnit = s < 1024;
            if (!belowUnit) {
                s /= 1024;
                str = "MB";
                belowUnit = s < 1024;
                if (!belowUnit) {
                    s /= 1024;
                    str = "GB";
                }
            }
        }
        s = new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return s + " " + str;
    }

    public void setStop(boolean b) {
        isStop = b;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData has been called with a list.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    /**
     * Scrolls the text as a marquee while pressed and truncates it again on release.
     */
    static class OnTouchListener implements View.OnTouchListener {
        /**
         * Hands the observable to the binding's truncateAt variable, so later set calls update the
         * bound text view.
         */
        public OnTouchListener(final ViewDataBinding binding) {
            binding.setVariable(BR.truncateAt, truncateAt);
        }

        public ObservableField<TextUtils.TruncateAt> truncateAt = new ObservableField<>();

        /**
         * Returns false for every action, so the touch is never consumed here and normal click
         * handling still runs.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    truncateAt.set(TextUtils.TruncateAt.MARQUEE);
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    truncateAt.set(TextUtils.TruncateAt.END);
                default:
                    return false;
            }
        }
    }

    private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            ContentViewHolder viewHolder = (ContentViewHolder) v.getTag();
        }
    };

    /**
     * Looks up the item by the position that update stored in the tagged holder; returning true
     * consumes the long press.
     */
    private View.OnLongClickListener taskActionOnLongClickListener = v -> {
        if (v.getTag() == null) {
            return false;
        }
        ContentViewHolder holder = (ContentViewHolder) v.getTag();
        ResourceItem fileInfo = items.get(holder.position);
        mCallback.onLongClickDelete(fileInfo);
        return true;
    };

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ItemVideoBinding binding;
        /**
         * existing rises on construction and falls when the garbage collector finalizes a holder,
         * so it approximates the holders not yet collected.
         */
        public static int createdTimes = 0;
        public static volatile int existing = 0;
        public int id;
        public int position;

        public ContentViewHolder(ItemVideoBinding b) {
            super(b.getRoot());
            this.binding = b;
            createdTimes++;
            synchronized (ContentViewHolder.class) { existing++; }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (ContentViewHolder.class) { existing--; }
            super.finalize();
        }


        /**
         * Called on every bind, so id and position always describe the row most recently bound to
         * this holder.
         */
        public void update(int id, int position) {
            this.id = id;
            this.position = position;
        }
    }

    public interface ContentItemCallback extends AppCallback {
        void onClick(ResourceItem item);

        void onLongClickDelete(ResourceItem item);

        void onClickDelete(ResourceItem item);

        void onUpLoade(ResourceItem item);
    }

}
