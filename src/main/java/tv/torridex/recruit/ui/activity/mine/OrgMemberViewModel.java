/*
 * Loads the member list for the signed-in user's organization and shows it in a recycler view
 * through a vlayout DelegateAdapter that holds one OrgMemberAdapter. The constructor builds the
 * layout manager, view pool and adapter, publishes them through the base class's layoutField,
 * poolField and adapterField, and then starts the first load. loadData fetches the list, parses
 * the JSON reply, updates orgMembers, pageState and the adapter, and reports completion to the
 * refresh callback; a failed request ends the refresh after a short delay. Clicking an item opens
 * the question screen with a PreachQuestionListItem rebuilt from that item's ExtInfo.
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.mine.OrgMember;
import tv.torridex.recruit.bean.preach.PreachQuestionListItem;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.mine.OrgMemberAdapter;

public class OrgMemberViewModel extends ABaseRefreshViewModel<RefreshCallback> implements OrgMemberAdapter.ContentItemCallback {

    public ObservableField<String> title = new ObservableField<>();
    /**
     * Backing list handed to orgMemberAdapter through setDatas; loadData clears it on a first-page
     * load and inserts new rows at its front.
     */
    private ArrayList<OrgMember> orgMembers = new ArrayList<>();
    private OrgMemberAdapter orgMemberAdapter;
    public ReplyCommand pushCommand = () -> {

    };

    /**
     * initialize must run before loadData, because the load's success and error handlers both use
     * orgMemberAdapter, which initialize creates.
     */
    public OrgMemberViewModel(Context context, RefreshCallback callback) {
        super(context, callback);
        initialize(mContext);
        title.set("机构成员");
        loadData(1);
    }

    private void initialize(Context context) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 20 recycled views of view type 2, the same number passed to
        // OrgMemberAdapter below.
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // LinearLayoutHelper takes the divider height, here the dp_1 dimension converted to
        // pixels.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(context.getResources().getDimensionPixelSize(R.dimen.dp_1));
        orgMemberAdapter = new OrgMemberAdapter(context, 2, layoutHelper, this);
        adapters.add(orgMemberAdapter);
        delegateAdapter.setAdapters(adapters);

        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(delegateAdapter);

    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    protected void loadData(int temp) {
        // The org id comes from the locally stored user record; a null record would throw here
        // before any request is sent.
        UserInfo userInfo = DBUtils.getInstance().getUserInfo();
        addDispose(ApiEngine.getInstance().org_member_list_GET(userInfo.getOrg_id())
                .compose(SimpleTransformer.create())
                .subscribe(result -> {
                    SingleResult<ArrayList<OrgMember>> memberResult = JsonUtils.parseObject(result, new TypeToken<SingleResult<ArrayList<OrgMember>>>() {
                    }.getType());
                    // A non-zero code is a server-side failure. Its message is shown and the refresh
                    // ends; the list and page state are left as they were.
                    if (memberResult.getCode() != 0) {
                        ToastUtils.show(memberResult.getMsg());
                        if (mCallback != null) mCallback.refreshComplete(mTempPage == 1);
                        return;
                    }
                    List<OrgMember> data = memberResult.getData();
                    // This method never reads temp; first-page handling depends on mTempPage as
                    // the base class holds it.
                    if (mTempPage == 1) {
                        orgMembers.clear();
                    }
                    if (data != null) {
                        // A non-empty reply records the page in mPage, puts the rows at index 0
                        // ahead of any rows kept, and sets pageState 1. For example, a first-page
                        // load of 3 members leaves orgMembers holding exactly those 3.
                        if (data.size() > 0) {
                            mPage = mTempPage;
                            orgMembers.addAll(0, data);
                            pageState.set(1);
                        } else {
                            if (mPage == 1) {
                                pageState.set(0);
                            }
                        }
                    } else {
                        if (mTempPage == 1) {
                            pageState.set(0);
                        }
                    }
                    // setDatas runs only when mPage is 1; on other pages the adapter keeps the
                    // list it already holds, and notifyDataSetChanged redraws it.
                    if (mPage == 1) {
                        orgMemberAdapter.setDatas(orgMembers);
                    }
                    // The adapter is notified only inside this null check, so with no callback
                    // orgMembers changes but no redraw is requested.
                    if (mCallback != null) {
                        orgMemberAdapter.notifyDataSetChanged();
                        mCallback.refreshComplete(mTempPage == 1 ? true : false);
                    }
                }, throwable -> {
                    // After a 500 ms delay, this ends the refresh; a failed first page also clears
                    // the rows and sets page state 3. handleError below runs straight away, without
                    // waiting for the delay.
                    addDispose(Observable.create((ObservableOnSubscribe<Boolean>) e -> {
                        SystemClock.sleep(500);
                        e.onNext(true);
                    }).compose(SimpleTransformer.create())
                            .subscribe(finished -> {
                                if (mCallback != null) {
                                    mCallback.refreshComplete(mTempPage == 1 ? true : false);
                                    if (mTempPage == 1) {
                                        orgMembers.clear();
                                        orgMemberAdapter.setDatas(orgMembers);
                                    }
                                }
                                if (mTempPage == 1)
                                    pageState.set(3);
                            }));
                    handleError(throwable);
                })
        );
    }

    @Override
    public void onClick(PreachQuestionListItem.ExtInfo extInfo) {
        // Title, stream id and creation time go into an inner StreamInfo, while total and unread
        // count go on the outer item; the setters return their own objects, so they can be
        // chained.
        PreachQuestionListItem preachQuestionListItem = new PreachQuestionListItem();
        PreachQuestionListItem.StreamInfo streamInfo = preachQuestionListItem.new StreamInfo();
        streamInfo.setTitle(extInfo.getTitle()).setStreamId(extInfo.getStreamId()).setCreatedAt(extInfo.getCreatedAt());
        preachQuestionListItem.setStreamInfo(streamInfo).setTotal(extInfo.getTotal()).setUnreadCount(extInfo.getUnreadCount());
        // withObject serializes the item through ARouter's SerializationService, and the question
        // screen reads it back under the "question" key.
        ARouter.getInstance().build("/ui/Question").withObject("question", preachQuestionListItem).withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
    }
}
