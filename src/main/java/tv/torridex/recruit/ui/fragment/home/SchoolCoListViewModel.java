/*
 * Backs the cooperating-schools list. On each resume it builds a fresh SchoolCoAdapter, hands it,
 * a layout manager and a view pool to the inherited binding fields, and loads the organisation's
 * list from the server. The full result is kept in schools and saved through DBUtils.saveCoList.
 * The adapter only gets the subset chosen by selectArea, whose area (condation) and row count
 * (areaCount) are remembered and reapplied after every reload. Adapter callbacks open the school
 * page, ask for a note, or end a cooperation: a saved note updates one row in place, while an
 * ended cooperation reloads the list.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.FBaseRefreshViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.school.CoSchool;
import tv.torridex.recruit.bean.school.SchoolResult;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.school.SchoolCoAdapter;
import tv.torridex.recruit.ui.widget.dialog.AlertEditDialog;

public class SchoolCoListViewModel extends FBaseRefreshViewModel<RefreshCallback> implements SchoolCoAdapter.ContentItemCallback {


    /**
     * Unfiltered items from the last load that returned a non-null item list; selectArea builds a
     * filtered copy, so filtering never shrinks this list.
     */
    private List<CoSchool> schools = new ArrayList<>();
    /**
     * Area applied by the last selectArea call; it starts as 全国, so the first load shows every
     * school, and each reload filters with it again.
     */
    private String condation = "全国";
    /**
     * Row count of the last filter result; it stays 0 until selectArea first runs.
     */
    private int areaCount;

    public SchoolCoListViewModel(Context context, RefreshCallback callback) {
        super(context, callback);
        // A CoSchool sent under "showUpDateDialog" opens the same note dialog as the adapter's
        // mark callback; the listener is registered once, when the view model is built.
        Messager.getDefault().register(this, "showUpDateDialog", CoSchool.class,this::onMark);
    }

    /**
     * Created anew on every onResume; selectArea, mark and the load callback all write to it, so
     * they depend on onResume having run at least once.
     */
    public SchoolCoAdapter mContentNewAdapter;

    public ReplyCommand emptyCommand = () -> {
    };


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 2 in this pool, which is shared through
        // poolField.
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(new EmptyAdapter(mContext, 0));
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(20);
        mContentNewAdapter = new SchoolCoAdapter(mContext, 2, linearLayoutHelper, this);
        adapters.add(mContentNewAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        delegateAdapter.setAdapters(adapters);

        // The view receives the plain LinearLayoutManager and the SchoolCoAdapter directly,
        // together with the pool above.
        layoutField.set(linearLayoutManager);
        poolField.set(viewPool);
        adapterField.set(mContentNewAdapter);
        // Set before the request returns; the load result later switches it to 0 when the list is
        // empty.
        pageState.set(1);
        // Every resume fetches page 1 again, so returning to the screen replaces the list and
        // reapplies the current area.
        loadRemoteDataAync(1);
    }

    @Override
    protected void loadData(int page) {
        loadRemoteDataAync(page);
    }


    /**
     * The page is only stored in the inherited mTempPage; the request carries the fixed "2" and
     * the org_id, with no page, so any page reloads the whole list. schools is private and only
     * changes in the success branch.
     */
    private void loadRemoteDataAync(int page) {
        this.mTempPage = page;
        // The user info is dereferenced at once, so a stored user must exist before any load.
        UserInfo userInfo = DBUtils.getInstance().getUserInfo();
        showLoading();
        addDispose(ApiEngine.getInstance().api_school_co_list_get("2", userInfo.getOrg_id())
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    // The anonymous TypeToken subclass keeps the nested generic type, so Gson
                    // builds CoSchool items rather than maps.
                    SingleResult<SchoolResult<CoSchool>> listSingleResult = JsonUtils.parseObject(s, new TypeToken<SingleResult<SchoolResult<CoSchool>>>() {
                    }.getType());
                    // When the item list is null, the previous schools and filter stay as they
                    // were, and pageState below is judged on that old list.
                    if (listSingleResult.getData().getItems() != null) {
                        schools.clear();
                        schools.addAll(listSingleResult.getData().getItems());
                        // Reapplies the last chosen area through selectArea, which sets the
                        // adapter rows, publishes the count under "SchoolCocount" and sets areaCount.
                        ArrayList<String> area = new ArrayList<>();
                        area.add(condation);
                        // Example: with condation 广东 and 12 loaded schools, 5 of them with
                        // hs_province 广东, the adapter gets those 5 and areaCount becomes 5.
                        selectArea(area);
                        DBUtils.getInstance().saveCoList(schools);
                    }
                    // pageState follows the unfiltered list: 12 schools with none in the chosen
                    // area still give 1.
                    if (schools.size() > 0) {
                        pageState.set(1);
                    } else {
                        pageState.set(0);
                    }
                    mCallback.refreshComplete(true);
                }, this::handleError));
    }


    @Override
    public void onItemClick(CoSchool school) {
        ARouter.getInstance().build("/ui/SchoolActivity")
                .withObject("coObj", school)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    }

    @Override
    public void onMark(CoSchool school) {
        // Asks for a note of at most 100 characters; confirming passes the typed text to mark, and
        // cancelling does nothing.
        new AlertEditDialog(mContext).builder()
                .setTitle("添加备注")
                .setMsg("请输入备注")
                .setHint("请输入备注")
                .setMaxLength(100)
                .setPositiveButton(mContext.getString(R.string.str_label_confirm), s -> {
                    mark(school, s);
                })
                .setNegativeButton(mContext.getString(R.string.str_label_cancel), () -> {
                })
                .show();
    }

    @Override
    public void onDelete(CoSchool school) {
        // Removal is keyed by high_school_id, while mark sends the item's own id as cooperated_id.
        deleteCo(school.getHigh_school_id());
    }

    /**
     * Posts the note as JSON {"cooperated_id": id, "marks": text}.
     */
    private void mark(CoSchool schooAll, String s) {
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cooperated_id", schooAll.getId());
        paramsMap.put("marks", s);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(paramsMap));
        addDispose(ApiEngine.getInstance().api_cooperation_mark_POST(requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(SchoolResultResult -> {
                    dismissLoading();
                    SingleResult<SchoolResult> listSingleResult = JsonUtils.parseObject(SchoolResultResult,
                            new TypeToken<SingleResult<SchoolResult>>() {
                            }.getType());
                    // On code 0 only this row changes, through setmark, with no reload; the server
                    // message is toasted on success and failure alike.
                    if (listSingleResult.getCode() == 0) {
                        mContentNewAdapter.setmark(schooAll, s);
                    }
                    ToastUtils.show(listSingleResult.getMsg());
                }, this::handleError));
    }

    private void deleteCo(String high_school_id) {
        showLoading();
        addDispose(ApiEngine.getInstance().api_cooperation_off_DELETE(high_school_id)
                .compose(SimpleTransformer.create())
                .subscribe(SchoolResultResult -> {
                    dismissLoading();
                    // Parsed as a plain SingleResult; only its code and msg are read.
                    SingleResult<SingleResult> listSingleResult = JsonUtils.parseObject(SchoolResultResult,
                            new TypeToken<SingleResult>() {
                            }.getType());
                    // On success the whole list is reloaded from page 1. The adapter then shows
                    // the schools of the last selected area.
                    if (listSingleResult.getCode() == 0) {
                        loadRemoteDataAync(1);
                    }
                    ToastUtils.show(listSingleResult.getMsg());
                }, this::handleError));
    }


    /**
     * Filters by list.get(0) only; later entries in the list are ignored. A null list or null
     * schools returns with nothing changed, and an empty list throws at list.get(0).
     */
    public void selectArea(ArrayList<String> list) {
        if (schools == null || list == null) {
            return;
        }
        ArrayList<CoSchool> cities = new ArrayList<>();
        // 全国 keeps every school; any other value must equal hs_province exactly, e.g. 广东 matches
        // 广东 but not 广东省.
        if (list.get(0).equals("全国")) {
            cities.addAll(schools);
            areaCount = cities.size();
        } else {
            for (CoSchool city : schools) {
                // hs_province is the receiver of equals, so every item needs a non-null province.
                if (city.getHs_province().equals(list.get(0))) {
                    cities.add(city);
                }
            }
        }
        mContentNewAdapter.setDatas(cities);
        // Sends the visible count as a string, e.g. "5", on every filter, including the one each
        // reload triggers.
        Messager.getDefault().send(String.valueOf(cities.size()), "SchoolCocount");
        // Stored after filtering, so the next reload reuses this area.
        condation = list.get(0);
        areaCount = cities.size();
    }

    public String getCondition() {
        return condation;
    }

    /**
     * Count from the last selectArea call, 0 before the first.
     */
    public int retrunNum() {
        return areaCount;
    }
}
