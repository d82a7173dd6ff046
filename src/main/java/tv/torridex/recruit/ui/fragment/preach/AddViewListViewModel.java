/*
 * Loads, merges and shows the video files a user can pick, and starts uploads of local files. Each
 * load fetches one page of file resources from the server. Then, on a single background thread, it
 * rescans local files on page 1 and, for the cloud tab, merges server entries into matching local
 * files or appends them. Only names ending in mp4 or MP4 reach mResourceItemsList and the adapter.
 * onResume builds the list setup and waits for the host's storage permission before the first
 * load. Clicking a row enables Done, which broadcasts the selected URL and closes the page.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.oss.SysOSS;
import tv.torridex.recruit.bean.oss.UpdateOss;
import tv.torridex.recruit.bean.resource.ResourceItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.callback.ResourceCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.taskmanager.TaskManagerCallback;
import tv.torridex.recruit.common.taskmanager.TasksManager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.MainLooper;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.preach.AddVideoAdapter;

/**
 * Acts as the adapter's item callback and as the TasksManager callback, so download updates redraw
 * the list through postNotifyDataChanged.
 */
public class AddViewListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements AddVideoAdapter.ContentItemCallback, TaskManagerCallback {
    public AddVideoAdapter mContentNewAdapter;
    /**
     * Reset to false on every resume and set true by any row click; nothing else clears it while
     * the page stays resumed.
     */
    public ObservableBoolean enable = new ObservableBoolean();
    /**
     * True for the cloud tab: local files come from the target directory and server entries are
     * merged in. False uses the record directory and ignores server items.
     */
    Boolean isNetResource;
    public ObservableList<ResourceItem> mResourceItemsList = new ObservableArrayList<>();
    /**
     * Both lists are written only in the Schedulers.single() stage of loadRemoteDataAync and are
     * cleared together whenever page 1 is current.
     */
    private List<ResourceItem> mLocalItems = new ArrayList<>();
    private List<ResourceItem> mRemoteItems = new ArrayList<>();
    /**
     * A sentinel compared by identity to mark a non-zero server code; it is never filled.
     */
    private static final List<ResourceItem> FAILED_ITEMS = new ArrayList<>();
    private AddViewCallBack mResourceCallback;

    public AddViewListViewModel(Context context, RefreshCallback callback, AddViewCallBack resourceCallback,boolean isNet) {
        super(context, callback);
        isNetResource = isNet;
        mResourceCallback = resourceCallback;
        // Any Token_FileEntries_Changed message restarts from page 1, which also rescans the local
        // directory.
        Messager.getDefault().register(this, "Token_FileEntries_Changed", () -> loadRemoteDataAync(1));
        // Upload results arrive as "UpdateOss" and are registered with the server by fileUpdate,
        // once: by the cloud tab, where the uploaded file shows.
        if (isNet) Messager.getDefault().register(this, "UpdateOss", UpdateOss.class, this::fileUpdate);

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (null != mContentNewAdapter) {
            mContentNewAdapter.setStop(true);
        }
        super.onDestroy();
    }

    public ReplyCommand emptyCommand = () -> {

    };

    public ReplyCommand backCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        finishPage();
    };
    public ReplyCommand doneCommand = () -> {
        // The choice is read from the adapter's selectItem rather than from a field here, then
        // sent under the VideoSelect token before the page closes.
        String url = mContentNewAdapter.selectItem.getUrl();
        Messager.getDefault().send(url, "VideoSelect");
        finishPage();
    };


    /**
     * fileUpdate reloads through here; every page load ends up in loadRemoteDataAync.
     */
    protected void loadData(int page) {
        loadRemoteDataAync(page);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so mContentNewAdapter is replaced each time and the load is
        // requested again through the permission callback.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        int ex = 20;
        // Allows up to 20 recycled views for view type 2; the same value 2 is also passed to
        // AddVideoAdapter below.
        viewPool.setMaxRecycledViews(2, ex);
        DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(new EmptyAdapter(mContext, 0));
        LinearLayoutHelper onePxHelper = new LinearLayoutHelper(20);
        mContentNewAdapter = new AddVideoAdapter(mContext, 2, onePxHelper, this);
        adapters.add(mContentNewAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter.setAdapters(adapters);
        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(mContentNewAdapter);
        // pageState values used here: 1 when the list has rows, 0 when it is empty, and 3 after a
        // non-zero server code.
        pageState.set(1);
        // TasksManager gets only a weak reference, so it does not keep this view model alive after
        // the page goes away.
        TasksManager.getImpl().onCreate(new WeakReference<>(this));
        if (mResourceCallback != null) {
            // The first load waits for the host's storage permission callback because page 1 scans
            // local directories. With no host callback, nothing loads here.
            mResourceCallback.requestStoragePermission(() -> loadRemoteDataAync(1));
        }
        enable.set(false);
    }

    /**
     * mTempPage records the requested page at once, but mPage advances only after a zero server
     * code. Later stages read each field for a different decision.
     */
    private void loadRemoteDataAync(int page) {
        mTempPage = page;
        Map<String, Object> map = new HashMap<>();
        map.put("type", "file");
        // 20 entries per page; the server's isNextPageAvailable decides whether load-more stays
        // enabled.
        map.put("resultsPerPage", 20);
        map.put("page", page);
        showLoading();
        addDispose(ApiEngine.getInstance().resource_list_GET(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(s -> {
                    // The loading dialog is dismissed before parsing, so a parse error reaches the
                    // error branch with the dialog already gone.
                    dismissLoading();
                    Type type = new TypeToken<SingleResult<ListItemsResult<ResourceItem>>>() {
                    }.getType();
                    SingleResult<ListItemsResult<ResourceItem>> result = JsonUtils.parseObject(s, type);
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        pageState.set(3);
                        return FAILED_ITEMS;
                    }
                    ListItemsResult<ResourceItem> data = result.getData();
                    List<ResourceItem> items = data.getItems();
                    // Only now does the requested page become current. The next stage reads mPage
                    // to decide whether to rebuild both lists.
                    mPage = mTempPage;
                    if (mCallback != null) {
                        mCallback.enableLoadmore(data.isNextPageAvailable());
                    }
                    return items;
                })
                .observeOn(Schedulers.single())
                .map(items -> {
                    // Example: page 1 loaded, then page 2 returns code 5. mPage stays 1, so this
                    // still clears both lists and rescans, and only local files are returned.
                    if (mPage == 1) {
                        mLocalItems.clear();
                        mRemoteItems.clear();
                        mLocalItems.addAll(initFileEntries());
                    }
                    // Identity check: a failed page yields the local files alone, even on the
                    // cloud tab.
                    if (items == FAILED_ITEMS) {
                        return mLocalItems;
                    }
                    List<ResourceItem> resultItems = new ArrayList<>();
                    if (isNetResource) {
                        for (ResourceItem entry : items) {
                            // Matching relies on ResourceItem equality. A match copies url, id and
                            // userid onto the scanned file, so the file shows once with its server
                            // identity.
                            int index = mLocalItems.indexOf(entry);
                            if (index >= 0) {
                                ResourceItem item = mLocalItems.get(index);
                                item.setUrl(entry.getUrl());
                                item.setId(entry.getId());
                                item.setUserid(entry.getUserid());
                            } else {
                                // Example: page 1 returns A (also on disk) and B, then page 2
                                // returns C. The results are local files plus B, then local files
                                // plus B and C.
                                mRemoteItems.add(entry);
                            }
                        }
                        // Remote items build up across pages, so each result holds every remote
                        // entry seen since page 1, together with the local files.
                        resultItems.addAll(mLocalItems);
                        resultItems.addAll(mRemoteItems);
                    } else {
                        // The local tab ignores server items, yet the request still updates paging
                        // and load-more state.
                        resultItems.addAll(mLocalItems);

                    }
                    return resultItems;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    if (items == null) {
                        pageState.set(0);
                        return;
                    }
                    mResourceItemsList.clear();
                    for (ResourceItem ite : items) {
                        // The suffix check is case-sensitive apart from these two forms, so a name
                        // ending in Mp4 is dropped.
                        if (ite.getFilename().endsWith("mp4") || ite.getFilename().endsWith("MP4")) {
                            mResourceItemsList.add(ite);
                        }
                    }
                    if (mResourceItemsList.size() == 0) {
                        pageState.set(0);
                    } else {
                        pageState.set(1);
                    }
                    // Gets the filtered list, so downloads are queued only for video rows.
                    setupContent(mResourceItemsList);
                    if (mCallback != null) {
                        // Passes whether the completed load was page 1.
                        mCallback.refreshComplete(mTempPage == 1);
                    }
                }, throwable -> {
                    // On a network or parse error, the list falls back to a fresh local scan
                    // without the mp4 filter, and remote items gathered earlier are not shown.
                    mResourceItemsList.clear();
                    mResourceItemsList.addAll(initFileEntries());
                    if (mResourceItemsList.size() > 0) {
                        pageState.set(1);
                    } else {
                        pageState.set(0);
                    }
                    setupContent(mResourceItemsList);
                    if (mCallback != null) {
                        // Always reports completion as page 1, whatever page was requested.
                        mCallback.refreshComplete(true);
                    }
                    handleError(throwable);
                }));

    }

    /**
     * Replaces the adapter's data, then queues a TasksManager task for each item with a non-empty
     * URL, passing the url, filename and local path.
     */
    private void setupContent(List<ResourceItem> items) {
        if (items != null) {
            mContentNewAdapter.setData(items);
            for (ResourceItem item : items) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    String templateName = item.getPath();
                    String filename = item.getFilename();
                    TasksManager.getImpl().addTask(
                            item.getUrl(), filename, templateName);
                }
            }
        }

    }

    /**
     * Creates the directory if missing, then lists its regular files, skipping dot-files and .temp
     * files. A zero-length file that is not .temp is deleted from disk rather than listed.
     * Example: a.mp4 (5 KB), b.mp4 (0 B) and c.temp give only a.mp4, and b.mp4 is removed.
     * listFiles returning null gives an empty list.
     */
    @NonNull
    private List<ResourceItem> getResourceItems(File file) {
        List<ResourceItem> entries = new ArrayList<>();
        if (!file.exists()) {
            file.mkdirs();
        }
        entries.clear();
        File files[] = file.listFiles();
        if (files != null) {
            for (File item : files) {
                if (item.isFile()) {
                    String name = item.getName();
                    if (!name.startsWith(".")) {
                        if (item.length() == 0 && !name.endsWith(".temp")) {
                            item.delete();
                        } else if (!name.endsWith(".temp")) {
                            ResourceItem entry = new ResourceItem(item);
                            entries.add(entry);
                        }
                    }
                }
            }
        }
        return entries;
    }

    /**
     * The cloud tab scans the target directory and the local tab the record directory; each call
     * returns a new list.
     */
    private List<ResourceItem> initFileEntries() {
        List<ResourceItem> localItems = new ArrayList<>();
        if (isNetResource) {
            localItems.addAll(getResourceItems(ServerConfig.getDir("target")));
        } else {
            localItems.addAll(getResourceItems(ServerConfig.getDir("record")));
        }
        return localItems;
    }


    @Override
    public void postNotifyDataChanged() {
        if (mContentNewAdapter != null) {
            MainLooper.runOnUiThread(() -> {
                if (null != mContentNewAdapter) {
                    mContentNewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onClick(ResourceItem tag) {
        // Any row click enables Done; doneCommand reads the choice from the adapter, not from tag.
        enable.set(true);


    }
    @Override
    public void onUpLoade(ResourceItem tag) {
        // Starts the upload flow from the row's local file path.
        getPolice(tag.getPath());
    }

    /**
     * Registers an uploaded file with the server by filename, url and size. On code 0 it reloads
     * page 1, so the new cloud entry can merge with its local file.
     */
    public void fileUpdate(UpdateOss updateOss) {
        Map<String, Object> map = new HashMap<>();
        map.put("filename", updateOss.filename);
        map.put("url", updateOss.url);
        map.put("size", updateOss.size);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json"),
                        JsonUtils.toJson(map));
        addDispose(ApiEngine.getInstance().api_file_POST(updateOss.filename, updateOss.url, updateOss.size)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    MessageInfo messageInfo = JsonUtils.parseObject(s, new TypeToken<MessageInfo>() {
                    }.getType());
                    if (messageInfo.getCode() == 0) {
                        //更新数据
                        loadData(1);
                    }
                }, this::handleError));
    }

    /**
     * Checks that the file still exists, fetches the upload policy from the server, and hands the
     * policy, path and file name to the host's onFileSelect.
     */
    public void getPolice(String path) {

        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.show("文件不存在，请重新选择");
            return;
        }
        showLoading();
        addDispose(ApiEngine.getInstance().api_file_bfPolice_GET()
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    Type type = new TypeToken<SingleResult<SysOSS>>() {
                    }.getType();
                    SingleResult<SysOSS> result = JsonUtils.parseObject(s, type);
                    SysOSS data = result.getData();
                    // The name is the text after the last slash: /sdcard/record/a.mp4 gives a.mp4,
                    // and a path with no slash is kept whole because lastIndexOf returns -1.
                    String name = path.substring(path.lastIndexOf("/") + 1, path.length());
                    if (mResourceCallback != null) {
                        mResourceCallback.onFileSelect(mContext, data, path, name);
                    }
                }, this::handleError));
    }


    @Override
    public void onClickDelete(ResourceItem tag) {
        if (tag == null) {
            return;
        }

    }

    @Override
    public void onLongClickDelete(ResourceItem tag) {
    }


    /**
     * Host contract: onFileSelect receives the upload policy for a chosen local file.
     * requestStoragePermission, used in onResume, is inherited from ResourceCallback.
     */
    public interface AddViewCallBack extends ResourceCallback {
        void onFileSelect(Context context, SysOSS sOss, String path, String name);

        void openFile();
    }

}
