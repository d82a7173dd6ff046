/*
 * Drives school search. The constructor builds a one-adapter vlayout list once and binds it to the
 * shared schools list. search then fills that list from a local database lookup by school name,
 * and the pageState and isHistoryShow fields tell the view what to show. Tapping a result opens
 * the school detail screen with the School object, and inviteCo sends a cooperation invite and
 * reports the result as a toast.
 */
package tv.torridex.recruit.ui.activity.school;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.school.School;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.school.SchoolSearchAdapter;

public class SchoolSearchViewModel extends ABaseRefreshViewModel<RefreshCallback> implements SchoolSearchAdapter.ContentItemCallback {
    public ObservableField<String> searchContent = new ObservableField<>();

    public ObservableField<Boolean> isHistoryShow = new ObservableField<>();

    private List<School> schools = new ArrayList<>();

    SchoolSearchAdapter contentAdapter;

    public SchoolSearchViewModel(Context context, RefreshCallback callback) {
        super(context, callback);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The view type 2 pool size matches the type number given to SchoolSearchAdapter.
        viewPool.setMaxRecycledViews(2, 20);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(20);
        contentAdapter = new SchoolSearchAdapter(context, 2, linearLayoutHelper, this);
        adapters.add(contentAdapter);

        delegateAdapter.setAdapters(adapters);

        layoutField.set(layoutManager);
        poolField.set(viewPool);
        // Unlike the invited list, the binding receives the DelegateAdapter that wraps
        // contentAdapter.
        adapterField.set(delegateAdapter);

        // The adapter gets the same list instance that search later clears and refills.
        contentAdapter.setDatas(schools);
    }

    /**
     * There is nothing to page: results come only from search, and the activity disables refresh
     * and load-more.
     */
    @Override
    protected void loadData(int page) {

    }

    public void search(String key) {
        // Trimming sends space-only input to the toast branch; for example, "  " trims to length
        // 0.
        String searchKey = key.trim();
        // History is hidden and old results are cleared before the key is checked, so even an
        // empty search leaves the list empty.
        isHistoryShow.set(false);
        schools.clear();
        if (searchKey.length() > 0) {
            schools.addAll(DBUtils.getInstance().selectSchoolBySchoolName(searchKey));
            // pageState 1 shows results and 0 the empty view; when nothing matches, the adapter is
            // not called again even though schools has just been cleared.
            if (schools.size() > 0) {
                contentAdapter.setDatas(schools);
                pageState.set(1);
            } else pageState.set(0);

        } else ToastUtils.show("请输入搜索内容");

    }

    public void finish() {
        finishPage();
    }

    @Override
    public void onItemClick(School school) {
        // Passes the whole School under the key obj; in ARouter, withObject relies on a registered
        // SerializationService.
        ARouter.getInstance().build("/ui/SchoolActivity").withObject("obj", school).withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
    }

    public void inviteCo(School school) {
        showLoading();
        addDispose(ApiEngine.getInstance().api_cooperation_invite_get(school.getId())
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    SingleResult result = JsonUtils.parseObject(json, new TypeToken<SingleResult>() {
                    }.getType());
                    // Code 0 shows the "sent" toast; any other code shows the server's message
                    // instead.
                    if(result.getCode()==0){
                        ToastUtils.show("邀请信息已发送");
                    }else ToastUtils.show(result.getMsg());

                }, this::handleError));
    }
}
