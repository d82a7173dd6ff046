/*
 * Loads the school directory into a refreshable list and lets the user filter it by province, open
 * a school or invite it to cooperate. loadData asks the server only while the in-memory schools
 * list is empty, and passes the version stored in SPUtils. A reply flagged as an update stores the
 * new version, fills the list and writes it to the database on a background thread. Any other
 * reply rebuilds the list from the database rows. Each load and each filter sends the shown count
 * under "SchoolListCount" and records it in areaCount. mContentNewAdapter is created only in
 * onResume, so loads and filters rely on onResume having run first.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.school.School;
import tv.torridex.recruit.bean.school.SchoolResult;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.BeanPropertiesUtil;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.db.DBSchool;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.school.SchoolAllAdapter;

public class SchoolListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements SchoolAllAdapter.ContentItemCallback {

    //数据
    public SchoolAllAdapter mContentNewAdapter;
    /**
     * The full unfiltered list. It is only ever appended to, and once it is non-empty loadData
     * stops fetching.
     */
    private List<School> schools = new ArrayList<>();
    /**
     * The count last sent: the full list size after a load, or the filtered size after selectArea.
     */
    private int areaCount;
    /**
     * The label for the current filter. It starts at the default label and becomes the first
     * province of the last filter.
     */
    private String condation = "全国";
    /**
     * Provinces of the last area filter, or null before any filter.
     */
    private ArrayList<String> selectedArea;
    public ReplyCommand emptyCommand = () -> {
    };

    public SchoolListViewModel(Context context, RefreshCallback callback) {
        super(context, callback);
    }


    //按省份筛选学校
    public void selectArea(ArrayList<String> area) {
        // A null area is ignored. Otherwise the rows come from a database query by province rather
        // than from the schools list. area needs at least one entry, because its first element
        // becomes the condition label. For example, two provinces matching 37 rows show 37
        // schools, send "37" and set areaCount to 37.
        if (area != null) {
            List<School> tempSchools = DBUtils.getInstance().selectSchoolByProvince(area);
            mContentNewAdapter.setDatas(tempSchools);
            Messager.getDefault().send(String.valueOf(tempSchools.size()), "SchoolListCount");
            condation = area.get(0);
            areaCount = tempSchools.size();
            // Kept so onResume can apply the filter again to the adapter it rebuilds.
            selectedArea = area;
        }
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
        // Rebuilt on every resume and fed the full schools list, or the last area filter when one
        // was applied.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        EmptyAdapter mEmptyAdapter = new EmptyAdapter(mContext, 0);
        adapters.add(mEmptyAdapter);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(20);
        mContentNewAdapter = new SchoolAllAdapter(mContext, 2, layoutHelper, this);
        adapters.add(mContentNewAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        delegateAdapter.setAdapters(adapters);

        // Publishes the layout manager, pool and adapter through the base class fields, and marks
        // the page as showing content.
        layoutField.set(linearLayoutManager1);
        poolField.set(viewPool);
        adapterField.set(mContentNewAdapter);
        pageState.set(1);
        // Refills the new adapter with the schools already loaded, so a resume keeps the rows; a
        // saved filter then replaces them.
        mContentNewAdapter.setDatas(schools);
        if (selectedArea != null) {
            selectArea(selectedArea);
        }
    }

    @Override
    protected void loadData(int page) {
        // Runs only while nothing is loaded, so refreshes after the first successful load do not
        // fetch again. The page number is ignored.
        if (schools.size() == 0) {
            // Falls back to "A1" when no version has been stored yet.
            loadRemoteDataAync(SPUtils.getInstance().getString("recruit_schoolVersion", "A1"));
        }
    }

    private void loadDataFromDb() {
        showLoading();
        List<DBSchool> localschools = DBUtils.getInstance().getDBSchool();
        // With an empty table there is nothing to show, so the server is asked again with the
        // default version.
        if (localschools.size() == 0) {
            dismissLoading();
            loadRemoteDataAync("A1");
        } else {
            // Each row is copied into a School bean on the io scheduler, then appended one at a
            // time on the main thread. The count is sent again after every row, so 3 rows send
            // "1", "2" and "3".
            addDispose(Flowable.fromIterable(localschools)
                    .observeOn(Schedulers.io())
                    .map((e) -> {
                        School cours = new School();
                        BeanPropertiesUtil.copyProperties(e, cours);
                        return cours;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((school) -> {
                        dismissLoading();
                        this.schools.add(school);
                        mContentNewAdapter.addData(school);
                        Messager.getDefault().send(String.valueOf(schools.size()), "SchoolListCount");
                        areaCount = this.schools.size();
                    }));
        }
    }

    private void loadRemoteDataAync(String Version) {
        showLoading();
        addDispose(ApiEngine.getInstance().api_school_list_get(Version).compose(SimpleTransformer.create()).subscribe((result -> {
            dismissLoading();
            SingleResult<SchoolResult<School>> parse = JsonUtils.parseObject(result, new TypeToken<SingleResult<SchoolResult<School>>>() {
            }.getType());
            // Only an update reply stores the returned version, so the next loadData sends that
            // version.
            if (parse.getData().isIs_update()) {
                SPUtils.getInstance().putString("recruit_schoolVersion", parse.getData().getVersion());
                this.schools.addAll(parse.getData().getItems());
                // schools was empty before this reply, so adding the whole list adds exactly the
                // downloaded items.
                mContentNewAdapter.addDatas(schools);
                Messager.getDefault().send(String.valueOf(schools.size()), "SchoolListCount");
                areaCount = schools.size();
                // Persists the downloaded list, so a later reply without an update can rebuild it
                // from the database.
                saveData();
            } else {
                loadDataFromDb();
            }

        }), this::handleError));
    }

    /**
     * 保存数据（异步）
     */
    public void saveData() {
        // Runs on a plain thread that is not added to the disposables, and it reads the shared
        // schools list.
        new Thread(() -> DBUtils.getInstance().saveSchoolList(schools)).start();
    }

    @Override
    public void onItemClick(School item) {
        // Opens the "/ui/SchoolActivity" route, passing the clicked School under the key "obj".
        ARouter.getInstance().build("/ui/SchoolActivity")
                .withObject("obj",item)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }

    @Override
    public void onInvite(School item) {
        inviteCo(item);
    }

    // 邀请合作学校
    public void inviteCo(School item){
        showLoading();
        // A response code of 0 shows the sent notice. Any other code shows the server's message,
        // and request errors go to handleError.
        addDispose(ApiEngine.getInstance().api_cooperation_invite_get(item.getId())
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    SingleResult<Object> result = JsonUtils.parseObject(s, new TypeToken<SingleResult<Object>>() {
                    }.getType());
                    if (result.getCode() == 0) {
                        ToastUtils.show("邀请信息已发送");
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }, this::handleError));
    }

    public String getCondition() {
        return condation;
    }

    /**
     * Returns the count from the last load or filter, which matches the value last sent under
     * "SchoolListCount".
     */
    public int retrunNum() {
        return areaCount;
    }
}
