/*
 * Backs the local file list screen by scanning the courseware directories into an observable list,
 * which one virtual-layout adapter shows. It also mirrors the Wi-Fi transfer service's state in a
 * status label and an address field. On create, the first scan waits for storage permission, and
 * every file-entries message after that triggers a rescan. Network-change messages go straight to
 * the fragment's service toggle. Each scan replaces the whole list, sorts it, and sets pageState
 * to 0 when empty or 1 otherwise. The fragment calls the server status methods and
 * onCreate/onDestroy, which register and drop the message subscriptions.
 */
package tv.torridex.recruit.ui.fragment.filelist;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.yanzhenjie.nohttp.tools.NetUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.preach.CoursewareItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.courseware.CoursewareLocalAdapter;
import tv.torridex.recruit.ui.courseware.CoursewareLocalItemCallback;

public class FileListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements CoursewareLocalItemCallback {

    /**
     * %s takes the local IP and %d the server port, so the result is a root URL ending in a slash.
     */
    String ipFormat = "http://%s:%d/";
    public final ObservableField<String> netAddrField = new ObservableField<>("");

    public final ObservableField<String> netStatusField = new ObservableField<>(
            mContext.getString(R.string.str_label_wifitransserviceoff)
    );

    public final ObservableList<CoursewareItem> mEntriesItems = new
            ObservableArrayList<>();
    /**
     * Set only by updateData: 0 when the last scan found no files, 1 otherwise.
     */
    public ObservableInt pageState = new ObservableInt();
    private FileCallback fileListCallback;
    private final CoursewareLocalAdapter mCoursewareAdapter;

    public FileListViewModel(Context context, RefreshCallback callback,
                             FileCallback fileListCallback) {
        super(context, callback);
        mContext = context;
        this.fileListCallback = fileListCallback;
        VirtualLayoutManager layoutManager = new
                VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView
                .RecycledViewPool();
        // Lets the pool hold up to 20 recycled views of view type 2.
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter adapter = new DelegateAdapter(layoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // Items are stacked vertically with a gap taken from the dp_4 dimension.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(context
                .getResources().getDimensionPixelSize(R.dimen.dp_4));
        // The adapter reports item clicks through this view model's onClick, which forwards them
        // to the fragment.
        mCoursewareAdapter = new CoursewareLocalAdapter(mContext, 2, linearLayoutHelper, this);

        adapters.add(mCoursewareAdapter);

        adapter.setAdapters(adapters);

        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(adapter);
    }

    @Override
    protected void loadData(final int page) {
        // The page number is ignored, so every load rescans all directories. The scan runs inside
        // the emitter, so the disk work happens on whatever thread the source is subscribed on.
        addDispose(Observable.create((ObservableOnSubscribe<List<CoursewareItem>>)
                emitter -> emitter.onNext(initFileEntries())).compose(SimpleTransformer
                .create())
                .subscribe(entries -> {
                    // the adapter reads this list, so it changes on the main thread only
                    mEntriesItems.clear();
                    mEntriesItems.addAll(entries);
                    // updateData runs before refreshComplete, so the adapter and empty-state flag
                    // are current when the refresh is reported done.
                    updateData();
                    mCallback.refreshComplete(true);
                }));
    }

    @Override
    public void onCreate() {
        // Network-change messages carry a Boolean that goes straight to the fragment's service
        // toggle.
        Messager.getDefault().register(this, "Token_Network_Changed",
                Boolean.class, networkEnabled ->
                        fileListCallback.toggleStatus(networkEnabled));
        // The first scan waits for storage permission; if it is denied, nothing is loaded here.
        fileListCallback.requestStoragePermission(() -> {
            loadData(1);
        });
        // Any later change to the stored files triggers a full rescan.
        Messager.getDefault().register(this,
                "Token_FileEntries_Changed", () -> {
                    loadData(1);
                });
    }

    @Override
    public void onResume() {
        // Recomputes the address on every resume, since the device IP can change while paused.
        String ip = NetUtils.getLocalIPAddress();
        netAddrField.set(String.format(ipFormat, ip, ServerConfig.port));
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Drops the subscriptions registered in onCreate for this view model.
        Messager.getDefault().unregister(this);
    }

    /**
     * Shows the 'on' label together with the current address.
     */
    public void serverStart() {
        String ip = NetUtils.getLocalIPAddress();
        String txt = mContext.getString(R.string.str_label_wifitransserviceon);
        netStatusField.set(txt);
        netAddrField.set(String.format(ipFormat, ip, ServerConfig.port));
    }

    public void serverError(Exception exception) {
    }

    public void serverHasStarted() {
        serverStart();
    }

    /**
     * Only the status label changes; the last address text stays as it was.
     */
    public void serverStop() {
        String txt = mContext.getString(R.string.str_label_wifitransserviceoff);
        netStatusField.set(txt);
    }

    /**
     * Bound to the transfer toggle; the fragment starts or stops the server service from the
     * checked state.
     */
    public ResponseCommand<Boolean> toggleCommand = networkEnabled -> {
        fileListCallback.toggleStatus(networkEnabled);
    };

    public ReplyCommand refreshCommand = () -> loadData(1);

    public ReplyCommand photolistCommand = () -> fileListCallback.showPhotoPicker();

    /**
     * The micro course directory is scanned only when the stored feature list contains "微课". A
     * null list skips it. All items are sorted by CoursewareItem's own ordering.
     */
    private List<CoursewareItem> initFileEntries() {
        List<CoursewareItem> sortedSet = new ArrayList<>();
        String modules = SPUtils.getInstance().getString("recruit_vip_fearure_list");
        if (modules != null && modules.contains("微课")) {
            sortedSet.addAll(getCoursewareItems(ServerConfig.getDir("micro_course")));
        }

        // The record and target directories are scanned regardless of the feature list.
        sortedSet.addAll(getCoursewareItems(ServerConfig.getDir("record")));
        sortedSet.addAll(getCoursewareItems(ServerConfig.getDir("target")));

        Collections.sort(sortedSet);
        return sortedSet;
    }

    /**
     * 初始化刷新文件记录
     */
    @NonNull
    private List<CoursewareItem> getCoursewareItems(File dir) {
        List<CoursewareItem> sortedSet = new ArrayList<>();
        // A missing directory is created, after which it lists as empty.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        sortedSet.clear();
        // listFiles returns null when the path is not a readable directory, which yields an empty
        // list.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are skipped, not searched.
                if (file.isFile()) {
                    String fileName = file.getName();
                    // Dot-prefixed hidden files are never listed.
                    if (fileName.startsWith(".")) {
                        continue;
                    }
                    // Zero-length files are deleted, except an active download's ".temp" file.
                    if (file.length() == 0 && !fileName.endsWith(".temp")) {
                        file.delete();
                        continue;
                    }
                    // A .temp file is never listed, whatever its size. For example, a 0-byte a.pdf
                    // is deleted, while a 0-byte b.temp stays on disk but is skipped.
                    if (fileName.endsWith(".temp")) {
                        continue;
                    }
                    CoursewareItem coursewareEntity = new CoursewareItem(file);

                    sortedSet.add(coursewareEntity);
                }
            }
        }
        return sortedSet;
    }

    private void updateData() {
        mCoursewareAdapter.setData(mEntriesItems);
        // An empty list gives state 0 and anything else gives state 1.
        if (mEntriesItems.size() == 0) {
            pageState.set(0);
        } else {
            pageState.set(1);
        }
    }

    @Override
    public void onClick(CoursewareItem item) {
        fileListCallback.fileClick(item);
    }
}
