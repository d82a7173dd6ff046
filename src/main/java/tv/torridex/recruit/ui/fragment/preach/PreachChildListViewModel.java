/*
 * Loads one page at a time of child items under the parent preach's stream and shows them through
 * a single-section virtual-layout list. onResume rebuilds the layout manager, view pool and
 * adapter in initCommentPage, then requests page 1; later pages come from further loadData calls
 * with higher page numbers. A successful response is sorted by start time, then replaces the list
 * on page 1 or is appended after it, and pageState and the refresh callback are updated. When
 * every loaded item has status "over", an "allOver" message goes out on the default Messager.
 * Clicks on an item reach onLiverClickPlay, which opens the Preach screen.
 */
package tv.torridex.recruit.ui.fragment.preach;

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

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.preach.PreachMenuAdapter;

/**
 * Implements the menu adapter's item callback, so the adapter built in initCommentPage reports
 * clicks back here.
 */
public class PreachChildListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements PreachMenuAdapter.LiveMenuItemCallback {

    /**
     * Holds the items of every loaded page in order; it is cleared only when page 1 is being
     * loaded, both on success and on failure.
     */
    public ObservableList<Preach> mPreachItemsList = new ObservableArrayList<>();
    /**
     * Set in initCommentPage; the success path of loadData calls setDatas on it, so
     * initCommentPage must run before any load, which onResume ensures.
     */
    PreachMenuAdapter preachMenuAdapter;
    /**
     * The parent preach: its stream id scopes each request, and its thumbnail and subscribe count
     * are passed along when a child is opened.
     */
    Preach mPreach;
    private int overCount = 0;

    public PreachChildListViewModel(Context context, Preach preach, RefreshCallback callback) {
        super(context, callback);
        this.mPreach = preach;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the adapter is replaced and the list is reloaded from page 1
        // each time the screen comes back.
        initCommentPage();
        loadData(1);
    }

    @Override
    protected void loadData(int tempPage) {
        // mTempPage is the page being requested; mPage moves only after a successful response
        // whose item list is non-null, so a failed request leaves the last good page unchanged.
        mTempPage = tempPage;
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("type", "serChild");
        requestParam.put("stream", mPreach.getStreamId());
        requestParam.put("source", "org");
        // Page size is 20, the same number used below to decide whether load-more stays enabled.
        requestParam.put("limit", 20);
        requestParam.put("page", mTempPage);

        showLoading();
        addDispose(ApiEngine.getInstance().preach_list_GET(requestParam)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    SingleResult<ListItemsResult<Preach>> apiResult = JsonUtils.parseObject(json, new TypeToken<SingleResult<ListItemsResult<Preach>>>() {
                    }.getType());
                    // A nonzero code ends the refresh and sets state 3 but leaves the list and the
                    // adapter as they were, even for page 1.
                    if (apiResult.getCode() != 0) {
                        ToastUtils.show(apiResult.getMsg());
                        if (mCallback != null) {
                            mCallback.refreshComplete(mTempPage == 1);
                        }
                        pageState.set(3);
                        return;
                    }
                    List<Preach> items = apiResult.getData().getItems();
                    if (mCallback != null) {
                        // A full page means more may follow: 20 items enable load-more, 19 or a
                        // null list disable it.
                        mCallback.enableLoadmore(items != null && items.size() >= 20);
                    }

                    // Clearing before adding makes a page-1 load replace the list instead of
                    // appending to it.
                    if (mTempPage == 1) {
                        mPreachItemsList.clear();
                    }

                    if (items != null) {
                        mPage = mTempPage;
                        // Sorting covers only this page; pages are added one after another, so the
                        // whole list is ordered only within each page.
                        Collections.sort(items, Preach::compareByStartTime);

                        // An empty later page leaves pageState as it was, while an empty first
                        // page sets state 0.
                        if (items.size() > 0) {
                            mPreachItemsList.addAll(items);
                            pageState.set(1);
                        } else if (mPage == 1) {
                            pageState.set(0);
                        }
                    } else if (mTempPage == 1) {
                        pageState.set(0);
                    }

                    if (mCallback != null) {
                        // The adapter is given the list only when a callback exists.
                        preachMenuAdapter.setDatas(mPreachItemsList);
                        mCallback.refreshComplete(mTempPage == 1);
                    }

                    // Counts over the whole accumulated list, not just this page. With 3 items all
                    // "over", overCount is 3, equal to the size, so the message is sent; an empty
                    // list also gives 0 == 0 and sends it.
                    overCount = 0;
                    for (int i = 0; i < mPreachItemsList.size(); i++) {
                        Preach course = mPreachItemsList.get(i);
                        // Each item's status must be non-null, since equals is called on it.
                        if (course.getStatus().equals("over")) {
                            overCount++;
                        }
                    }
                    if (overCount == mPreachItemsList.size()) {
                        Messager.getDefault().send(true, "allOver");
                    }

                }, throwable -> {
                    // Waits 500 ms before finishing the refresh. A failed first page then clears the
                    // list and sets state 3, the same state as a nonzero response code. handleError
                    // runs at once.
                    addDispose(Observable.create((ObservableEmitter<Boolean> oe) -> {
                        SystemClock.sleep(500);
                        oe.onNext(true);
                    }).compose(SimpleTransformer.create())
                            .subscribe(isAlreadyLiked -> {
                                if (mCallback != null) {
                                    mCallback.refreshComplete(mTempPage == 1);
                                    if (mTempPage == 1) {
                                        mPreachItemsList.clear();
                                        preachMenuAdapter.setDatas(mPreachItemsList);
                                    }
                                }
                                if (mTempPage == 1) {
                                    pageState.set(3);
                                }
                            }));
                    handleError(throwable);
                }));
    }

    private void initCommentPage() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 2; the adapter below is also built with type
        // 2.
        viewPool.setMaxRecycledViews(2, 20);
        // The true flag sets vlayout's consistent item types, so view types are shared across
        // sub-adapters.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        int type = 2;
        preachMenuAdapter = new PreachMenuAdapter(mContext, type, linearLayoutHelper, this);
        adapters.add(preachMenuAdapter);
        delegateAdapter.setAdapters(adapters);
        // Published through observable fields so the bound RecyclerView picks up the new manager,
        // pool and adapter.
        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(delegateAdapter);
    }

    @Override
    public void onLiverClickPlay(Preach course, boolean isOver) {
        // Only items in the child series take the parent's subscribe count before being passed on;
        // the series must be non-null.
        if (course.getSeries().contentEquals("serChild")) {
            course.setSubscribeCount(mPreach.getSubscribeCount());
        }
        // The target screen gets the parent's thumbnail URL and the clicked item as a parcel.
        ARouter.getInstance()
                .build("/ui/Preach")
                .withString("thumbUrl", mPreach.getThumbnailUrl())
                .withParcelable("preach", course)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();

    }
}
