/*
 * Lists local courseware files in a vlayout delegate list. Each bind sets the row's item and
 * formatted size and picks a type icon. For images whose file is in the target directory, it looks
 * up a content URI and loads a scaled thumbnail with Glide, falling back to an image placeholder.
 * Tapping a row passes its item to the callback, while the delete button asks for confirmation,
 * deletes the file at the item's path and sends a change message. setData replaces the whole list,
 * and the view holder counts how many holders were built and how many are still alive.
 */
package tv.torridex.recruit.ui.courseware;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.BR;
import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.CoursewareItem;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.ThumbUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.databinding.ItemCoursewareEntriesBinding;

public class CoursewareLocalAdapter extends DelegateAdapter.Adapter<CoursewareLocalAdapter.ContentViewHolder> {


    private Context mContext;
    private final int itemType;
    private List<CoursewareItem> items;
    private LayoutHelper mLayoutHelper;
    /**
     * May be null, and row clicks then do nothing.
     */
    protected CoursewareLocalItemCallback mCallback;

    /**
     * Only read by updateLeftIcon, which loads nothing while it is true.
     */
    private boolean isStop = false;
    /**
     * The 50dp icon box in pixels, used as the target size when choosing a thumbnail sample size.
     */
    public final int iconWidth;
    public final int iconHeight;

    public CoursewareLocalAdapter(Context mContext, int itemType, LayoutHelper mLayoutHelper, CoursewareLocalItemCallback mCallback) {
        super();
        this.mContext = mContext;
        this.itemType = itemType;
        this.mLayoutHelper = mLayoutHelper;
        this.mCallback = mCallback;
        iconWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dp_50);
        iconHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dp_50);

    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCoursewareEntriesBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_courseware_entries, parent, false);
        return new ContentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        ItemCoursewareEntriesBinding binding = holder.binding;
        CoursewareItem item = items.get(position);
        binding.setEntry(item);
        binding.setVariable(BR.entry, item);
        // A new touch listener on each bind also sets the row's truncateAt variable, so each row
        // gets its own marquee state.
        binding.getRoot().setOnTouchListener(new OnTouchListener(binding));

        ImageView imageView = binding.getRoot().findViewById(R.id.thumbnail);
        // Clears any bitmap and pending load left on a recycled row before the new icon loads.
        if (holder.thumbDisposable != null) {
            holder.thumbDisposable.dispose();
            holder.thumbDisposable = null;
        }
        Glide.clear(imageView);
        imageView.setImageBitmap(null);


        // Formats the byte count into locale-aware units such as KB or MB.
        binding.setSize(Formatter.formatFileSize(mContext, item.getSize()));
        //icon
        String contentType = item.getContentType();
        int resId = 0;
        // Any type starting with application/, such as application/zip, shows the PDF icon.
        if (contentType.startsWith("application/")) {
            resId = R.drawable.icon_file_pdf;
        } else if (contentType.startsWith("image/")) {
            // Images get no fixed icon: when the file exists under the target directory the icon
            // comes from the asynchronous lookup, and otherwise the cleared view stays empty.
            final File file = new File(ServerConfig.getDir("target"), item.getFilename());
            if (file.exists() && file.isFile()) {
                // The lookup emits the file's content URI, or the placeholder drawable id when no
                // URI is found.
                holder.thumbDisposable = Observable.create(emitter -> {
                    Uri uri = ThumbUtils.getImageContentUri(mContext, file);
                    if (uri != null) {
                        emitter.onNext(uri);
                    } else {
                        emitter.onNext(R.drawable.icon_file_img);
                    }
                }).compose(RxLifecycleAndroid.bindActivity(ActivityUtils.getRxAppCompatActivity(mContext).lifecycle()))
                        .compose(new SimpleTransformer<>())
                        .subscribe(o -> {
                            // Scales the thumbnail by the sample size for the 50dp box; for
                            // example, an inSampleSize of 4 gives a thumbnail at 0.25 of full
                            // size.
                            if (o instanceof Uri) {
                                int inSampleSize = ThumbUtils.getSampleSize(file.getAbsolutePath(), iconWidth, iconHeight);
                                Glide.with(mContext).load((Uri) o).asBitmap().fitCenter().thumbnail(1.0f / inSampleSize).into(imageView);
                            } else {
                                Glide.with(mContext).load((int) o).asBitmap().fitCenter().into(imageView);
                            }
                        }, Throwable::printStackTrace);
            }
        } else if (contentType.startsWith("video/")) {
            resId = R.drawable.icon_file_video;
        }
        // Zero means no static icon applies, as for images and unknown types.
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
        // The listener captures this bind's item, so rebinding a recycled row replaces it.
        binding.getRoot().setOnClickListener(v -> {
            if (mCallback != null)
                mCallback.onClick(item);
        });

        binding.delete.setOnClickListener(v -> {
            showDialog(item);
        });

        // Applies the bound values now so the recycled row doesn't briefly show the previous item.
        binding.executePendingBindings();
    }

    /**
     * Returns at once while stopped. Unlike the bind code, only application/pdf gets the PDF icon,
     * a missing image file shows the image placeholder, and static icons load through Glide; the
     * asynchronous lookup isn't stored on a holder.
     */
    private void updateLeftIcon(CoursewareItem item, ImageView ivPic) {
        int resId = 0;
        if (isStop) return;
        String contentType = item.getContentType();
        if (contentType.startsWith("application/pdf")) {
            resId = R.drawable.icon_file_pdf;
        } else if (contentType.startsWith("image/")) {
            File file = new File(ServerConfig.getDir("target"), item.getFilename());
            if (file.exists() && file.isFile()) {
                Observable.create(emitter -> {
                    Uri uri = ThumbUtils.getImageContentUri(mContext, file);
                    if (uri != null) {
                        emitter.onNext(uri);
                    } else {
                        emitter.onNext(R.drawable.icon_file_img);
                    }
                }).compose(RxLifecycleAndroid.bindActivity(ActivityUtils.getRxAppCompatActivity(mContext).lifecycle()))
                        .compose(new SimpleTransformer<>())
                        .subscribe(o -> {
                            if (o instanceof Uri) {
                                int inSampleSize = ThumbUtils.getSampleSize(file.getAbsolutePath(), iconWidth, iconHeight);
                                Glide.with(mContext).load((Uri) o).asBitmap().fitCenter().thumbnail(1.0f / inSampleSize).into(ivPic);
                            } else {
                                Glide.with(mContext).load((int) o).asBitmap().fitCenter().into(ivPic);
                            }
                        }, Throwable::printStackTrace);
            } else {
                resId = R.drawable.icon_file_img;
            }
        } else if (contentType.startsWith("video/")) {
            resId = R.drawable.icon_file_video;
        }
        if (resId != 0) {
            Glide.with(mContext).load(resId).asBitmap().fitCenter().into(ivPic);
        }
    }

    private void showDialog(CoursewareItem item) {
        // Path and name are read before the dialog is built, so the confirm handler deletes
        // exactly this item's file.
        String path = item.getPath();
        String filename = item.getFilename();
        new AlertDialog(mContext).builder()
                .setTitle(mContext.getString(R.string.str_hint))
                .setMsg(mContext.getString(R.string.str_hint_deletefile, filename))
                .setPositiveButton(mContext.getString(R.string.str_label_confirm), view -> {
                    File file = new File(path);
                    // A file that is already gone gets no toast and no change message.
                    if (file.exists()) {
                        if (file.delete()) {
                            ToastUtils.show(R.string.str_delete_success);
                            // Sends the file-entries-changed message with no payload.
                            Messager.getDefault().sendNoMsg("Token_FileEntries_Changed");
                        } else {
                            ToastUtils.show(R.string.str_delete_failed);
                        }
                    }
                })
                .setNegativeButton(mContext.getString(R.string.str_label_cancel), view -> {
                })
                .show();
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row reports the single type given at construction.
        return this.itemType;
    }

    public void setData(List<CoursewareItem> items) {
        // Keeps the caller's list reference and redraws all rows, so later changes to that list
        // need another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Status codes for the fileStatus field.
         */
        public static final int Network = 0;
        public static final int Downloading = 1;
        public static final int Pausing = 2;
        public static final int Completed = 3;

        /**
         * createdTimes counts each holder ever built, and existing counts those not yet finalized;
         * for example, three built and one collected leaves 3 and 2. Both change under the class
         * lock.
         */
        public static int createdTimes = 0;
        public static volatile int existing = 0;

        public int id;
        public int position;
        public int fileStatus;

        public ItemCoursewareEntriesBinding binding;
        /**
         * Pending thumbnail lookup for the row's current item, disposed on rebind.
         */
        Disposable thumbDisposable;

        public ContentViewHolder(ItemCoursewareEntriesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            synchronized (ContentViewHolder.class) {
                createdTimes++;
                existing++;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // Runs when the garbage collector reclaims the holder, so existing can stay above the
            // number of holders still in use.
            synchronized (ContentViewHolder.class) {
                existing--;
            }
            super.finalize();
        }
    }

    class OnTouchListener implements View.OnTouchListener {

        /**
         * Published to the binding as its truncateAt variable.
         */
        public ObservableField<TextUtils.TruncateAt> truncateAt = new ObservableField<>();

        public OnTouchListener(ViewDataBinding binding) {
            binding.setVariable(BR.truncateAt, this.truncateAt);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Scrolls the text as a marquee while the row is pressed, and returns to end ellipsis
            // on release or cancel.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    truncateAt.set(TextUtils.TruncateAt.MARQUEE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    truncateAt.set(TextUtils.TruncateAt.END);
                    break;
            }
            // Returning false leaves the event unconsumed, so the row's click listener still
            // fires.
            return false;
        }
    }
}
