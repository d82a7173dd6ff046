/*
 * Drives the screen for editing a series Preach. It builds a three-section list (header, child
 * items, footer) once. It then fetches the series' child Preach items page by page and keeps the
 * header and footer in step with user actions. Screens opened from here send their results back as
 * JSON strings through Messager tokens, which either update the adapters directly or trigger a
 * reload from page 1. The entry value passed to the constructor sets the footer's order status and
 * decides whether leaving the screen first asks to turn the series back into a draft. Publishing,
 * drafting and deleting each show loading, call the API, and then finish the page or update the
 * list on success.
 */
package tv.torridex.recruit.ui.activity.preach;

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
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.manager.ActivityManager;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.preach.EditSubCourseAdapter;
import tv.torridex.recruit.ui.adapter.preach.EditSubCourseFooterAdapter;
import tv.torridex.recruit.ui.adapter.preach.EditSubCourseHeaderAdapter;

/**
 * Serves as the callback for both the child-item adapter and the footer adapter. Row taps, delete
 * taps, the two add buttons and the order button therefore all arrive in this view model.
 */
public class SubPreachViewModel extends ABaseRefreshViewModel<RefreshCallback> implements EditSubCourseAdapter.SubCourseItemCallback ,EditSubCourseFooterAdapter.EditSubCourseFooterItemCallback{
    /**
     * Header
     * 系列宣讲头，点击添加已有宣讲和添加子集宣讲
     */
    private EditSubCourseHeaderAdapter mHeaderAdapter;
    /**
     * 子集宣讲列表
     */
    private EditSubCourseAdapter mCourseAdapter;
    /**
     * 取消订阅，确认订阅
     */
    private EditSubCourseFooterAdapter mFooterAdapter;

    /**
     * -返回：直接返回。
     */
    public static final int From_UI_Drafts=0X01;
    /**
     * -返回：直接返回。
     */
    public static final int From_UI_CourseOrdered=0X02;
    /**
     * -返回：弹窗提示放弃预约，改为草稿后返回。
     */
    public static final int From_UI_SeriesCourse=0X03;
    /**
     * -返回：直接返回。
     */
    public static final int From_UI_CourseDetail=0X04;


    /**
     * 第几页的入口点订阅过来的
     */
    public int mFromPage;
    /**
     * 页面类型，传给底部适配器及子宣讲编辑页
     */
    public int pageType;


    /**
     * Assigned only through mPreachField.set with a non-null value. Its stream id is read by
     * loadData, every route, the draft call and the publish call, so the constructor's seriesPack
     * must be non-null for loadData(1) to run.
     */
    public Preach mSeriesPack;

    public ReplyCommand editSeriesPackCommand=() -> {};


    public SubPreachViewModel(Context context, RefreshCallback iCallback,Preach seriesPack,int fromPage,int type) {
        super(context, iCallback);
        mFromPage=fromPage;
        pageType=type;

        // Must come after pageType is stored, because initialize passes pageType to the footer
        // adapter. Must come before handleFromPage, which calls that footer adapter.
        initialize(mContext);
        // Goes through the overridden set below, which fills mSeriesPack; loadData(1) on the next
        // lines depends on it being set first.
        mPreachField.set(seriesPack);
        title.set("编辑系列宣讲");
        handleFromPage(mFromPage);
        loadData(1);
    }

    /**
     * 处理各个页面跳转而来的入口，然后进行相应任务
     * @param mFromPage
     */
    private void handleFromPage(int mFromPage) {
        // Drafts and SeriesCourse entries pass true to the footer's order status, while
        // CourseOrdered and CourseDetail pass false. Any other value leaves the footer as created.
        switch (mFromPage){
            case From_UI_Drafts:
                //来自草稿箱
                mFooterAdapter.setOrderStatus(true);
                break;
            case From_UI_CourseOrdered:
                //已订阅宣讲
                mFooterAdapter.setOrderStatus(false);
                break;
            case From_UI_CourseDetail:
                //来自宣讲详情，已订阅状态
                mFooterAdapter.setOrderStatus(false);
                break;
            case From_UI_SeriesCourse:
                //已订阅宣讲点击添加，系列宣讲
                mFooterAdapter.setOrderStatus(true);
                break;
        }
    }

    private void initialize(Context context) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        //populate the whole new pool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled holders of view type 2 in the pool shared by all sections.
        viewPool.setMaxRecycledViews(2, 20);

        //create a new adapter
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // The order items are added to this list is the on-screen order: header, then child items,
        // then footer.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        //0
        mHeaderAdapter = new EditSubCourseHeaderAdapter(context, 1);
        //1
        LinearLayoutHelper orderCouponLayoutHelper = new LinearLayoutHelper(context.getResources().getDimensionPixelSize(R.dimen.dp_1));
        mCourseAdapter = new EditSubCourseAdapter(context, 2, orderCouponLayoutHelper,this);
        //2
        mFooterAdapter = new EditSubCourseFooterAdapter(context,5,this,pageType);

        adapters.add(mHeaderAdapter);
        adapters.add(mCourseAdapter);
        adapters.add(mFooterAdapter);

        delegateAdapter.setAdapters(adapters);

        // The layout manager, pool and adapter are published through the base class's observable
        // fields rather than set on a RecyclerView here.
        layoutField.set(layoutManager);
        poolField.set(viewPool);
        adapterField.set(delegateAdapter);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        //已有宣讲返回
        Messager.getDefault().register(this, "Token_AddOldSubPreach", String.class, (value) -> {
            //value是宣讲列表json
            List<Preach> preaches = JsonUtils.parseArray(value, Preach.class);
            // The header is told only whether the returned array held any item. The list itself is
            // refetched from page 1 instead of merging the returned items, so page 1 is replaced
            // wholesale by the server's current list.
            mHeaderAdapter.setData(preaches.size()>0);
            loadData(1);
        });

        //新建子宣讲返回 //添加数据，并更新当前列表
        Messager.getDefault().register(this, "Token_AddNewSubPreach", String.class, (value) -> {
            Preach preach = JsonUtils.parseObject(value, Preach.class);
            // A newly created child is appended locally with no reload, and the header is marked
            // as having data since at least one item now exists.
            mCourseAdapter.addData(preach);
            mHeaderAdapter.setData(true);
        });
        //编辑返回 //系列下的子集宣讲编辑返回，替换列表中对应项
        Messager.getDefault().register(this, "Token_EditSubPreach", String.class, (value) -> {
            Preach preach = JsonUtils.parseObject(value, Preach.class);
            // An edited child replaces its matching entry through the adapter, with no request to
            // the server.
            mCourseAdapter.replace(preach);
        });
    }

    /**
     * 处理返回事件
     */
    public ReplyCommand backCommand=() -> {
        // Same branching as handleBack: the three plain entries finish at once, SeriesCourse asks
        // first, and an unknown entry value does nothing.
        switch (mFromPage){
            case From_UI_Drafts:
            case From_UI_CourseDetail:
            case From_UI_CourseOrdered:
                finishPage();
                break;
            case From_UI_SeriesCourse:
                // Choosing the red sheet item marks the series as a draft on the server. The page
                // finishes only after that request succeeds.
                new ActionSheetDialog(mContext)
                        .builder()
                        .setTitle("您还没有预约直播")
                        .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_abandonappointment), ActionSheetDialog.SheetItemColor.Red,
                                (which) -> putDraft(mSeriesPack.getStreamId()))
                        .show();
                break;
        }
    };


    /**
     * 返回键
     * @return
     */
    @Override
    public boolean handleBack() {
        switch (mFromPage){
            case From_UI_SeriesCourse:
                new ActionSheetDialog(mContext)
                        .builder()
                        .setTitle("您还没有预约直播")
                        .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_abandonappointment), ActionSheetDialog.SheetItemColor.Red,
                                (which) -> putDraft(mSeriesPack.getStreamId()))
                        .show();
                break;
            case From_UI_Drafts:
            case From_UI_CourseDetail:
            case From_UI_CourseOrdered:
                finishPage();
                break;
        }
        // Returns true on every path, so the back press counts as handled even for an unknown
        // entry value, where nothing else happens.
        return true;
    }


    /**
     * 更改草稿标识
     * @param streamId
     */
    private void putDraft(String streamId) {
        showLoading();
        // Sends status "draft" for the series stream. On success, loading is dismissed and the
        // page finishes; errors go to handleError.
        addDispose(ApiEngine.getInstance().preachseries_draft_PUT(streamId,"draft")
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    finishPage();
                }, throwable -> handleError(throwable)));
    }

    /**
     * AddExistedPreach
     */
    @Override
    public void onClickAddExistedCourse() {
        ARouter.getInstance().build("/ui/ExistedCourse")
                .withParcelable("preach",mSeriesPack)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }
    /**
     * CreateSubCourse
     */
    @Override
    public void onClickCreateSubCourse() {
        ARouter.getInstance().build("/ui/CreateSubCourse")
                .withParcelable("preach",mSeriesPack)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }

    /**
     * 发布系列宣讲，并根据返回值确定是否跳转。 发布前如果列表数为空则toast提示后返回，发布进行
     */
    @Override
    public void onClickOrderSeriesCourse() {
        // Counts only the child-item section. With zero children, publishing is refused with a
        // toast and no request is sent.
        if (mCourseAdapter.getItemCount()<=0){
            ToastUtils.show("你还没有添加子宣讲,添加子宣讲之后才能预约直播");
            return;
        }
        publishSeriesStream(mSeriesPack.getStreamId());
    }

    /**
     * 系列宣讲确定订阅
     * @param streamId
     */
    private void publishSeriesStream(String streamId) {
        showLoading();
        // Sends status "appointment" and parses the body as MessageInfo. Only code 0 counts as
        // success: it shows the server message, finishes this page and also finishes the
        // OrderPreachesActivity instance. Any other code shows a fixed failure toast and keeps the
        // page open.
        addDispose(ApiEngine.getInstance().preachseries_publish_PUT(streamId,"appointment")
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    MessageInfo messageInfo = JsonUtils.parseObject(s, MessageInfo.class);
                    if (messageInfo.getCode()==0){
                        ToastUtils.show(messageInfo.getMsg());
                        finishPage();
                        //直接finish订阅页面
                        ActivityManager.getInstance().finishInstance(OrderPreachesActivity.class);
                    }else {
                        ToastUtils.show("系列宣讲预约失败");
                    }
                }, throwable -> handleError(throwable)));
    }


    /**
     * 删除子集宣讲，确定则删除，取消完全不做处理
     * @param preach
     */
    @Override
    public void onClickDeleteSubCourse(Preach preach) {
        new AlertDialog(mContext)
                .builder().setTitle(mContext.getString(R.string.str_hint))
                .setMsg(mContext.getString(R.string.str_hint_delete_predictcourse))
                .setPositiveButton(mContext.getString(R.string.str_label_confirm), v -> {
                    // The live check runs only after the user confirms and compares
                    // case-insensitively against "live". A live item gets a toast and no delete
                    // request.
                    String status = preach.getStatus();
                    if ("live".equalsIgnoreCase(status)){
                        //直播中不能删除
                        ToastUtils.show("直播中的宣讲不能删除");
                        return;
                    }
                    showLoading();
                    String streamId = preach.getStreamId();
                    addDispose(ApiEngine.getInstance().preach_delete_DELETE(streamId)
                            .compose(SimpleTransformer.create())
                            .subscribe(s -> {
                                dismissLoading();
                                // After the server confirms the delete, the header flag is
                                // recomputed from the adapter's remaining count; for example, a
                                // count of 0 after removal passes false.
                                mCourseAdapter.removeData();
                                mHeaderAdapter.setData(mCourseAdapter.getItemCount()!=0);
                            }, throwable -> handleError(throwable)));
                })
                .setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {})
                .show();
    }

    /**
     * 查看预览子集宣讲
     * @param preach
     */
    @Override
    public void onClick(Preach preach) {
        // Uses the same route as onClickCreateSubCourse, but adds the tapped child under
        // "serChild" and pageType under the "mFromPage" key.
        ARouter.getInstance().build("/ui/CreateSubCourse")
                .withParcelable("preach",mSeriesPack)
                .withParcelable("serChild",preach)
                .withInt("mFromPage",pageType)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }


    /**
     * 加载数据
     * @param page
     */
    @Override
    protected void loadData(int page) {
        // mTempPage holds the requested page, while mPage is updated only after a successful
        // response with an items list. A failed load-more therefore does not advance paging.
        mTempPage=page;
        Map<String, Object> params = new HashMap<>();
        params.put("type","serChild");
        params.put("stream",mSeriesPack.getStreamId());
        params.put("source","org");
        // Page size is 20, and it is also the load-more threshold below. For example, 20 returned
        // items keep load-more on, while 13 turn it off.
        params.put("limit",20);
        params.put("page",mTempPage);

        showLoading();
        addDispose(ApiEngine.getInstance().preach_list_GET(params)
                .compose(SimpleTransformer.create())
                .subscribe((responseBody) -> {
                    dismissLoading();
                    SingleResult<ListItemsResult<Preach>> listItemsResultSingleResult = JsonUtils.parseObject(responseBody, new TypeToken<SingleResult<ListItemsResult<Preach>>>() {
                    }.getType());
                    // A non-zero code shows the server message, ends the refresh and sets pageState 3.
                    if (listItemsResultSingleResult.getCode() != 0) {
                        //请求失败
                        ToastUtils.show(listItemsResultSingleResult.getMsg());
                        pageState.set(3);
                        if (mCallback != null) mCallback.refreshComplete(mTempPage == 1);
                        return;
                    }

                    List<Preach> preaches = listItemsResultSingleResult.getData().getItems();
                    if (preaches != null) {
                        mCallback.enableLoadmore(preaches.size() >= 20);
                        mPage=mTempPage;
                        // Page 1 clears the child list before adding, and later pages append.
                        if(mPage==1){
                            mCourseAdapter.removeAll();
                        }
                        mCourseAdapter.addDatas(preaches);
                    }
                    // Uses mPage rather than mTempPage. When items is null, mPage still holds the
                    // last page that loaded, and that page decides the flag.
                    mCallback.refreshComplete(mPage==1?true:false);
                }, (throwable) -> {
                    // On failure, refreshComplete is delayed by a 500 ms sleep inside a separate
                    // Observable passed through SimpleTransformer, while handleError runs straight
                    // away.
                    addDispose(Observable.create((ObservableEmitter<Boolean> e) -> {
                        SystemClock.sleep(500);
                        e.onNext(true);
                    }).compose(SimpleTransformer.create()).subscribe((aBoolean) -> {
                        if (mCallback!=null){
                            mCallback.refreshComplete(mTempPage==1?true:false);
                        }
                    }));
                    handleError(throwable);
                }));
    }


    /**
     * Overrides set so that a non-null Preach also becomes mSeriesPack. Setting null updates the
     * field but keeps the previous mSeriesPack.
     */
    public ObservableField<Preach> mPreachField=new ObservableField<Preach>(){
        @Override
        public void set(Preach value) {
            super.set(value);
            if (value!=null){
                mSeriesPack=value;
            }
        }
    };

    /**
     * Screen title shown by the bound layout, set once in the constructor.
     */
    public ObservableField<String> title = new ObservableField<>();
}
