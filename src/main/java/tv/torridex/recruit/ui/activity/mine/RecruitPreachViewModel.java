/*
 * Loads recruitment talks page by page and shows them in one linear virtual-layout list. Tapping a
 * talk opens its member list. The constructor builds the layout manager, view pool and delegate
 * adapter, publishes them through the inherited observable fields, and then requests page 1. Each
 * response replaces or extends a single shared item list that the adapter shows. The result also
 * sets the page state and whether load-more stays enabled.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.content.Context;
import android.databinding.ObservableField;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.mine.BriefPreach;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.mine.RecruitPreachAdapter;

/**
 * 招生宣讲列表
 */
public class RecruitPreachViewModel extends ABaseRefreshViewModel<RefreshCallback> implements RecruitPreachAdapter.ContentItemCallback {

    /*导航栏标题*/
    public ObservableField<String> title = new ObservableField<>();

    /*宣讲会适配器-列表*/
    private RecruitPreachAdapter recruitPreachAdapter;
    /*宣讲会列表数据-列表*/
    private ArrayList<BriefPreach> mPreachItemsList = new ArrayList<>();

    public RecruitPreachViewModel(Context context, RefreshCallback callback) {
        super(context, callback);

        initialize(mContext);

        title.set("学员信息");

        loadData(1);
    }

    private void initialize(Context mContext) {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 2, the same value given to the adapter below.
        viewPool.setMaxRecycledViews(2, 20);

        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // The helper spaces items by the dp_1 dimension in pixels.
        LinearLayoutHelper mCloneLayoutHelper = new LinearLayoutHelper(mContext.getResources().getDimensionPixelSize(R.dimen.dp_1));

        recruitPreachAdapter = new RecruitPreachAdapter(mContext, 2, mCloneLayoutHelper, this);
        adapters.add(recruitPreachAdapter);

        delegateAdapter.setAdapters(adapters);

        // bind data
        layoutField.set(virtualLayoutManager);
        poolField.set(viewPool);
        adapterField.set(delegateAdapter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void loadData(int page) {
        // mTempPage holds the requested page until a response arrives, and mPage only moves to it
        // once non-null data comes back.
        showLoading();

        mTempPage = page;

        Disposable disposable = ApiEngine.getInstance().api_briefUser_streams_GET(page, 20)
                .compose(SimpleTransformer.create())
                .subscribe(data -> {
                    dismissLoading();

                    SingleResult<ArrayList<BriefPreach>> result = JsonUtils.parseObject(data, new TypeToken<SingleResult<ArrayList<BriefPreach>>>() {
                    }.getType());

                    // A non-zero code ends the refresh, sets page state 3 and leaves the list and
                    // mPage unchanged.
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        if (mCallback != null) mCallback.refreshComplete(mTempPage == 1);
                        pageState.set(3);
                        return;
                    }
                    ArrayList<BriefPreach> datas = result.getData();

                    // Load-more stays on only for a full page of 20. For example, 20 items enable
                    // it and 7 items disable it.
                    if (mCallback != null)
                        mCallback.enableLoadmore(datas != null && datas.size() >= 20);

                    // Page 1 replaces the list and later pages append to it. So page 1 with 20
                    // items and then page 2 with 7 items gives 27 rows.
                    if (mTempPage == 1) {
                        mPreachItemsList.clear();
                    }
                    if (datas != null) {
                        mPage = mTempPage;
                        if (datas.size() > 0) {
                            mPreachItemsList.addAll(datas);
                            pageState.set(1);
                        } else if (mPage == 1) {
                            pageState.set(0);
                        }
                    } else {
                        if (mTempPage == 1)
                            pageState.set(0);
                    }

                    // The adapter is refreshed only when a callback exists. Without one, the list
                    // changes but is not pushed to the adapter.
                    if (mCallback != null) {
                        recruitPreachAdapter.setDatas(mPreachItemsList);
                        mCallback.refreshComplete(mTempPage == 1 ? true : false);
                    }
                }, e -> {
                    // The refresh is ended after a 500 ms wait. On page 1 the list is also emptied
                    // and the page state is set to 3. handleError runs at once, before this
                    // delayed step.
                    addDispose(Observable.create(
                            (ObservableOnSubscribe<Boolean>) emitter -> {
                                SystemClock.sleep(500);
                                emitter.onNext(true);
                            }).compose(SimpleTransformer.create())
                            .subscribe(response -> {
                                if (mCallback != null) {
                                    mCallback.refreshComplete(mTempPage == 1);
                                    if (mTempPage == 1) {
                                        mPreachItemsList.clear();
                                        recruitPreachAdapter.setDatas(mPreachItemsList);
                                    }
                                }
                                if (mTempPage == 1)
                                    pageState.set(3);
                            }));
                    handleError(e);
                });
        addDispose(disposable);
    }

    @Override
    public void onClick(BriefPreach preachItem) {
        // Opens the member screen, passing the talk's id and title as route extras.
        ARouter.getInstance()
                .build("/ui/recruitMember")
                .withString("preachId", preachItem.getId())
                .withString("preachTitle", preachItem.getTitle())
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }

}
