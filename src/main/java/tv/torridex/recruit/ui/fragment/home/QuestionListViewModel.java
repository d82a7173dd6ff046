/*
 * Loads the paged question list from question_list_GET, 20 items per page, into
 * mQuestionItemsList. The list feeds a QuestionAdapter placed after an empty spacer inside a
 * vlayout DelegateAdapter. Page 1 replaces the list and later pages append to it. pageState
 * records the outcome: 1 with items, 0 for an empty first page, 3 after a failed first page.
 * RefreshCallback is told when refreshing ends and whether more pages exist. Tapping an item opens
 * one of two ARouter screens chosen by the stream type.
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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.preach.PreachQuestionListItem;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.message.QuestionAdapter;

public class QuestionListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements QuestionAdapter.ContentItemCallback {
    /**
     * Recreated on every onResume; after each response it is given the whole accumulated list
     * again.
     */
    public QuestionAdapter mContentNewAdapter;
    /**
     * Accumulates across pages; cleared only when a page-1 request succeeds or fails.
     */
    public ObservableList<PreachQuestionListItem> mQuestionItemsList = new ObservableArrayList<>();
    public QuestionListViewModel(Context context , RefreshCallback callback) {
        super(context,callback);
    }

    public void onAttach() {
        super.onAttach();
    }


    /**
     * Each resume rebuilds the layout manager, pool and adapter chain, publishes them to the bound
     * fields and requests page 1.
     */
    public void onResume() {
        super.onResume();
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Up to 20 recycled views of view type 2, matching the value passed to QuestionAdapter.
        pool.setMaxRecycledViews(2, 20);
        DelegateAdapter adapter = new DelegateAdapter(manager, false);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        //加入空的填充
        adapters.add(new EmptyAdapter(mContext, 0));
        // Vertical list helper with a divider height of 20 between rows.
        LinearLayoutHelper llh = new LinearLayoutHelper(20);
        //新增内容列表
        mContentNewAdapter = new QuestionAdapter(mContext, 2, llh, this);
        adapters.add(mContentNewAdapter);
        adapter.setAdapters(adapters);

        layoutField.set(manager);
        poolField.set(pool);
        adapterField.set(adapter);
        requestQuestionMsg(1);
        pageState.set(1);
    }



    @Override
    protected void loadData(int pageNum) {
        // mTempPage is the page being requested; mPage only advances when a response with a
        // non-null item list arrives, so a failed request leaves it unchanged.
        mTempPage = pageNum;
        requestQuestionMsg(pageNum);

    }
    public void requestQuestionMsg(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("page", page);
        showLoading();
        addDispose(ApiEngine.getInstance().question_list_GET(map)
                .compose(SimpleTransformer.create())
                .subscribe(result -> {
                    dismissLoading();
                    SingleResult<ListItemsResult<PreachQuestionListItem>> singleResult = JsonUtils.parseObject(result, new TypeToken<SingleResult<ListItemsResult<PreachQuestionListItem>>>() {
                    }.getType());
                    // A non-zero code shows the server message and ends the refresh without
                    // touching the list.
                    if (singleResult.getCode() != 0) {
                        ToastUtils.show(singleResult.getMsg());
                        mCallback.refreshComplete(true);
                    } else {
                        ListItemsResult<PreachQuestionListItem> listItemData = singleResult.getData();
                        if (mCallback!=null) {
                            mCallback.enableLoadmore(listItemData.isNextPageAvailable());
                        }
                        List<PreachQuestionListItem> items = listItemData.getItems();
                        // Page 1 replaces the list, e.g. 40 items after page 2 become 20 after a
                        // pull-to-refresh.
                        if (mTempPage == 1) {
                            mQuestionItemsList.clear();
                        }
                        if (items!=null){
                            mPage = mTempPage;
                            // An empty or missing item list sets pageState 0 only on page 1; an
                            // empty later page leaves the state as it was.
                            if (items.size()>0){
                                mQuestionItemsList.addAll(items);
                                pageState.set(1);
                            }else if (mPage == 1){//第一页没有数据
                                pageState.set(0);
                            }
                        }else if (mTempPage ==1){//请求到第一页没有数据
                            pageState.set(0);
                        }
                        if (mCallback!=null) {
                            // The adapter always gets the whole accumulated list, and
                            // refreshComplete learns whether this was page 1.
                            mContentNewAdapter.setDatas(mQuestionItemsList);
                            mCallback.refreshComplete(mTempPage == 1);
                        }
                    }
                }, throwable -> {
                    //延迟500ms后结束刷新并显示错误状态
                    addDispose(Observable.create(emitter -> {
                        SystemClock.sleep(500);
                        emitter.onNext(true);
                    }).compose(SimpleTransformer.create()).subscribe(aBoolean -> {
                        if (mCallback!=null) {
                            mCallback.refreshComplete(mTempPage == 1);
                            if (mTempPage == 1) {
                                mQuestionItemsList.clear();
                                mContentNewAdapter.setDatas(mQuestionItemsList);
                            }
                        }
                        if (mTempPage == 1)
                            pageState.set(3);
                    }));

                    // Runs right away, before the delayed refresh and state update above.
                    handleError(throwable);
                }));

    }

    @Override
    public void onClick(PreachQuestionListItem data) {
        // "serParent" streams open "/ui/childQuestion" only when ext info is present, and
        // otherwise the tap does nothing; all other types open "/ui/Question". Both pass the item
        // as "question".
        if ("serParent".contentEquals(data.getStreamInfo().getType())){
            if (data.getStreamInfo().getExtInfo() !=null) {
                ARouter.getInstance()
                        .build("/ui/childQuestion")
                        .withObject("question",data)
                        .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                        .navigation();
            }
        }else {
            ARouter.getInstance()
                    .build("/ui/Question")
                    .withObject("question",data)
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .navigation();
        }
    }
}
