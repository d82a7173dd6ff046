/*
 * Loads a paged list of text items of one type from the server and shows them in a virtual-layout
 * list. The list holds two adapters: an EmptyAdapter first and a MultiTextContentAdapter second.
 * onResume builds the layout manager, view pool and delegate adapter, publishes them through the
 * inherited observable fields and requests page 1. loadData records the requested page in
 * mTempPage, and requestData's response handlers read that field to decide whether to replace or
 * append rows and which page state to show. The adapter reports row taps and delete requests back
 * through the ContentItemCallback methods, which open detail or edit screens, show dialogs, or
 * call the delete endpoint and drop the row from the adapter.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.multitext.MultiTextItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.multiText.MultiTextContentAdapter;

public class MultiTextListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements MultiTextContentAdapter.ContentItemCallback {

    /**
     * Rows currently shown: replaced by a page-1 response, appended to by later pages, and then
     * handed whole to the adapter with setDatas.
     */
    public ObservableList<MultiTextItem> mMultiTextItemsList = new ObservableArrayList<>();
    /**
     * Bound command that opens the create screen with mFromPage 0, whereas gotoEditPage passes 1
     * together with the loaded item.
     */
    public ReplyCommand emptyCommand = () -> ARouter.getInstance().build("/ui/createMultiText")
            .withInt("mFromPage", 0).withOptionsCompat(ActivityUtils.enterAnim(mContext))
            .navigation();
    public MultiTextContentAdapter mContentNewAdapter;
    /**
     * Type string sent as the "type" query parameter; onClick also compares it with "edit" to
     * decide whether a tap opens the editor.
     */
    private String mType;
    /**
     * The type and refresh callback are fixed for the life of the view model; the callback may be
     * null, and the response handlers check for that before using it.
     */
    public MultiTextListViewModel(Context context,String type,RefreshCallback callback){
        super(context,callback);
        mType=type;
    }

    /**
     * Rebuilds the whole list setup on every resume, so a returning screen gets fresh adapters and
     * a fresh page-1 load rather than the previous adapter's state.
     */
    @Override
    public void onResume() {
        super.onResume();

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View type 2 matches the type id given to the content adapter below, so up to 20 recycled
        // content rows are kept in the pool.
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter newDelegateAdapter = new DelegateAdapter(layoutManager, false);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // Added to the adapter list first, so it comes before the content section in the delegate
        // adapter.
        EmptyAdapter emptyAdapter = new EmptyAdapter(mContext, 0);
        adapters.add(emptyAdapter);
        LinearLayoutHelper newsHelper = new LinearLayoutHelper(20);
        mContentNewAdapter = new MultiTextContentAdapter(mContext, 2, newsHelper,this);
        adapters.add(mContentNewAdapter);
        newDelegateAdapter.setAdapters(adapters);

        // The bound RecyclerView picks these up through the inherited fields. mContentNewAdapter
        // must exist before any response arrives, because the handlers call setDatas on it.
        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(newDelegateAdapter);

        // This calls loadData, so mTempPage is set to 1 before the response handler reads it.
        loadData(1);
        // Content state is set as soon as the request starts; the response handler later overrides
        // it with 0 for an empty first page or 3 for a failed first page.
        pageState.set(1);
    }

    /**
     * Entry point for refresh and load-more. Storing pageNo before the request lets the
     * asynchronous handlers in requestData tell a first-page reload from a later page.
     */
    @Override
    protected void loadData(int pageNo) {
        mTempPage = pageNo;
        requestData(mTempPage);
    }
    /**
     * Requests a page of 20 items filtered by mType, with an empty article id and title, and shows
     * the loading indicator. The subscription goes to addDispose so it is released with the view
     * model.
     */
    public void requestData(final int page) {
        Map<String,Object> params=new HashMap<>();
        params.put("articleId","");
        params.put("title","");
        params.put("type",mType);
        params.put("limit",20);
        params.put("page",page);
        showLoading();
        final Disposable disposable = ApiEngine.getInstance()
                .multitext_list_GET(params)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    SingleResult<ListItemsResult<MultiTextItem>> resultResponse =
                            JsonUtils.parseObject(response, new TypeToken<SingleResult<ListItemsResult<MultiTextItem>>>() {
                            }.getType());

                    // Code 0 means success. Any other code ends the refresh and shows the server
                    // message without touching the rows or the page state.
                    if (resultResponse.getCode() == 0) {
                        ListItemsResult<MultiTextItem> listItemsResult = resultResponse.getData();
                        List<MultiTextItem> searchHoldersList = listItemsResult.getItems();
                        if (mCallback != null) {
                            // Load-more is enabled from the server's next-page flag, not from the
                            // size of the returned page.
                            mCallback.enableLoadmore(listItemsResult.isNextPageAvailable());
                        }
                        // Clearing only on page 1 makes a refresh replace the list and a later
                        // page append to it; for example, page 1 with 20 rows and then page 2 with
                        // 7 rows leave 27 rows.
                        if (mTempPage == 1) {
                            mMultiTextItemsList.clear();
                        }
                        if (searchHoldersList != null) {
                            // mPage, the last page actually received, is updated only when the
                            // response carries an item list, even if that list is empty.
                            mPage = mTempPage;
                            if (searchHoldersList.size() > 0) {
                                mMultiTextItemsList.addAll(searchHoldersList);
                                pageState.set(1);
                            } else {
                                // An empty page switches to the empty state 0 only when it is the
                                // first page; an empty later page keeps state 1 and the rows
                                // already shown.
                                if (mPage == 1) {
                                    pageState.set(0);
                                }
                            }
                        } else {
                            // A missing item list on page 1 also shows the empty state.
                            if (mTempPage == 1) {
                                pageState.set(0);
                            }
                        }
                        if (mCallback != null) {
                            // The adapter receives the whole accumulated list, not just the new
                            // page.
                            mContentNewAdapter.setDatas(mMultiTextItemsList);
                            mCallback.refreshComplete(mTempPage == 1);
                        }
                    } else {
                        if (mCallback != null) {
                            mCallback.refreshComplete(mTempPage == 1);
                        }
                        ToastUtils.show(resultResponse.getMsg());
                        return;
                    }
                }, error -> {
                    // On failure, a one-item observable that sleeps 500 ms runs through the same
                    // transformer, and its handler ends the refresh. Its subscription is
                    // registered for disposal with the view model, while handleError reports the
                    // original error right away.
                    final Disposable disposableSub = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                        SystemClock.sleep(500L);
                        emitter.onNext(true);
                    })
                            .compose(SimpleTransformer.create())
                            .subscribe(o -> {
                                if (mCallback != null) {
                                    mCallback.refreshComplete(mTempPage == 1);
                                    // A failed first page clears the list; a failed later page
                                    // keeps the rows already shown.
                                    if (mTempPage == 1) {
                                        mMultiTextItemsList.clear();
                                        mContentNewAdapter.setDatas(mMultiTextItemsList);
                                    }
                                }
                                // State 3 is set for a failed first page even when no callback is
                                // attached, unlike the list clearing above.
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
     * In the "edit" list, every tap loads the item for editing. Elsewhere, a row whose status is
     * "refused" shows a dialog with the item's extra info and an edit-again button, and any other
     * row opens the detail screen with the item. The type argument is not read.
     */
    @Override
    public void onClick(String type, MultiTextItem multiTextItem) {
        if("edit".contentEquals(mType)){//我的文本创建列表,编辑
            gotoEditPage(multiTextItem);
        }else if("refused".equals(multiTextItem.getStatus())){
            new AlertDialog(mContext).builder()
                    .setTitle("审核未通过")
                    .setMsg(multiTextItem.getExoInfo())
                    .setPositiveButton(mContext.getString(R.string.str_label_edit_again), v -> gotoEditPage(multiTextItem))
                    .setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {
                    }).show();
        }else{//多文本详情页
            ARouter.getInstance().build("/ui/MultiTextDetail")
                    .withObject("MultiText",multiTextItem)
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
        }
    }

    /**
     * Deletion only starts from the dialog's confirm button; cancel does nothing.
     */
    @Override
    public void onDelete(MultiTextItem multiTextItem) {
        new AlertDialog(mContext).builder()
                .setTitle("确认删除？")
                .setMsg("删除后不可恢复")
                .setPositiveButton(mContext.getString(R.string.str_label_confirm), v -> deleteMultiText(multiTextItem))
                .setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {
                }).show();
    }
    /**
     * Fetches the item again by its id before opening the create screen in edit mode (mFromPage
     * 1), passing the returned item and its content. A non-zero code shows the server message and
     * does not navigate.
     */
    public void gotoEditPage(MultiTextItem multiTextItem){
        showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("articleId",multiTextItem.getId());
        final Disposable disposable = ApiEngine.getInstance()
                .multitext_list_GET(params)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    SingleResult<MultiTextItem> resultResponse =
                            JsonUtils.parseObject(response, new TypeToken<SingleResult<MultiTextItem>>() {
                            }.getType());

                    if (resultResponse.getCode() == 0) {
                        MultiTextItem data = resultResponse.getData();
                        ARouter.getInstance().build("/ui/createMultiText")
                                .withObject("MultiText",data)
                                .withString("CONTENT_PARAM", data.getContent())
                                .withInt("mFromPage", 1).withOptionsCompat(ActivityUtils.enterAnim(mContext))
                                .navigation();
                    } else {
                        ToastUtils.show(resultResponse.getMsg());
                        return;
                    }
                }, this::handleError);
        addDispose(disposable);
    }

    /**
     * Items without an id are ignored with no request and no message. The id is sent as a JSON
     * body to the delete endpoint; only a code 0 response removes the row from the adapter, and
     * errors go to handleError.
     */
    public void deleteMultiText(MultiTextItem multiTextItem) {
        String multiTextId = multiTextItem.getId();
        if (TextUtils.isEmpty(multiTextId)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("articleId", multiTextId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));

        showLoading();
        final Disposable disposable = ApiEngine.getInstance()
                .multitext_delete_DELETE(requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    SingleResult<String> resultSourceInfo = JsonUtils.parseObject(response, new TypeToken<SingleResult<String>>() {}.getType());
                    if (resultSourceInfo.getCode() == 0) {
                        ToastUtils.show("删除成功");
                        mContentNewAdapter.removeData(multiTextItem);
                    } else {
                        ToastUtils.show(resultSourceInfo.getMsg());
                    }
                }, this::handleError);
        addDispose(disposable);
    }
}
