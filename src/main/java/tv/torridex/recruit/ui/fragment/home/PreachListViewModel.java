/*
 * Loads paged preach items, optionally filtered by status and keyword, into a virtual-layout list
 * whose second adapter is a PreachAdapter. onResume sets up the layout objects and requests page
 * 1. loadData stores the requested page in mTempPage, and the response handlers use it to replace
 * or append rows and to choose the page state. The adapter reports taps and delete requests back
 * through ContentItemCallback, which opens a detail screen for a single or series item, or
 * confirms and calls the delete endpoint.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.preach.PreachAdapter;

public class PreachListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements PreachAdapter.ContentItemCallback {
    /**
     * Rows shown in the list: cleared by a page-1 response, appended to by later pages, and then
     * passed whole to the adapter.
     */
    public ObservableList<Preach> mPreachItemsList = new ObservableArrayList<>();
    /**
     * Search text set by the fragment. It is sent as "keyword" only when non-empty, so null and ""
     * both mean no filter.
     */
    public String keyWord;
    /**
     * Empty-state command that opens an action sheet with two create options, each navigating to
     * its own create screen.
     */
    public ReplyCommand emptyCommand = () -> new ActionSheetDialog(mContext)
            .builder()
            .setTitle("创建宣讲")
            .addSheetItem(AppApplication.getAppContext().getString(R.string.str_title_createcourse), ActionSheetDialog.SheetItemColor.Blue,
                    which -> ARouter.getInstance().build("/ui/createPreach")
                            .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                            .navigation())
            .addSheetItem(AppApplication.getAppContext().getString(R.string.str_title_preachs), ActionSheetDialog.SheetItemColor.Red,
                    which ->  ARouter.getInstance().build("/ui/createPreaches")
                            .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                            .navigation())
            .show();
    public PreachAdapter mContentNewAdapter;
    /**
     * Status filter from the tab; null or "all" sends no status parameter.
     */
    private String mType;
    public PreachListViewModel(Context context,String type,RefreshCallback callback){
        super(context,callback);
        mType=type;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so each return to the screen gets new adapters and a fresh
        // page-1 load.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 2 is the one given to PreachAdapter below, so up to 20 of its rows are pooled
        // for reuse.
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter newDelegateAdapter = new DelegateAdapter(layoutManager, false);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        EmptyAdapter emptyAdapter = new EmptyAdapter(mContext, 0);
        adapters.add(emptyAdapter);
        LinearLayoutHelper newsHelper = new LinearLayoutHelper(20);
        mContentNewAdapter = new PreachAdapter(mContext, 2, newsHelper,this);
        adapters.add(mContentNewAdapter);
        newDelegateAdapter.setAdapters(adapters);
        // The bound RecyclerView takes these through the inherited fields. mContentNewAdapter must
        // exist before any response arrives, because the handlers call setDatas and removeData on
        // it.
        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(newDelegateAdapter);
        // loadData sets mTempPage to 1 before the request starts, and the handlers read it to
        // decide whether to clear. State 1 shows the content area until the response decides
        // otherwise.
        loadData(1);
        pageState.set(1);
    }

    @Override
    protected void loadData(int pageNo) {
        mTempPage = pageNo;
        requestData(mTempPage);
    }
    public void requestData(final int page) {
        Map<String,Object> params=new HashMap<>();
        // Checking for null first keeps contentEquals from being called on null. The "source"
        // value and the page size of 20 are sent with every request.
        if(mType!=null&&!"all".contentEquals(mType)){
            params.put("status",mType);
        }
        params.put("source","org");
        params.put("limit",20);
        params.put("page",page);
        if(!TextUtils.isEmpty(keyWord)){
            params.put("keyword",keyWord);
        }
        showLoading();
        final Disposable disposable = ApiEngine.getInstance()
                .preach_home_GET(params)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    SingleResult<ListItemsResult<Preach>> resultResponse =
                            JsonUtils.parseObject(response, new TypeToken<SingleResult<ListItemsResult<Preach>>>() {
                            }.getType());
                    // A non-zero code is treated like a failure: it shows the message, sets error
                    // state 3 whatever the page, and ends the refresh without touching the rows.
                    if (resultResponse.getCode() != 0) {
                        ToastUtils.show(resultResponse.getMsg());
                        pageState.set(3);
                        if (mCallback != null) {
                            mCallback.refreshComplete(mTempPage == 1);
                        }
                        return;
                    }
                    List<Preach> preachList = resultResponse.getData().getItems();
                    if (mCallback != null) {
                        // Load-more is inferred from page size: a full page of 20 enables it and
                        // anything shorter disables it. For example, 20 rows on page 2 allow a
                        // page-3 request that may come back empty.
                        mCallback.enableLoadmore(preachList != null && preachList.size()>=20);
                    }
                    // Clearing only for page 1 makes a refresh replace the list and later pages
                    // append to it; for example, 20 rows on page 1 and 5 on page 2 leave 25 rows.
                    if (mTempPage == 1) {
                        mPreachItemsList.clear();
                    }
                    if (preachList != null) {
                        // mPage is updated only when the response has an item list. An empty later
                        // page keeps the existing rows and the current state.
                        mPage = mTempPage;
                        if (preachList.size() > 0) {
                            mPreachItemsList.addAll(preachList);
                            pageState.set(1);
                        } else if (mPage == 1) {
                            pageState.set(0);
                        }
                    } else if (mTempPage == 1) {
                        pageState.set(0);
                    }
                    if (mCallback != null) {
                        mContentNewAdapter.setDatas(mPreachItemsList);
                        mCallback.refreshComplete(mTempPage == 1);
                    }
                }, error -> {
                    // On failure, waits 500 ms, then ends the refresh; a failed first page also
                    // clears the list and sets error state 3.
                    final Disposable disposableSub = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                        SystemClock.sleep(500L);
                        emitter.onNext(true);
                    })
                            .compose(SimpleTransformer.create())
                            .subscribe(o -> {
                                if (mCallback != null) {
                                    mCallback.refreshComplete(mTempPage == 1);
                                    if (mTempPage == 1) {
                                        mPreachItemsList.clear();
                                        mContentNewAdapter.setDatas(mPreachItemsList);
                                    }
                                }
                                if (mTempPage == 1) {
                                    pageState.set(3);
                                }
                            });
                    addDispose(disposableSub);
                    handleError(error);
                });
        addDispose(disposable);
    }
    /**
     * Items whose series is "serParent" open the series screen, and all others open the single
     * preach screen; both screens receive the item as a parcelable. equals is called on the series
     * value directly, so it must be non-null.
     */
    @Override
    public void onClick(Preach preach) {//多课程详情页
        if(preach.getSeries().equals("serParent")){
            ARouter.getInstance().build("/ui/Preaches")
                    .withParcelable("preach",preach)
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .navigation();
        }else {
            ARouter.getInstance().build("/ui/Preach")
                    .withParcelable("preach",preach)
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .navigation();
        }
    }
    @Override
    public void onDelete(Preach preach) {
        new AlertDialog(mContext).builder()
                .setTitle("确认删除？")
                .setMsg("删除后不可恢复")
                .setPositiveButton(mContext.getString(R.string.str_label_confirm), v -> {
                    // The live check runs only after confirmation, so the dialog appears even for
                    // a live item, and the deletion is then refused with a message.
                    if("live".equalsIgnoreCase(preach.getStatus())){
                        ToastUtils.show("直播中的宣讲不能删除");
                    }else {
                        deletePreach(preach);
                    }
                }).setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {
                }).show();
    }
    /**
     * Null items and items without a stream id return silently. The stream id is the key sent to
     * the delete endpoint, and only a code 0 response removes the row from the adapter.
     */
    private void deletePreach(Preach mPreach) {
        if (mPreach == null) {
            return;
        }
        String streamId = mPreach.getStreamId();
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        showLoading();
        final Disposable disposable = ApiEngine.getInstance()
                .preach_delete_DELETE(streamId)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    MessageInfo responseInfo = JsonUtils.parseObject(response, MessageInfo.class);
                    if (responseInfo.getCode() == 0) {
                        ToastUtils.show(R.string.str_hint_delete_success);
                        mContentNewAdapter.removeData(mPreach);
                    } else {
                        ToastUtils.show(responseInfo.getMsg());
                    }
                }, this::handleError);
        addDispose(disposable);
    }
}
