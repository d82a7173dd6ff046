/*
 * Shows system messages in pages of 20. Each reply is merged into one observable list, which is
 * then handed to the message adapter. onResume rebuilds the layout manager, pool and delegate
 * adapter (an empty header adapter followed by the message adapter) and requests page 1. loadData,
 * which the fragment also calls, can request any page. requestSystemMsg records the page in
 * mTempPage before the request, so the error path can tell a first page from a later one; mPage is
 * set only on a successful reply. pageState becomes 1 when rows arrive, 0 when the first page has
 * none, and 3 when the first page fails.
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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.LinkedList;
import java.util.List;

import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.message.SystemMessageItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.message.SystemMsgNewAdapter;

public class SystemMsgListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements SystemMsgNewAdapter.ContentItemCallback {
    public SystemMsgNewAdapter mContentNewAdapter;
    /**
     * Holds every loaded page. It is cleared only when page 1 returns code 0 or fails with an
     * error.
     */
    public ObservableList<SystemMessageItem> mMsgItemsList = new ObservableArrayList<>();

    public SystemMsgListViewModel(Context context, RefreshCallback callback) {
        super(context, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        EmptyAdapter mEmptyAdapter = new EmptyAdapter(mContext, 0);
        adapters.add(mEmptyAdapter);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(20);

        mContentNewAdapter = new SystemMsgNewAdapter(mContext, 2, layoutHelper, this);

        adapters.add(mContentNewAdapter);
        delegateAdapter.setAdapters(adapters);

        layoutField.set(virtualLayoutManager);
        poolField.set(viewPool);
        adapterField.set(delegateAdapter);
        // Every resume fetches page 1 again, and a successful reply replaces the rows already
        // held.
        requestSystemMsg(1);
        pageState.set(1);
    }

    @Override
    protected void loadData(int page) {
        mTempPage = page;
        requestSystemMsg(mTempPage);
    }

    public void requestSystemMsg(int page) {
        mTempPage = page;
        // Requests the given page with 20 items per page.
        addDispose(ApiEngine.getInstance().app_message_system_GET("gkb", page, 20)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    SingleResult<ListItemsResult<SystemMessageItem>> singleResult = JsonUtils.parseObject(s, new TypeToken<SingleResult<ListItemsResult<SystemMessageItem>>>() {
                    }.getType());
                    if (singleResult.getCode() == 0) {
                        ListItemsResult<SystemMessageItem> systemMessageList = singleResult.getData();
                        if (mCallback != null) {
                            if (systemMessageList !=null){
                                // Load-more follows the server's next-page flag, and is turned off
                                // when the reply has no data.
                                mCallback.enableLoadmore(systemMessageList.isNextPageAvailable());
                            }else {
                                mCallback.enableLoadmore(false);
                            }
                        }
                        List<SystemMessageItem> mList = systemMessageList != null ? systemMessageList.getItems() : null;
                        // A successful reply on page 1 discards earlier rows; later pages append
                        // to them.
                        mPage = page;
                        if (mPage == 1) {
                            mMsgItemsList.clear();
                        }

                        if (mList != null) {
                            // An empty later page leaves pageState and the rows unchanged. For
                            // example, page 3 with no items only completes the refresh.
                            if (mList.size() > 0) {
                                mMsgItemsList.addAll(mList);
                                pageState.set(1);
                            } else if (mPage == 1) {
                                pageState.set(0);
                            }
                        } else if (page == 1) {
                            pageState.set(0);
                        }

                        // The adapter receives the whole merged list, not just this page.
                        mContentNewAdapter.setDatas(mMsgItemsList);
                        if (mCallback != null) {
                            // Reports completion with true for page 1 and false for later pages.
                            mCallback.refreshComplete(mPage == 1);
                        }
                    } else {
                        // A non-zero code shows the message and ends the refresh here, and the
                        // rows stay.
                        ToastUtils.show(singleResult.getMsg());
                        if (mCallback != null) {
                            mCallback.refreshComplete(page == 1);
                        }
                    }

                }, (e) -> {
                    // 延迟后结束刷新并显示网络错误页
                    addDispose(Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                            SystemClock.sleep(500);
                            emitter.onNext(true);
                        }
                    }).compose(SimpleTransformer.create()).subscribe(o -> {
                        if (mCallback != null) {
                            // mTempPage is read when the delay ends, so it holds the page of the
                            // latest request started by then.
                            mCallback.refreshComplete(mTempPage == 1);
                        }
                        // Only a failed first page empties the list.
                        if (mTempPage == 1) {
                            mMsgItemsList.clear();
                            mContentNewAdapter.setDatas(mMsgItemsList);
                            pageState.set(3);
                        }
                    }));
                    // handleError runs at once, before the delayed completion above.
                    handleError(e);
                }));

    }

    @Override
    public void onItemClick(SystemMessageItem item) {
        // Opens "/ui/SystemMessage", passing the clicked item under "systemMessage".
        ARouter.getInstance().build("/ui/SystemMessage")
                .withObject("systemMessage", item)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }
}
