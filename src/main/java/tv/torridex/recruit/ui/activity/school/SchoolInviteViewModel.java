/*
 * Loads the organisation's cooperating schools, filters them by a chosen province, tracks the
 * user's picks and posts the invitation. On each resume it builds a new SchoolInviteAdapter, reads
 * province data from the province.json asset and fetches the school list. A fetch that returns
 * schools stores them in schools and runs selectLocation, which passes the stripped area name to
 * selectArea to fill the adapter. Area changes go through a confirmation dialog and the option
 * picker, which writes locationField and reruns the same filter. applyCommand gathers the
 * adapter's picked schools, and invite sends them with the stream id.
 */
package tv.torridex.recruit.ui.activity.school;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ABaseRefreshViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.city.City;
import tv.torridex.recruit.bean.city.Province;
import tv.torridex.recruit.bean.school.CoSchool;
import tv.torridex.recruit.bean.school.SchoolResult;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.callback.RefreshCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.EmptyAdapter;
import tv.torridex.recruit.ui.adapter.school.SchoolInviteAdapter;
import tv.torridex.recruit.ui.widget.dialog.NoticeDialog;

public class SchoolInviteViewModel extends ABaseRefreshViewModel<RefreshCallback> implements SchoolInviteAdapter.ContentItemCallback {

    /**
     * Recreated on every onResume. It holds the displayed rows and the list of schools currently
     * picked for invitation.
     */
    public SchoolInviteAdapter mContentNewAdapter;
    /**
     * Full cooperating-school list from the server. The area filter reads this list and hands the
     * adapter a new filtered list.
     */
    private List<CoSchool> schools = new ArrayList<>();
    /**
     * Name of the chosen area shown to the user. "全国" selects every school.
     */
    public ObservableField<String> locationField = new ObservableField<>("全国");
    public ObservableField<Boolean> allCheck = new ObservableField<>(false);


    private String mPreachId;

    public SchoolInviteViewModel(Context context, RefreshCallback refreshCallback, String mPreachId) {
        super(context, refreshCallback);
        this.mPreachId = mPreachId;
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

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 20 recycled views of view type 2.
        viewPool.setMaxRecycledViews(2, 20);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        EmptyAdapter emptyAdapter = new EmptyAdapter(mContext, 0);
        adapters.add(emptyAdapter);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(20);

        mContentNewAdapter = new SchoolInviteAdapter(mContext, 2, linearLayoutHelper,this);
        adapters.add(mContentNewAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        delegateAdapter.setAdapters(adapters);

        // The list is bound through these fields with a plain linear layout manager and the
        // content adapter itself.
        layoutField.set(linearLayoutManager);
        poolField.set(viewPool);
        adapterField.set(mContentNewAdapter);

        pageState.set(1);

        // Both steps run on every resume, so returning to the screen refetches the list and drops
        // any earlier picks.
        initCityData();

        loadDataFromDb();
    }

    /**
     * Fetches cooperating schools for the stored user's org id. When the reply holds at least one
     * school, it replaces schools and reapplies the current area filter. An empty reply leaves the
     * previous list and view as they were, and errors go to handleError.
     */
    private void loadDataFromDb() {
        UserInfo userInfo = DBUtils.getInstance().getUserInfo();
        showLoading();
        addDispose(ApiEngine.getInstance().api_school_co_list_get("2", userInfo.getOrg_id())
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    SingleResult<SchoolResult<CoSchool>> coSchoolSingleResult = JsonUtils.parseObject(s, new TypeToken<SingleResult<SchoolResult<CoSchool>>>() {
                    }.getType());
                    if (coSchoolSingleResult.getData().getItems().size() > 0) {
                        schools.clear();
                        schools.addAll(coSchoolSingleResult.getData().getItems());
                        selectLocation();
                    }
                }, this::handleError));
    }

    @Override
    protected void loadData(int pageNum) {

    }

    public ReplyCommand publishCommand = () -> ARouter.getInstance()
            .build("/ui/SearchSchool")
            .withOptionsCompat(ActivityUtils.enterAnim(mContext))
            .navigation();

    public ReplyCommand emptyCommand = publishCommand;

    /**
     * Sends the ids of the picked schools in the adapter's order; for example, two picked rows
     * give a two-element array. With nothing picked, an empty array is still sent.
     */
    public ReplyCommand applyCommand = () -> {
        String high_school_ids[] = new String[mContentNewAdapter.getInviteSchool().size()];
        for (int i = 0; i < high_school_ids.length; i++) {
            high_school_ids[i] = mContentNewAdapter.getInviteSchool().get(i).getHigh_school_id();
        }
        invite(mPreachId, high_school_ids);
    };

    public void setAllSelect(boolean allSelect) {
        mContentNewAdapter.setAllSelect(allSelect);
    }

    /**
     * Posts a JSON body of the form {"relate": streamId, "receivers": [ids]}. The server's message
     * is shown as a toast either way, and only a reply code of 0 closes the page.
     */
    private void invite(String streamId, String[] high_school_ids) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("relate", streamId);
        map.put("receivers", high_school_ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
        addDispose(ApiEngine.getInstance().api_cooperation_watch_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    SingleResult singleResult = JsonUtils.parseObject(s, new TypeToken<SingleResult>() {
                    }.getType());
                    ToastUtils.show(singleResult.getMsg());
                    if (singleResult.getCode() == 0)
                        finishPage();
                }, this::handleError));
    }

    @Override
    public void onItemClick(CoSchool coSchool) {
    }

    /**
     * Adapter callback reporting whether every row is selected. The adapter's flag is set first,
     * then allCheck takes the new state.
     */
    @Override
    public void onAllselect(boolean isSlected, boolean isFromUser) {
        mContentNewAdapter.setIsFromItem(isFromUser);
        allCheck.set(isSlected);
    }

    /**
     * Asks for confirmation before switching area, because switching drops the current picks. Only
     * the confirm button opens the picker, the other button just dismisses the dialog, and cancel
     * does nothing.
     */
    public ReplyCommand areaCommand = () -> {
        NoticeDialog dialog = new NoticeDialog(mContext).builder()
                .setTitle("是否切换地区")
                .setMsg("切换地区将不会邀请当前选择高中 您可以先邀请再切换地区")
                .setDontShow("再想想")
                .settvIKnow("确定");
        dialog.setClickListener(new NoticeDialog.ClickListener() {
            @Override
            public void dontShow() {
                dialog.dismiss();
            }

            @Override
            public void iKnow() {
                showDatePicker();
                dialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    };

    /**
     * Picker data by level: provinces, then each province's city names, then each city's area
     * names.
     */
    private List<Province> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void initCityData() {
        //  获取json数据
        String city = JsonUtils.getJson(mContext, "province.json");
        List<Province> provinces = JsonUtils.parseArray(city, Province.class);
        // options1Items is the same list as provinces, so the "全国" entry inserted at index 0 is
        // also walked by the loop. Each loop index therefore refers to the same province as in
        // options1Items, and the empty city list of "全国" adds empty lists for it.
        options1Items = provinces;
        Province province = new Province();
        province.setName("全国");
        province.setCity(new ArrayList<>());
        options1Items.add(0, province);
        for (int i = 0; i < provinces.size(); i++) {//遍历省份
            ArrayList<String> options2Items01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items01 = new ArrayList<>();
            for (int c = 0; c < provinces.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String cityName = provinces.get(i).getCity().get(c).getName();
                options2Items01.add(cityName);
                ArrayList<String> options3Items_01 = new ArrayList<>();
                // A city without areas gets one empty area name, so every city has at least one
                // third-level entry.
                if (provinces.get(i).getCity().get(c).getArea() == null ||
                        provinces.get(i).getCity().get(c).getArea().size() == 0) {
                    options3Items_01.add("");
                } else {
                    for (int k = 0; k < provinces.get(i).getCity().get(c).getArea().size(); k++) {
                        String areaName = provinces.get(i).getCity().get(c).getArea().get(k);
                        options3Items_01.add(areaName);
                    }

                }
                options3Items01.add(options3Items_01);
            }
            options2Items.add(options2Items01);
            options3Items.add(options3Items01);
        }
    }

    private OptionsPickerView mCityPickerView;

    // 选择地区
    private void showDatePicker() {
        // The picker is built once and reused. Only the first-level choice is read: its display
        // text becomes the new location, and then the filter reruns.
        if (mCityPickerView == null) {
            mCityPickerView = new OptionsPickerView.Builder(mContext, (options1, option2, options3, view) -> {
                String tx = options1Items.get(options1).getPickerViewText();

                locationField.set(tx);
                selectLocation();
            })

                    .setSubmitColor(mContext.getResources().getColor(R.color.cl_title))
                    .setCancelColor(mContext.getResources().getColor(R.color.cl_title))
                    .setDividerColor(R.color.cl_e7e7e7)
                    .setTitleText(mContext.getString(R.string.str_createteam_label_citypick))
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(16)
                    .isDialog(false)
                    .setOutSideCancelable(true)
                    .build();
        }
        // Only the province level is handed to the picker, so the city and area lists are not
        // offered.
        mCityPickerView.setPicker(options1Items);
        mCityPickerView.show();
    }

    /**
     * Shows the schools of locationField. One suffix is stripped so the name matches hs_province,
     * with 市 checked first. For example, "四川省" becomes "四川" and "北京市" becomes "北京".
     * locationField keeps the unstripped name.
     */
    private void selectLocation() {
        String tx = locationField.get();
        if (tx.contains("市")) {
            tx = tx.replace("市", "");
        } else if (tx.contains("省")) {
            tx = tx.replace("省", "");
        }
        selectArea(tx);
    }

    /**
     * Clears the picked schools and every row's check mark. It then shows all schools for "全国", or
     * otherwise those whose hs_province equals tx exactly. For tx "四川", a school with hs_province
     * "四川" is kept and one with "四川省" is not.
     */
    public void selectArea(String tx) {
        if (schools != null) {
            // The area dialog says schools picked before a switch are not invited.
            mContentNewAdapter.getInviteSchool().clear();
            for (CoSchool coSchool : schools) coSchool.isCheck = false;
            List<CoSchool> coSchools = new ArrayList<>();
            if (tx.equals("全国")) {
                coSchools.addAll(schools);
            } else {
                for (CoSchool coSchool : schools) {
                    if (coSchool.getHs_province().equals(tx)) {
                        coSchools.add(coSchool);
                    }
                }
            }
            mContentNewAdapter.setDatas(coSchools);
        }
    }

}
