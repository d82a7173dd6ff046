/*
 * Builds the list for one resource page by merging files found in a local directory with file
 * records from the server. The merged list goes to a ResourceAdapter, and a TasksManager task is
 * queued for every item that has a URL. loadRemoteDataAync is the single load path, in three
 * stages: a network call parsed on the main thread, a directory scan and merge on a single
 * background thread, and then a main-thread update of mResourceItemsList, pageState and the
 * refresh callback. Confirmed file deletions and "Token_FileEntries_Changed" messages reload page
 * 1. An "UpdateOss" message, registered only for net pages, records an upload on the server and
 * reloads on success.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;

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

import timber.log.Timber;

import tv.torridex.andserver.util.CommonUtils;
import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.oss.UpdateOss;
import tv.torridex.recruit.bean.resource.ResourceItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.taskmanager.TaskManagerCallback;
import tv.torridex.recruit.common.taskmanager.TasksManager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.MainLooper;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.ResourceAdapter;

public class ResourceListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements ResourceAdapter.ContentItemCallback, TaskManagerCallback {
    /**
     * Server items with no local counterpart; they build up across pages until a page-1 load
     * clears them.
     */
    private List<ResourceItem> mRemoteItems;
    /**
     * Items from the last directory scan; replaced on each page-1 load and updated in place when a
     * server item matches one.
     */
    private List<ResourceItem> mLocalItems;
    /**
     * The list last pushed to the adapter; each load result clears and refills it.
     */
    public ObservableList<ResourceItem> mResourceItemsList = new ObservableArrayList<>();
    public ReplyCommand emptyCommand = () -> {

    };

    public ResourceAdapter mContentNewAdapter;
    private ResourceViewModel.AddViewCallBack mResourceCallback;
    /**
     * When true, the page shows files from the "target" directory plus remote records. When false,
     * it shows only files from the "record" directory. The value is fixed at construction.
     */
    Boolean isNetResource;

    public ResourceListViewModel(Context context, RefreshCallback callback, ResourceViewModel.AddViewCallBack resourceCallback, boolean isNet) {
        super(context, callback);
        mLocalItems = new ArrayList<>();
        mRemoteItems = new ArrayList<>();
        this.isNetResource = isNet;
        this.mResourceCallback = resourceCallback;
        // Registered before any load, so deletions confirmed in either dialog trigger a page-1
        // reload.
        Messager.getDefault().register(this, "Token_FileEntries_Changed", () -> {
            loadRemoteDataAync(1);
        });
        if (isNet) {
            Messager.getDefault().register(this, "UpdateOss", UpdateOss.class, this::fileUpdate);
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Allows up to 20 recycled views of view type 2 in this pool.
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        EmptyAdapter emptyAdapter = new EmptyAdapter(mContext, 0);

        adapters.add(emptyAdapter);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(20);
        mContentNewAdapter = new ResourceAdapter(mContext, 2, layoutHelper, this);

        adapters.add(mContentNewAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        delegateAdapter.setAdapters(adapters);

        layoutField.set(linearLayoutManager);
        poolField.set(viewPool);
        adapterField.set(mContentNewAdapter);
        // Uses the same pageState value that the load result sets later when the list has items.
        pageState.set(1);
        // Only a WeakReference to this view model is handed to TasksManager.
        TasksManager.getImpl().onCreate(new WeakReference<>(this));
        // The first load waits for the storage permission callback; with no callback, this
        // constructor starts no load.
        if (mResourceCallback != null) {
            mResourceCallback.requestStoragePermission(() -> {
                loadRemoteDataAync(1);
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (mContentNewAdapter != null) {
            mContentNewAdapter.setStop(true);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData(int page) {
        // A full refresh first pauses every FileDownloader transfer, before the list is loaded
        // again.
        if (page == 1) {
            FileDownloader.getImpl().pauseAll();
        }
        loadRemoteDataAync(page);
    }

    /**
     * Every load replaces the whole displayed list, whatever the page. Page N shows local items
     * plus all remote items gathered since the last page-1 load. mTempPage holds the requested
     * page, and mPage moves to it only on code 0, so the background stage sees the old page when
     * the server refuses. Example: after a successful page 1, mPage is 1. A page-2 request that
     * returns a non-zero code leaves mPage at 1, so the merge clears both caches and rescans the
     * directory.
     */
    private void loadRemoteDataAync(int page) {
        mTempPage = page;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", "file");
        // Asks for 20 items per page.
        paramsMap.put("resultsPerPage", 20);
        paramsMap.put("page", mTempPage);

        showLoading();
        addDispose(ApiEngine.getInstance().resource_list_GET(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // The loading indicator is dismissed on the main thread as soon as a response
                    // arrives, before the directory scan runs.
                    dismissLoading();
                    List<ResourceItem> d = null;
                    Type type = new TypeToken<SingleResult<ListItemsResult<ResourceItem>>>() {
                    }.getType();
                    SingleResult<ListItemsResult<ResourceItem>> result = JsonUtils.parseObject(response, type);
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        pageState.set(3);
                    } else {
                        ListItemsResult<ResourceItem> listResult = result.getData();
                        d = listResult.getItems();
                        mPage = mTempPage;
                        if (mCallback != null) {
                            mCallback.enableLoadmore(listResult.isNextPageAvailable());
                        }
                    }
                    // Always hands on a non-null list, empty when the code is non-zero, because
                    // RxJava does not accept null from map.
                    return d != null ? d : new ArrayList<ResourceItem>();
                })
                .observeOn(Schedulers.single())
                .map(data -> {
                    // This runs on the single background thread and does file I/O: it scans the directory
                    // and may delete empty files. Only page 1 resets both caches. Later pages keep
                    // adding to mRemoteItems.
                    if (mPage == 1) {
                        mLocalItems.clear();
                        mRemoteItems.clear();
                        List<ResourceItem> resultItems = initFileEntries();
                        mLocalItems.addAll(resultItems);
                    }
                    if (data == null) {
                        return mLocalItems;
                    }
                    List<ResourceItem> finalData = new ArrayList<>();
                    if (isNetResource) {
                        // remote entries already present locally only update the local item
                        for (ResourceItem model : data) {
                            // indexOf relies on ResourceItem.equals. A match copies url, id and
                            // userid onto the local item, so it keeps its local path but later
                            // actions see a URL; deleting it then also asks the server to delete
                            // the record.
                            int index = mLocalItems.indexOf(model);
                            if (index >= 0) {
                                ResourceItem item = mLocalItems.get(index);
                                item.setUrl(model.getUrl());
                                item.setId(model.getId());
                                item.setUserid(model.getUserid());
                            } else {
                                // Example: local files a and b plus server page [b, c] give [a, b
                                // with b's url, c]. A later page 2 of [d] gives [a, b, c, d],
                                // because mRemoteItems is not cleared between pages.
                                mRemoteItems.add(model);
                            }
                        }

                        finalData.addAll(mLocalItems);
                        finalData.addAll(mRemoteItems);
                    } else {
                        // The local page ignores server data entirely, so it shows the directory
                        // scan from the last page-1 load.
                        finalData.addAll(mLocalItems);
                    }
                    return finalData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTempDatas -> {
                    if (mTempDatas == null) {
                        pageState.set(0);
                        return;
                    }
                    mResourceItemsList.clear();
                    mResourceItemsList.addAll(mTempDatas);
                    // pageState becomes 0 for an empty list and 1 otherwise.
                    if (mResourceItemsList.size() == 0) {
                        pageState.set(0);
                    } else {
                        pageState.set(1);
                    }
                    setupContent(mResourceItemsList);
                    if (mCallback != null) {
                        // Only a page-1 load reports true here.
                        mCallback.refreshComplete(mTempPage == 1);
                    }
                }, throwable -> {
                    // On an error anywhere in the chain, the list falls back to a fresh scan of
                    // this page's directory, without remote items, and reports a page-1
                    // completion. This scan runs on the main thread.
                    mResourceItemsList.clear();
                    mResourceItemsList.addAll(initFileEntries());
                    if (mResourceItemsList.size() > 0) {
                        pageState.set(1);
                    } else {
                        pageState.set(0);
                    }
                    setupContent(mResourceItemsList);
                    if (mCallback != null) {
                        mCallback.refreshComplete(true);
                    }
                    handleError(throwable);
                }));
    }

    /**
     * Confirming asks the server to delete the record and then deletes the local file. The reload
     * message is sent only when a local file existed and was removed, so an item that exists only
     * on the server triggers no reload from here.
     */
    private void deleteRemoteFile(ResourceItem model) {
        String filename = model.getFilename();
        new ActionSheetDialog(mContext).builder()
                .setTitle(mContext.getString(R.string.str_hint_deletefile, filename))
                .setCanceledOnTouchOutside(false)
                .addSheetItem(mContext.getString(R.string.str_label_confirm), ActionSheetDialog.SheetItemColor.Red, which -> {
                    if (!TextUtils.isEmpty(model.getUrl())) {
                        deleteResource(model.getId());
                    }
                    File file = new File(model.getPath());
                    if (file.exists()) {
                        if (file.delete()) {
                            ToastUtils.show(R.string.str_delete_success);
                            Messager.getDefault().sendNoMsg("Token_FileEntries_Changed");
                        } else {
                            ToastUtils.show(R.string.str_delete_failed);
                        }
                    }
                }).show();
    }

    private void deleteResource(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Passes "trash" with the id. A successful result is ignored; only errors reach
        // handleError.
        addDispose(ApiEngine.getInstance().resource_file_DELETE(id, "trash")
                .compose(SimpleTransformer.create())
                .subscribe(s -> {}, this::handleError));
    }

    /**
     * On every load, each item with a URL is added to TasksManager again with its filename and
     * path; this includes local items that were merged with a server record.
     */
    private void setupContent(List<ResourceItem> data) {
        if (data != null) {
            mContentNewAdapter.setData(data);
            for (ResourceItem item : data) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    final String path = item.getPath();
                    final String filename = item.getFilename();
                    TasksManager.getImpl().addTask(item.getUrl(), filename, path);
                }
            }
        }
    }

    @NonNull
    private List<ResourceItem> getResourceItems(File dir) {
        List<ResourceItem> entityList = new ArrayList<>();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        entityList.clear();
        File[] listFiles = dir.listFiles();

        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.isFile()) {
                    String name = file.getName();
                    if (name.startsWith(".")) continue;
                    if (name.endsWith(".temp")) continue;
                    // empty files are removed instead of listed
                    if (file.length() == 0) {
                        file.delete();
                        continue;
                    }
                    ResourceItem entity = new ResourceItem(file);
                    entityList.add(entity);
                }
            }
        }
        return entityList;
    }

    /**
     * The page flag picks the directory: "target" for the net page, "record" for the local one.
     */
    private List<ResourceItem> initFileEntries() {
        List<ResourceItem> data = new ArrayList<>();
        if (isNetResource) {
            data.addAll(getResourceItems(ServerConfig.getDir("target")));
        } else {
            data.addAll(getResourceItems(ServerConfig.getDir("record")));
        }

        return data;
    }

    /**
     * After confirmation, only the local file is deleted; any server record is left in place.
     */
    private void deleteLocalFile(ResourceItem model) {
        String filename = model.getFilename();
        new ActionSheetDialog(mContext).builder()
                .setTitle(mContext.getString(R.string.str_hint_deletelocalfile, filename))
                .setCanceledOnTouchOutside(false)
                .addSheetItem(mContext.getString(R.string.str_label_confirm), ActionSheetDialog.SheetItemColor.Red, which -> {
                    File file = new File(model.getPath());
                    if (file.exists()) {
                        if (file.delete()) {
                            ToastUtils.show(R.string.str_delete_success);
                            Messager.getDefault().sendNoMsg("Token_FileEntries_Changed");
                        } else {
                            ToastUtils.show(R.string.str_delete_failed);
                        }
                    }
                }).show();
    }

    /**
     * The refresh is posted through MainLooper.runOnUiThread, and the null check is repeated
     * because the posted task runs later.
     */
    @Override
    public void postNotifyDataChanged() {
        if (mContentNewAdapter != null) {
            MainLooper.runOnUiThread(() -> {
                if (mContentNewAdapter != null) {
                    mContentNewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onClickDelete(ResourceItem model) {
        if (model == null) {
            return;
        }
        // Whether the item has a URL decides the route: items with a URL get the remote-and-local
        // delete, all others the local-only delete.
        if (!TextUtils.isEmpty(model.getUrl())) {
            deleteRemoteFile(model);
        } else {
            deleteLocalFile(model);
        }
    }

    @Override
    public void onClick(ResourceItem model) {
        if (model == null) {
            return;
        }
        String path = model.getPath();
        File file = new File(path);

        // If the file is missing, the click does nothing. The content type is worked out from the
        // file name once, then cached on the item. Image, video, audio and PDF types open; any
        // other type shows the unsupported-format toast.
        if (file != null && file.exists()) {
            String contentType;
            if (model != null && model.getContentType() == null) {
                model.setContentType(CommonUtils.getFileMimeType(file.getName()));
            }
            contentType = model.getContentType();
            Timber.d("Path: %s,ContentType: %s", path, contentType);
            if (contentType.startsWith("image/")) {
                Pclass.openPicture(mContext, path);
            } else if (contentType.startsWith("video/") || contentType.startsWith("audio/")) {
                Pclass.openPlayer(mContext, file.getName(), path, true);
            } else if (contentType.startsWith("application/pdf")) {
                Pclass.openPdf(mContext, path);
            } else {
                ToastUtils.show(R.string.str_hint_not_support_format);
            }
        }
    }

    @Override
    public void onLongClickDelete(ResourceItem model) {
        // A long press always takes the local-only delete, even for an item that has a URL.
        deleteLocalFile(model);
    }

    @Override
    public void update() {
        // Runs the full page-1 load, which also pauses all downloads.
        loadData(1);
    }

    /**
     * Sends the filename, url and size to the server, and reloads page 1 when the reply's code is
     * 0.
     */
    public void fileUpdate(UpdateOss updateOss) {
        Map<String, Object> map = new HashMap<>();
        map.put("filename", updateOss.filename);
        map.put("url", updateOss.url);
        map.put("size", updateOss.size);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
        addDispose(ApiEngine.getInstance().api_file_POST(updateOss.filename, updateOss.url, updateOss.size)
                .compose(SimpleTransformer.create())
                .subscribe(res -> {
                    Type type = new TypeToken<MessageInfo>() {
                    }.getType();
                    MessageInfo result = JsonUtils.parseObject(res, type);
                    if (result.getCode() == 0) {
                        loadData(1);
                    }
                }, this::handleError));
    }

}
