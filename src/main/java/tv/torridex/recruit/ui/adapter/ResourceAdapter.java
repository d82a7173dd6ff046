/*
 * Shows a list of downloadable resource items as a vlayout section, where each row has a thumbnail
 * picked by content type, a formatted size and one action button. onBindViewHolder builds a
 * FileDownloader id from the item's URL and path, registers the holder with TasksManager under
 * that id, and sets the row's state from the stored download status. The shared click listener
 * reads that state from the holder tagged on the button, then starts, pauses, resumes or hands a
 * delete to the callback. taskDownloadListener applies progress only to a holder whose id still
 * matches the task, so a recycled row never shows another item's download.
 */
package tv.torridex.recruit.ui.adapter;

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
import com.jakewharton.rxbinding2.view.RxView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import tv.torridex.recruit.BR;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.resource.ResourceItem;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.taskmanager.TasksManager;
import tv.torridex.recruit.common.taskmanager.TasksManagerModel;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.ThumbUtils;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.databinding.ItemResourceBinding;

public class ResourceAdapter extends DelegateAdapter.Adapter<ResourceAdapter.ContentViewHolder> {

    private Context mContext;
    /**
     * Returned by getItemViewType for every position, so all rows in this adapter share one view
     * type.
     */
    private final int itemType;
    /**
     * Receives row taps, delete requests and a refresh request after a download completes; the
     * delete paths call it without a null check.
     */
    protected ContentItemCallback mCallback;
    /**
     * Stays null until setData supplies a list, and getItemCount reports zero until then; the
     * listeners index it by holder.position, so it must still hold the bound item at that index.
     */
    private List<ResourceItem> items;
    private LayoutHelper mLayoutHelper;
    /**
     * When true, updateLeftIcon only tags the view and loads nothing, so rows keep the blank
     * thumbnail set during binding.
     */
    private boolean isStop = false;

    /**
     * Target box for image thumbnail sampling; both sides read the same 50dp dimension, so the box
     * is square.
     */
    public final int iconWidth;
    public final int iconHeight;

    /**
     * The layout helper is handed back unchanged from onCreateLayoutHelper; the context is used
     * for inflation, size formatting, Glide and finding the hosting activity's lifecycle.
     */
    public ResourceAdapter(Context context, int type, LayoutHelper layoutHelper, ContentItemCallback callback) {
        this.mContext = context;
        this.itemType = type;
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
        iconWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        iconHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating through data binding gives the holder the generated view fields (function,
        // progressbar, thumbnail) that the state updates below write to.
        ItemResourceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_resource, parent, false);
        return new ContentViewHolder(binding);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        ItemResourceBinding binding = holder.binding;

        // Holders are recycled, so listeners from the previous item are cleared first; otherwise a
        // long-press delete left over from a completed item would stay on a row that is not
        // downloaded.
        binding.function.setOnClickListener(null);
        binding.function.setOnLongClickListener(null);

        final ResourceItem item = items.get(position);
        // bind item content data
        binding.setVariable(BR.item, item);

        ImageView thumbnail = (ImageView) binding.getRoot().findViewById(R.id.thumbnail);
        // Clearing the bitmap stops a recycled row from showing the previous item's icon while the
        // new one loads.
        thumbnail.setImageBitmap(null);

        // The shared click and long-click listeners recover the holder's id, position and
        // fileStatus from this tag.
        binding.function.setTag(holder);

        String url = item.getUrl();
        String downloadPath = item.getPath();
        // The same URL and path always give the same id, which is also the id FileDownloader gives
        // a task made from that pair, so listener callbacks can be matched to this row by id.
        final int id = FileDownloadUtils.generateId(url, downloadPath);

        // The id and position are stored before the holder is registered with TasksManager under
        // that id.
        holder.update(id, position);
        TasksManager.getImpl().updateViewHolder(holder.id, holder);
        final int statuses;
        // With a URL, the state comes from the task manager's status when it is ready; if it is
        // not ready, the row simply offers a download in the Network state.
        if (!TextUtils.isEmpty(url)) {
            if (TasksManager.getImpl().isReady()) {
                statuses = TasksManager.getImpl().getStatus(id, downloadPath);
                // For active states the first pending call sets the downloading look (pause icon,
                // bar max 100, fileStatus Downloading) and the bar is reset to zero; the second
                // call then applies the real status, which for started or connected only changes
                // the label.
                if (statuses == FileDownloadStatus.pending || statuses == FileDownloadStatus.started
                        || statuses == FileDownloadStatus.connected) {
                    holder.updateDownloading(FileDownloadStatus.pending, 0, 0);
                    holder.binding.progressbar.setProgress(0);
                    holder.updateDownloading(statuses, TasksManager.getImpl().getSoFar(id)
                            , TasksManager.getImpl().getTotal(id));
                } else if (TasksManager.getImpl().isDownloaded(statuses)) {
                    holder.updateDownloaded();
                    binding.function.setOnLongClickListener(taskActionOnLongClickListener);
                } else if (statuses == FileDownloadStatus.progress) {
                    holder.updateDownloading(FileDownloadStatus.pending, 0, 0);
                    holder.updateDownloading(statuses, TasksManager.getImpl().getSoFar(id)
                            , TasksManager.getImpl().getTotal(id));
                } else {
                    // When neither the target file nor its temp file exists, zero progress is
                    // shown whatever counters the manager still holds; a null path, or either file
                    // existing, shows the stored so-far and total bytes instead.
                    if (downloadPath != null && !new File(downloadPath).exists() && !new File(FileDownloadUtils.getTempPath(downloadPath)).exists()) {
                        holder.updateNotDownloaded(statuses, 0, 0);
                    } else {
                        holder.updateNotDownloaded(statuses, TasksManager.getImpl().getSoFar(id)
                                , TasksManager.getImpl().getTotal(id));
                    }
                }
            } else {
                // Tapping in this state goes through the Network case, which starts only when
                // TasksManager has a model for the id.
                holder.fileStatus = ContentViewHolder.Network;
                binding.function.setImageResource(R.drawable.icon_bottom_dw);
                binding.setIsDownloading(false);
            }
        } else {
            // 下载路径为空默认是本地存在
            holder.fileStatus = ContentViewHolder.Completed;
            binding.function.setImageResource(R.drawable.icon_bottom_delete);
            binding.function.setOnLongClickListener(taskActionOnLongClickListener);
            binding.setIsDownloading(false);
        }
        updateLeftIcon(item, thumbnail);
        // Formatter.formatFileSize renders the byte count with the platform's units for this
        // context.
        binding.setSize(Formatter.formatFileSize(mContext, item.getSize()));

        // Taps on the whole row are forwarded to the callback as item clicks, separate from the
        // action button.
        RxView.clicks(binding.getRoot()).subscribe(o -> {
            if (mCallback != null) {
                mCallback.onClick(item);
            }
        });
        binding.function.setOnClickListener(taskActionOnClickListener);

        // Pushes the bound variables to the views now rather than on the next frame, so a recycled
        // row does not briefly show old values.
        binding.executePendingBindings();
    }

    /**
     * A null list is ignored and the previous data kept; otherwise the caller's list is stored as
     * is and every row is rebound.
     */
    public void setData(List<ResourceItem> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Divides by 1024 up to three times, labels B, KB, MB or GB, and rounds half-up to two
     * decimals; for example 5000000 gives 4882.8125 KB, then 4.768 MB, returned as 4.77 MB. Values
     * of 1024 GB or more stay in GB.
     */
    public String getSuitableSize(long size) {
        String Base = "B";
        Double number = new Long(size).doubleValue();
        if (number >= 1024) {
            Base = "KB";
            number = number / 1024;
        }
        if (number >= 1024) {
            Base = "MB";
            number = number / 1024;
        }
        if (number >= 1024) {
            Base = "GB";
            number = number / 1024;
        }
        BigDecimal decimal = new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP);
        return Double.toString(decimal.doubleValue()) + " " + Base;
    }

    public void setStop(boolean stop) {
        this.isStop = stop;
    }

    private void updateLeftIcon(final ResourceItem item, final ImageView imageView) {
        // The item is stored on the view so the asynchronous thumbnail callback can tell whether
        // this view has since been bound to a different item.
        imageView.setTag(R.id.thumbnail, item);
        if (isStop) {
            return;
        }
        int renderId = R.drawable.icon_live_file;
        // Without a content type the generic file icon is shown and no further checks are made.
        if (item != null && item.getContentType() == null) {
            Glide.with(mContext).load(R.drawable.icon_live_file).asBitmap()
                    .fitCenter().into(imageView);
            return;
        }
        String contentType = item.getContentType();
        if (contentType.startsWith("application/pdf")) {
            renderId = R.drawable.icon_file_pdf;
        } else if (contentType.startsWith("image/")) {
            // Image files are looked up by filename under the target directory; only a file
            // present on disk gets a real thumbnail.
            File file = new File(ServerConfig.getDir("target"), item.getFilename());
            if (file.exists() && file.isFile()) {
                // The content URI lookup runs in an Observable tied to the hosting activity's
                // lifecycle, so it stops once the activity is destroyed; when no URI is found it
                // emits the fallback drawable id instead.
                Observable.create((ObservableEmitter<Object> emitter) -> {
                    Uri uri = ThumbUtils.getImageContentUri(this.mContext, file);
                    if (uri != null) {
                        emitter.onNext(uri);
                    } else {
                        // 无法获取缩略图，显示默认图
                        emitter.onNext(R.drawable.icon_files_pic);
                    }
                }).compose(RxLifecycleAndroid.bindActivity(ActivityUtils.getRxAppCompatActivity(mContext).lifecycle()))
                        .compose(new SimpleTransformer<>())
                        .subscribe((Object o) -> {
                            // The row may have been rebound while the lookup ran; a result for an
                            // item no longer tagged on the view is dropped.
                            if (imageView.getTag(R.id.thumbnail) != item) {
                                return;
                            }
                            if (o instanceof Uri) {
                                // The sample size sets the fraction Glide loads first as a
                                // preview; a sample size of 4 gives a quarter-size thumbnail pass.
                                int sampleSize = ThumbUtils.getSampleSize(file.getAbsolutePath(), iconWidth, iconHeight);
                                // 显示缩略图
                                Glide.with(this.mContext).load(o).asBitmap()
                                        .fitCenter().thumbnail(1.0f / sampleSize).into(imageView);
                            } else {
                                // A non-URI emission is the fallback drawable id, unboxed for
                                // Glide.
                                Glide.with(this.mContext).load(((Integer) o).intValue()).asBitmap()
                                        .fitCenter().into(imageView);
                            }
                        }, Throwable::printStackTrace);
                return;
            } else {
                // An image type whose file is not on disk gets the generic picture icon.
                renderId = R.drawable.icon_files_pic;
            }
        } else if (contentType.startsWith("video/")) {
            renderId = R.drawable.icon_files_video;
        }

        if (renderId != 0) {
            // Reached for PDF, video, unknown types and absent image files, each with the icon
            // chosen above.
            Glide.with(mContext).load(renderId).asBitmap()
                    .fitCenter().into(imageView);
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    /**
     * onClick is a row tap, onClickDelete a tap on a completed row's button, onLongClickDelete a
     * long press on a completed row, and update follows each completed download.
     */
    public static interface ContentItemCallback extends AppCallback {

        void onClick(ResourceItem item);

        void onClickDelete(ResourceItem item);

        void onLongClickDelete(ResourceItem item);

        void update();
    }

    private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getTag() == null) { // the view is not ready.
                return;
            }
            ContentViewHolder holder = (ContentViewHolder) v.getTag();
            // fileStatus was set by the holder's last state update, so the button acts on the
            // state the row currently shows.
            switch (holder.fileStatus) {
                case ContentViewHolder.Network:
                    holder.binding.function.setImageResource(R.drawable.icon_bottom_dw);
                    // The model is found by the id as a string; without one no download starts.
                    TasksManagerModel model = TasksManager.getImpl().get(String.valueOf(holder.id));
                    if (model == null) {
                        return;
                    }
                    // The task takes its URL and path from the model, so it gets the same id as
                    // the row; progress callbacks are capped at 100 for the whole download.
                    final BaseDownloadTask task = FileDownloader.getImpl().create(model.getUrl())
                            .setPath(model.getPath())
                            .setCallbackProgressTimes(100)
                            .setListener(taskDownloadListener);
                    // Both TasksManager calls come before start, so the manager knows the task and
                    // this holder before the first callback, which finds the row through the
                    // task's tag.
                    TasksManager.getImpl().addTaskForViewHolder(task);
                    TasksManager.getImpl().updateViewHolder(holder.id, holder);
                    task.start();
                    break;
                case ContentViewHolder.Downloading:
                    // Only the icon changes here; the paused callback later moves the holder to
                    // the Pausing state.
                    FileDownloader.getImpl().pause(holder.id);
                    holder.binding.function.setImageResource(R.drawable.icon_file_resume);
                    break;
                case ContentViewHolder.Pausing:
                    holder.binding.function.setImageResource(R.drawable.icon_file_resume);
                    model = TasksManager.getImpl().get(String.valueOf(holder.id));
                    // Resuming creates a new task for the same URL and path, so it carries the
                    // same id and the listener matches it to this row again.
                    final BaseDownloadTask task2 = FileDownloader.getImpl().create(model.getUrl())
                            .setPath(model.getPath())
                            .setCallbackProgressTimes(100)
                            .setListener(taskDownloadListener);
                    TasksManager.getImpl().addTaskForViewHolder(task2);
                    TasksManager.getImpl().updateViewHolder(holder.id, holder);
                    task2.start();
                    break;
                case ContentViewHolder.Completed:
                    // The item is taken from the position stored at bind time and handed to the
                    // callback for deletion.
                    ResourceItem item = items.get(holder.position);
                    mCallback.onClickDelete(item);
                    break;
            }
        }
    };

    /**
     * Attached only to rows shown as completed; returning true consumes the long press so no click
     * follows.
     */
    private View.OnLongClickListener taskActionOnLongClickListener = (v) -> {
        if (v.getTag() == null) { // the view is not ready.
            return false;
        }
        ContentViewHolder holder = (ContentViewHolder) v.getTag();
        ResourceItem item = items.get(holder.position);
        mCallback.onLongClickDelete(item);
        return true;
    };

    private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        // A missing tag or a different id means the row now shows another item, so the callback
        // leaves it alone.
        private ContentViewHolder checkCurrentHolder(BaseDownloadTask task) {
            ContentViewHolder tag = (ContentViewHolder) task.getTag();
            if (tag == null || tag.id != task.getId()) {
                return null;
            }
            return tag;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            final ContentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateDownloading(FileDownloadStatus.pending, soFarBytes, totalBytes);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            final ContentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // The started case only changes the label, so the byte counts given here are not used.
            tag.updateDownloading(FileDownloadStatus.started, 0, 1);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            final ContentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateDownloading(FileDownloadStatus.connected, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            final ContentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateDownloading(FileDownloadStatus.progress, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            final ContentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // The large-file getters give counts as longs; error puts the row back in the Network
            // state so a tap starts a new download, and the task is dropped from the manager.
            tag.updateNotDownloaded(FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            TasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            final ContentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            // updateNotDownloaded sets the paused state and label first; the label set next
            // replaces it.
            tag.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
            tag.binding.setDownloadingsize("暂停");
            TasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            final ContentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            // The icon is refreshed because an image's thumbnail can only be built once the file
            // exists; the long-press delete becomes available now that the row is complete.
            ResourceItem item = items.get(tag.position);
            updateLeftIcon(item, tag.binding.thumbnail);
            tag.binding.function.setOnLongClickListener(taskActionOnLongClickListener);
            tag.updateDownloaded();
            TasksManager.getImpl().removeTaskForViewHolder(task.getId());
            if (mCallback != null) {
                mCallback.update();
            }
        }
    };

    /**
     * fileStatus takes one of the four constants below and drives the shared click listener; id
     * and position are reset on every bind.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public int fileStatus;
        public ItemResourceBinding binding;
        public int id;
        public int position;
        public static final int Network = 0;
        public static final int Downloading = 1;
        public static final int Pausing = 2;
        public static final int Completed = 3;

        public ContentViewHolder(ItemResourceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // createdTimes counts constructions, while existing counts live holders and is
            // decremented in finalize when a holder is collected.
            createdTimes++;
            synchronized (ContentViewHolder.class) { existing++; }
        }

        @Override
        protected void finalize() throws Throwable {
            synchronized (ContentViewHolder.class) { existing--; }
            super.finalize();
        }

        public void update(int id, int position) {
            this.id = id;
            this.position = position;
        }

        public void updateDownloaded() {
            binding.setIsDownloading(false);
            // A maximum of 1 with progress 1 shows a full bar whatever the file's size.
            binding.progressbar.setMax(1);
            binding.progressbar.setProgress(1);
            binding.setIsDownloading(false);
            binding.function.setImageResource(R.drawable.icon_bottom_delete);
            fileStatus = Completed;
        }

        public void updateNotDownloaded(int status, long sofar, long total) {
            binding.setIsDownloading(false);
            // With both counts known the bar shows a percentage, e.g. 300 of 1200 bytes gives 0.25
            // and a bar of 25; otherwise it shows an empty bar of maximum 1.
            if (sofar > 0 && total > 0) {
                final float percent = sofar / (float) total;
                binding.progressbar.setMax(100);
                binding.progressbar.setProgress((int) (percent * 100));
            } else {
                binding.progressbar.setMax(1);
                binding.progressbar.setProgress(0);
            }

            switch (status) {
                case FileDownloadStatus.error:
                    binding.setDownloadingsize("下载出错");
                    binding.function.setImageResource(R.drawable.icon_bottom_dw);
                    fileStatus = Network;
                    break;
                // Paused keeps isDownloading true so the partial progress stays visible, and sets
                // Pausing so the next tap resumes.
                case FileDownloadStatus.paused:
                    binding.setDownloadingsize("下载暂停");
                    binding.function.setImageResource(R.drawable.icon_file_resume);
                    binding.setIsDownloading(true);
                    fileStatus = Pausing;
                    break;
                // Any other status, including error's sibling states, leaves the row as
                // downloadable with the Network state.
                default:
                    binding.setDownloadingsize("未下载");
                    binding.function.setImageResource(R.drawable.icon_bottom_dw);
                    fileStatus = Network;
                    break;
            }
        }

        public void updateDownloading(int status, long sofar, long total) {

            // Only pending sets the bar maximum, focus and fileStatus; the other cases assume
            // pending ran first, which the listener order and onBindViewHolder ensure.
            switch (status) {
                case FileDownloadStatus.pending:
                    binding.setIsDownloading(true);
                    binding.setDownloadingsize("正在连接");
                    binding.progressbar.setMax(100);
                    binding.progressbar.requestFocus();
                    binding.function.setImageResource(R.drawable.icon_file_pause);
                    fileStatus = Downloading;
                    break;
                case FileDownloadStatus.started:
                    binding.setDownloadingsize("开始下载");
                    break;
                case FileDownloadStatus.connected:
                    binding.setDownloadingsize("正在下载");
                    break;
                case FileDownloadStatus.progress:
                    binding.progressbar.setProgress(
                            (int) (sofar / (float) total * 100));
                    // Above 1024 bytes the counts are shown in whole KB by integer division, e.g.
                    // 1500000 bytes as 1464 KB; smaller totals show raw bytes such as 800 B/1000
                    // B.
                    if (total > 1024) {
                        binding.setDownloadingsize(String.format(Locale.getDefault(), "%d KB/%d KB",
                                sofar / 1024, total / 1024));
                    } else {
                        binding.setDownloadingsize(String.format(Locale.getDefault(), "%d B/%d B",
                                sofar, total));
                    }
                    break;
                default:
                    binding.setDownloadingsize("正在下载");
                    break;
            }

        }

        public static int createdTimes = 0;
        public static volatile int existing = 0;
    }

    /**
     * 根布局单击事件
     */
    static class OnTouchListener implements View.OnTouchListener {
        /**
         * Exposed to the layout as the truncateAt variable: pressing sets marquee so a long name
         * scrolls, and releasing or cancelling sets end ellipsis again.
         */
        public ObservableField<TextUtils.TruncateAt> truncateAt = new ObservableField<>();

        public OnTouchListener(ViewDataBinding binding) {
            binding.setVariable(BR.truncateAt, truncateAt);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    truncateAt.set(TextUtils.TruncateAt.MARQUEE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    truncateAt.set(TextUtils.TruncateAt.END);
                    break;
            }
            // Returning false leaves the touch unconsumed, so the view's own click handling still
            // runs.
            return false;
        }
    }
}
