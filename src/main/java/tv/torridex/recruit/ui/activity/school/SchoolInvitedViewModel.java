/*
 * Backs a screen listing the schools that accepted an invitation for one preach id. Each onResume
 * builds the list adapters and publishes the layout, pool and adapter through the inherited
 * observable fields, then requests the list from the server. A response with items refills the
 * shared schools list, hands it to the content adapter and sets pageState to 1, while an empty one
 * sets pageState to 0. In both cases the refresh callback is then told that loading finished. The
 * publish and empty commands both open the invite screen and pass the same preach id under the key
 * mStreamId.
 */
package tv.torridex.recruit.ui.activity.school;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import tv.torridex.recruit.bean.school.InvitedSchool;
import tv.torridex.recruit.bean.school.SchoolResult;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.school.SchoolInvitedAdapter;

public class SchoolInvitedViewModel extends ABaseRefreshViewModel<RefreshCallback> implements SchoolInvitedAdapter.ContentItemCallback {
    public SchoolInvitedAdapter mContentNewAdapter;
    private List<InvitedSchool> schools = new ArrayList<>();

    /**
     * Routes to the invite screen with the enter animation; mPreachId is read when the command
     * runs, so it carries the value set in the constructor.
     */
    public ReplyCommand publishCommand = () -> {
        ARouter.getInstance().build("/ui/SchoolInvite").withString("mStreamId", this.mPreachId).withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
    };
    public ReplyCommand applyCommand = () -> {

    };
    public ReplyCommand emptyCommand = () -> {
        ARouter.getInstance().build("/ui/SchoolInvite").withString("mStreamId", this.mPreachId).withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();

    };

    /**
     * Sent as the third argument of the invite list request and forwarded to the invite screen;
     * assigned once, in the constructor.
     */
    private String mPreachId;

    public SchoolInvitedViewModel(Context context, RefreshCallback callback, String preachId) {
        super(context, callback);
        mPreachId = preachId;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole list setup is rebuilt on every resume, so coming back to the screen replaces
        // mContentNewAdapter and reloads the data.
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 2, the same type number passed to the content
        // adapter below.
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        //空白头部占位
        EmptyAdapter headerAdapter = new EmptyAdapter(mContext, 0);
        // Adapters are laid out in list order: the header placeholder first, then the school list.
        adapters.add(headerAdapter);
        // In vlayout the int given to LinearLayoutHelper is the spacing between items.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(20);
        mContentNewAdapter = new SchoolInvitedAdapter(mContext, 2, linearLayoutHelper, this);
        adapters.add(mContentNewAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        delegateAdapter.setAdapters(adapters);

        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(mContentNewAdapter);
        // Starts in the empty state (0) until a response with items arrives.
        pageState.set(0);

        loadDataFromDb();
    }

    private void loadDataFromDb() {
        // The loading indicator is dismissed first thing in the success handler; failures go to
        // handleError.
        showLoading();
        addDispose(ApiEngine.getInstance().api_invite_list_POST("accept", "university", mPreachId)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    // The anonymous TypeToken subclass keeps the nested generic types
                    // (SingleResult of SchoolResult of InvitedSchool) so Gson can build them.
                    SingleResult<SchoolResult<InvitedSchool>> result = JsonUtils.parseObject(json, new TypeToken<SingleResult<SchoolResult<InvitedSchool>>>() {
                    }.getType());
                    // With items, the list is cleared before refilling so the adapter holds only
                    // this response; an empty item list only switches pageState to 0 and leaves
                    // schools as it was.
                    if (result.getData().getItems().size() > 0) {
                        schools.clear();
                        schools.addAll(result.getData().getItems());
                        mContentNewAdapter.setDatas(schools);
                        pageState.set(1);
                    } else pageState.set(0);
                    // Reached on both branches, so the refresh indicator stops whether or not
                    // items came back.
                    mCallback.refreshComplete(true);
                }, this::handleError));
    }

    @Override
    protected void loadData(int page) {
        // The page number is ignored; every load, first or later, repeats the same full request.
        loadDataFromDb();
    }

    @Override
    public void onItemClick(InvitedSchool school) {
    }
}
