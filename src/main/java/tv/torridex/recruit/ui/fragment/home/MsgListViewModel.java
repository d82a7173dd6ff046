/*
 * Loads and pages private messages into a virtual-layout RecyclerView. onResume rebuilds the
 * adapter chain (an empty header adapter, then MsgNewAdapter) and publishes it through the layout,
 * pool and adapter fields. It then loads page 1. Each request records the page in mTempPage; the
 * response either replaces or extends mMsgItemsList, sets pageState, and tells the RefreshCallback
 * whether more pages may exist. Tapping an item clears the unread count and opens the conversation
 * screen.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.message.MessageItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.message.MsgNewAdapter;

public class MsgListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements MsgNewAdapter.ContentItemCallback {
    public ObservableList<MessageItem> mMsgItemsList = new ObservableArrayList<>();
    public MsgNewAdapter mContentNewAdapter;

    public MsgListViewModel(Context context, RefreshCallback callback) {
        super(context, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // The shared pool keeps up to 20 recycled views of view type 2.
        recycledViewPool.setMaxRecycledViews(2, 20);
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        EmptyAdapter emptyAdapter = new EmptyAdapter(mContext, 0);
        adapters.add(emptyAdapter);

        LinearLayoutHelper linearLayoutHelper=new LinearLayoutHelper(20);
        mContentNewAdapter = new MsgNewAdapter(mContext, 2,linearLayoutHelper,this);
        adapters.add(mContentNewAdapter);
        delegateAdapter.setAdapters(adapters);

        layoutField.set(layoutManager);
        poolField.set(recycledViewPool);
        adapterField.set(delegateAdapter);
        // Together with the fragment's visibility handler, this can load page 1 more than once.
        loadData(1);
        pageState.set(1);
    }

    @Override
    protected void loadData(int page) {
        // mTempPage holds the requested page. mPage changes only after a successful response with
        // a non-null item list, so a failed request does not advance it.
        mTempPage = page;
        requestPrivateMsg(page);
    }

    public void requestPrivateMsg(int page) {
        Map<String, Object> params = new HashMap<>();
        // Each request asks for 20 items of type 1 from the given page.
        params.put("type", 1);
        params.put("limit", 20);
        params.put("page", page);
        showLoading();
        addDispose(ApiEngine.getInstance().private_msg_list_GET(params)
                .compose(SimpleTransformer.create())
                .subscribe((rs) -> {
                    dismissLoading();
                    Type type = new TypeToken<SingleResult<ListItemsResult<MessageItem>>>() {
                    }.getType();
                    SingleResult<ListItemsResult<MessageItem>> result = JsonUtils.parseObject(rs, type);
                    // A non-zero code shows the server message and ends the refresh. The list and
                    // pageState stay as they were.
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        if (mCallback != null) {
                            mCallback.refreshComplete(mTempPage == 1 ? true : false);
                        }
                        return;
                    }
                    List<MessageItem> messageItems = result.getData().getItems();
                    if (mCallback != null) {
                        if (messageItems != null) {
                            // Load-more stays on only when a full page comes back. For example, 20
                            // items enable it, and 7 items or a null list disable it.
                            mCallback.enableLoadmore(messageItems.size() >= 20);
                        } else {
                            mCallback.enableLoadmore(false);
                        }
                    }
                    // Page 1 replaces the list; later pages are appended to it.
                    if (mTempPage == 1) {
                        mMsgItemsList.clear();
                    }
                    if(messageItems!=null){
                        mPage=mTempPage;
                        // pageState becomes 1 when items arrive and 0 when the first page is empty
                        // or null. A later empty page leaves it unchanged.
                        if(messageItems.size()>0){
                            mMsgItemsList.addAll(messageItems);
                            pageState.set(1);
                        }else{
                            if(mPage==1){
                                pageState.set(0);
                            }
                        }
                    }else{
                        if(mTempPage==1){
                            pageState.set(0);
                        }
                    }
                    if (mCallback != null) {
                        // The adapter gets the same list instance each time, and the refresh ends
                        // with true only for page 1.
                        mContentNewAdapter.setDatas(mMsgItemsList);
                        mCallback.refreshComplete(mTempPage == 1 ? true : false);
                    }
                }, (e) -> {
                    // On error, waits 500 ms, then ends the refresh; a failed first page clears
                    // the list and sets pageState to 3.
                    Disposable disposable = Observable.create((observableEmitter -> {
                        SystemClock.sleep(500);
                        observableEmitter.onNext(true);
                    }))
                            .compose(SimpleTransformer.create())
                            .subscribe((data) -> {
                                if (mCallback != null) {
                                    mCallback.refreshComplete(mTempPage == 1 ? true : false);
                                    if (mTempPage == 1) {
                                        mMsgItemsList.clear();
                                        mContentNewAdapter.setDatas(mMsgItemsList);
                                    }
                                }
                                if (mTempPage == 1) {
                                    pageState.set(3);
                                }
                            });
                    addDispose(disposable);
                    handleError(e);
                }));
    }

    @Override
    public void onItemClick(MessageItem messageItem) {
        Messager.getDefault().sendNoMsg("clearNewsCount");
        ARouter.getInstance().build("/ui/Conversation")
                .withObject("Conversation", messageItem)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
    }
}
