/*
 * Loads pages of preaches of type "orgOverSingle" into a selectable list, then attaches the chosen
 * ones as children of a series preach. The constructor builds a vlayout list with one adapter and
 * stores it in inherited fields. The base class calls loadData, which fetches a page, fills
 * courseList and pushes it to ChooseCourseAdapter. confirmCommand reads the adapter's selection
 * and posts the stream ids with the series' id. On success it broadcasts the selection through
 * Messager and closes the page.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.preach.ChooseCourseItem;
import tv.torridex.recruit.bean.preach.ExistedSubPreachCreateItem;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.preach.ChooseCourseAdapter;

/**
 * 选择老课
 */

public class ExistedCourseViewModel extends ABaseRefreshViewModel<RefreshCallback> implements ChooseCourseAdapter.ChooseCourseItemCallback{
    /**
     * Series preach passed in by the caller; only its stream id is read, as the parent id of the
     * children created in confirmCommand.
     */
    private Preach mSeriesPack;
    /**
     * Accumulates every loaded page; it is cleared when page 1 arrives or fails, and is handed
     * whole to the adapter after each response.
     */
    public ObservableList<ChooseCourseItem> courseList = new ObservableArrayList<>();
    private ChooseCourseAdapter mCourseAdapter;

    public ExistedCourseViewModel(Context context, RefreshCallback refreshCallback, Preach preach) {
        super(context, refreshCallback);
        mSeriesPack = preach;

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled holders for view type 2, the same number the course adapter is
        // constructed with below.
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // Vertical list with a divider height of R.dimen.dp_1 between course rows.
        final LinearLayoutHelper courseHelper = new LinearLayoutHelper(context.getResources().getDimensionPixelSize(R.dimen.dp_1));
        mCourseAdapter = new ChooseCourseAdapter(context, 2, courseHelper, this);
        adapters.add(mCourseAdapter);

        delegateAdapter.setAdapters(adapters);

        // The layout manager, pool and adapter are only stored in inherited fields here; nothing
        // is loaded until loadData is called.
        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(delegateAdapter);
    }



    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void loadData(int page) {
        // The requested page is kept in mTempPage while the call runs. mPage only moves to it
        // after a successful response with a non-null item list, so a failed load-more leaves
        // mPage at the last page that loaded.
        mTempPage = page;

        getExistedPreach(page);
    }

    public void getExistedPreach(final int page){
        Map<String, Object> params = new HashMap<>();
        params.put("type", "orgOverSingle");
        // The limit of 20 matches the load-more test below: only a full page of 20 items enables
        // further loading.
        params.put("limit", 20);
        params.put("page", page);

        showLoading();
        addDispose(ApiEngine.getInstance().preach_list_GET(params)
                .compose(SimpleTransformer.<String>create())
                .subscribe(s -> {
                    dismissLoading();
                    // A code of 0 is the only success; result.getData() is read without a null
                    // check on that path.
                    SingleResult<ListItemsResult<ChooseCourseItem>> result = JsonUtils.parseObject(s, new TypeToken<SingleResult<ListItemsResult<ChooseCourseItem>>>(){}.getType());

                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        // A nonzero code sets pageState to 3 for every page, unlike the
                        // network-error path, which does so only for page 1.
                        pageState.set(3);
                        if (mCallback != null) mCallback.refreshComplete(mTempPage == 1);
                        return;
                    }
                    final List<ChooseCourseItem> items = result.getData().getItems();

                    if (mCallback != null) {
                        // Example: 20 items keeps load-more on, while 13 items or a null list
                        // turns it off and marks the last page.
                        mCallback.enableLoadmore(items != null && items.size() >= 20);
                    }

                    // Page 1 is a refresh, so old rows are dropped before the new ones are
                    // appended; later pages append to what is already there.
                    if (mTempPage == 1) {
                        courseList.clear();
                    }

                    if (items != null) {
                        mPage = mTempPage;
                        if (items.size() > 0) {
                            courseList.addAll(items);
                            pageState.set(1);
                        } else {
                            // An empty later page keeps the previous pageState, since rows from
                            // earlier pages are still listed.
                            if (mPage == 1) {
                                pageState.set(0);
                            }
                        }
                    } else {
                        if (mTempPage == 1) {
                            pageState.set(0);
                        }
                    }

                    if (mCallback != null) {
                        // setData and refreshComplete both run only when a callback is attached.
                        mCourseAdapter.setData(courseList);
                        mCallback.refreshComplete(mTempPage == 1);
                    }

                }, throwable -> {
                    // short delay before resetting the list and showing the error state
                    addDispose(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                        SystemClock.sleep(500);
                        emitter.onNext(true);
                    }).compose(SimpleTransformer.<Boolean>create())
                            .subscribe(o -> {
                                if (mCallback != null) {
                                    mCallback.refreshComplete(mTempPage == 1);
                                    // Only a failed first page clears the list and sets pageState
                                    // 3; a failed load-more keeps the rows already shown.
                                    if (mTempPage == 1) {
                                        courseList.clear();
                                        mCourseAdapter.setData(courseList);
                                    }
                                }
                                if (mTempPage == 1)
                                    pageState.set(3);
                            }));
                    // handleError runs right away, before the delayed reset above completes.
                    handleError(throwable);
                }));
    }

    public ReplyCommand confirmCommand = () -> {
        // With nothing selected, the page closes without any request.
        List<ChooseCourseItem> fieldList = mCourseAdapter.getSelectedStreamItems();
        if (fieldList == null || fieldList.size() ==0) {
            finishPage();
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Joins the stream ids with commas and no trailing separator; for example, selections with
        // ids 11, 12 and 13 give "11,12,13".
        for (int i = 0; i < fieldList.size(); i++) {
            String streamId = fieldList.get(i).getStreamId();
            sb.append(streamId);
            if (i != fieldList.size() - 1) {
                sb.append(",");
            }
        }
        String ids = sb.toString();
        // An empty joined string, as from a single selection whose id is empty, also just closes
        // the page.
        if (!TextUtils.isEmpty(ids)) {
            ExistedSubPreachCreateItem item = new ExistedSubPreachCreateItem();
            // The series' stream id becomes the parent of every selected stream.
            item.setParentId(mSeriesPack.getStreamId())
                    .setStreamIds(ids);
            createOldChildPreach(item);
        } else {
            finishPage();
        }
    };

    private void createOldChildPreach(ExistedSubPreachCreateItem item) {
        String json = JsonUtils.toJson(item);

        MediaType mType = MediaType.parse("application/json");
        // The item is sent as a raw JSON request body, not as form fields.
        RequestBody body = RequestBody.create(mType, json);
        showLoading();
        // Errors from this request go to handleError and, unlike the code checks below, do not
        // close the page.
        addDispose(ApiEngine.getInstance().existed_subpreach_create_POST("appendChild", body)
                .compose(SimpleTransformer.<String>create())
                .subscribe(s -> {
                    dismissLoading();
                    MessageInfo messageInfo = JsonUtils.parseObject(s, MessageInfo.class);
                    // Any nonzero code toasts the server message after a failure prefix and still
                    // closes the page; nothing is broadcast.
                    if (messageInfo.getCode() != 0) {
                        ToastUtils.show("添加子宣讲失败:" + messageInfo.getMsg());
                        finishPage();
                        return;
                    }
                    // The selection is read from the adapter again at success time and sent as
                    // JSON under the "Token_AddOldSubPreach" token to receivers of that token,
                    // before the page closes.
                    String jsonStr = JsonUtils.toJson(mCourseAdapter.getSelectedStreamItems());
                    Messager.getDefault().send(jsonStr, "Token_AddOldSubPreach");
                    finishPage();
                }, this::handleError));
    }

}
