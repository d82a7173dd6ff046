/*
 * Backs the screen that adds a new child talk under a series or edits an existing one, holding the
 * form state in observable fields bound to the layout. Passing a child talk to the constructor
 * selects edit mode, which loads its detail; passing null selects add mode. Pickers, navigation
 * commands and message-bus listeners fill in the start time, free-watch flag, replay choice, area,
 * video and description. doneCommand validates the fields and builds one request item, which goes
 * to either the create or the edit call. Either path posts the result on the message bus and
 * closes the page. hasChangedData decides whether leaving asks for confirmation first.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.city.Province;
import tv.torridex.recruit.bean.preach.OrderPreachCreateItem;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.preach.SubCourseTimeModel;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.widget.dialog.TryReplayDialog;

/**
 * Series items keep the time-model list; the child-talk item is null in add mode.
 */
public class CreateSubcourseViewModel extends ActivityViewModel {


    private ArrayList<SubCourseTimeModel> timeModels = new ArrayList<>();
    /**
     * Request code for the add-video screen, so its result can be matched when it returns to
     * CreateSubcourseActivity.
     */
    private static final int REQUEST_CODE_ADD_VIDEO = 0x31;
    /**
     * The start time defaults to the current time, formatted by TimeUtils. doneCommand later
     * appends ":00" to this text and parses it with TimeUtils.
     */
    public ObservableField<String> title = new ObservableField<>()
            , titleField = new ObservableField<>()
            , startTimeField = new ObservableField<>(TimeUtils.formatTime(Calendar.getInstance().getTime()))
            ;

    public ObservableBoolean freewatchField = new ObservableBoolean(false);

    public ObservableField<String> descriptionField = new ObservableField<>();

    /**
     * Set true by a returned description, an accepted time pick or a free-watch toggle; handleBack
     * and backCommand read it to decide whether to ask before leaving.
     */
    private boolean hasChangedData;

    protected OptionsPickerView mDurationPickerView;

    protected TimePickerView mTimePickerView;

    public ObservableBoolean timeVisiable = new ObservableBoolean(true);

    public ObservableField<String> selectVideo = new ObservableField<>();
    public ObservableBoolean noReplay = new ObservableBoolean();
    /**
     * Null means add mode. In edit mode requestDetail replaces it with the fetched detail, and
     * editSinglePreach updates it after a successful save.
     */
    public Preach mSubCourse;
    private Preach mSeriesPack;


    public CreateSubcourseViewModel(Context context, AppCallback callback, Preach seriesPack, Preach subCourse) {
        super(context, callback);

        this.mSeriesPack = seriesPack;
        this.mSubCourse = subCourse;

        // Edit mode fetches the stored values; add mode starts with replay reminders off (noReplay
        // true).
        if (mSubCourse != null) {
            title.set("编辑子宣讲");
            requestDetail();

        } else {
            title.set("添加子宣讲");
            noReplay.set(true);
        }
        // A path returned from the video screen arrives on the "VideoSelect" channel;
        // addVideoCommand then opens a preview instead of the picker.
        Messager.getDefault().register(this, "VideoSelect", String.class, s -> {
            if (s != null) {
                selectVideo.set(s);
            }
        });
        // The lower bound that the time picker's callback checks, fixed at construction time.
        latestStartTime = System.currentTimeMillis();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The rich-text editor opened by descriptionCommand sends its text back on this channel,
        // which also marks the form as changed.
        Messager.getDefault().register(this, "Token_CourseDescription", String.class, richText -> {
            if (richText != null) {
                descriptionField.set(richText);
                hasChangedData = true;
            }
        });
        initCityData();
    }

    @Override
    public boolean handleBack() {
        if (hasChangedData) {
            AlertDialog alertDialog = new AlertDialog(mContext).builder()
                    .setTitle(AppApplication.getAppContext().getString(R.string.str_hint_notsaved))
                    .setMsg(AppApplication.getAppContext().getString(R.string.str_hint_notsaved_discarddatas))
                    .setPositiveButton(AppApplication.getAppContext().getString(R.string.str_label_exit), v -> finishPage())
                    .setNegativeButton(AppApplication.getAppContext().getString(R.string.str_label_cancel), v -> {
                    });
            alertDialog.show();
        } else {
            finishPage();
        }
        return true;
    }

    /**
     * 重播提醒
     */
    public ResponseCommand<Boolean> replayCommand = position -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());

        // A checked switch (true) means replay is wanted, so noReplay stores the inverse;
        // showDialog then decides from the new value whether to show the tip.
        noReplay.set(!position);
        showDialog();
    };

    public void requestDetail() {


        showLoading();
        addDispose(ApiEngine.getInstance().preach_detail_GET(mSubCourse.getStreamId())
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();
                    SingleResult<Preach> singleResult = JsonUtils.parseObject(json
                            , new TypeToken<SingleResult<Preach>>() {
                            }.getType());


                    Preach data = singleResult.getData();
                    // If there is no data, the form keeps its defaults; the loading indicator was
                    // already dismissed above.
                    if (data == null) {
                        return;
                    }
                    mSubCourse = data;


                    titleField.set(mSubCourse.getTitle());
                    String start = mSubCourse.getStartTime();
                    // Drops the last three characters of the server time, matching the ":00"
                    // seconds suffix that doneCommand appends before sending.
                    start = start.substring(0,start.length()-3);
                    startTimeField.set(start);
                    freewatchField.set(mSubCourse.isFreeWatch());


                    descriptionField.set(mSubCourse.getDescription());
                    noReplay.set(!mSubCourse.isReplay());
                }, this::handleError));
    }

    /**
     * 显示重播提示框,选择不再提示后不再显示
     */
    private void showDialog() {
        // The flag is held in a one-element array, and it defaults to true, so the tip shows until
        // the user picks "don't show".
        final boolean[] showDialog = {(boolean) SPUtils.getInstance().get("recruit_mIsShowReplayDialog", true)};
        if (showDialog[0]&&noReplay.get()) {
            TryReplayDialog.ClickListener clickListener = new TryReplayDialog.ClickListener() {
                @Override
                public void iKnow() {

                }

                @Override
                public void dontShow() {
                    // Saving false here stops every later call from showing the dialog.
                    SPUtils.getInstance().put("recruit_mIsShowReplayDialog", false);
                }

                @Override
                public void cancel() {

                }
            };
            TryReplayDialog tryPreach = new TryReplayDialog(mContext).builder();
            tryPreach.setClickListener(clickListener);
            tryPreach.show();

        }
    }



    private void getChildList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "serChild");
        synchronized (timeModels) {

        }
    }

    private long latestStartTime;


    public ReplyCommand timeStartCommand = () -> {
        // A paused child talk keeps its start time, so the picker is not shown.
        if (mSubCourse != null&&mSubCourse.getStatus().equals("pause")) {
            ToastUtils.show("暂停状态不能修改开播时间");
        } else {
            // The picker is built once and then reused, so its initial selection and its lower
            // range bound come from the first time it opens.
            if (mTimePickerView == null) {
                Calendar selectedDate = Calendar.getInstance();
                String startTime = startTimeField.get();
                Date result = TimeUtils.parseTime(startTime);
                if (result != null) {
                    selectedDate.setTime(result);
                }

                //可选范围从当前时间开始
                Calendar startDate = Calendar.getInstance();
                startDate.setTimeInMillis(System.currentTimeMillis());

                Calendar endDate = Calendar.getInstance();
                endDate.set(2050, 11, 31);

                // 时间选择器
                mTimePickerView = new TimePickerView.Builder(mContext, (date, v) -> {

                            // A pick earlier than now is rejected. A pick earlier than
                            // latestStartTime is also rejected. Only an accepted pick updates the
                            // field and marks the form changed.
                            if (date.before(new Date())) {
                                ToastUtils.show("开播时间不能早于当前时间");
                            } else if (date.before(new Date(latestStartTime))) {
                                Date startDate1 = new Date(latestStartTime);
                                ToastUtils.show("开播时间不能早于已建子课的最迟开播时间" + startDate1.toString());
                            } else {
                                String status = TimeUtils.formatTime(date);
                                Timber.d(status);
                                startTimeField.set(status);
                                hasChangedData = true;
                            }
                        }
                )

                        .setTitleText(AppApplication.getAppContext().getString(R.string.str_label_starttimepick))
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                        .setLabel(
                                AppApplication.getAppContext().getString(R.string.pickerview_year),
                                mContext.getString(R.string.pickerview_month),
                                AppApplication.getAppContext().getString(R.string.pickerview_day),
                                AppApplication.getAppContext().getString(R.string.pickerview_hours),
                                AppApplication.getAppContext().getString(R.string.pickerview_minutes),
                                null)
                        .setSubmitColor(AppApplication.getAppContext().getResources().getColor(R.color.cl_title))
                        .setCancelColor(AppApplication.getAppContext().getResources().getColor(R.color.cl_title))
                        .setDividerColor(AppApplication.getAppContext().getResources().getColor(R.color.cl_e7e7e7))
                        .setDate(selectedDate)
                        .isCenterLabel(false)
                        .isDialog(false)
                        .setRangDate(startDate, endDate)
                        .setOutSideCancelable(true)
                        .build();
            }
            mTimePickerView.show();
        }
    };


    public ResponseCommand<Boolean> toggleCommand = isSelected -> {
        freewatchField.set(isSelected);
        hasChangedData = true;
    };


    public ReplyCommand descriptionCommand = () ->
            ARouter.getInstance().build("/ui/RichEditor")
                    .withString("CONTENT_PARAM", descriptionField.get())
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .navigation();

    public ObservableField<String> areaField = new ObservableField<>("全国");
    private OptionsPickerView mCityPickerView;
    private List<String> options1Items = new ArrayList<>();

    public ReplyCommand addVideoCommand = () -> {
        // Without a chosen video this opens the add-video screen for a result; once one is chosen,
        // it previews that video instead.
        if (TextUtils.isEmpty(selectVideo.get())) {
            ARouter.getInstance().build("/ui/AddVideo").withOptionsCompat(ActivityUtils.enterAnim(getActivity()))
                    .navigation((CreateSubcourseActivity) mContext, REQUEST_CODE_ADD_VIDEO);
        } else {

            ARouter.getInstance().build("/ui/PreviewVideo").withString("String", selectVideo.get()).withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .navigation();
        }
    };

    private List<Province> cityOptions = new ArrayList<>();

    public ReplyCommand areaCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        showCityPicker();
    };

    public ReplyCommand doneCommand = () -> {
        String tempTitle = titleField.get();
        // Trims only a non-empty title, because a null title is caught by the isEmpty check below.
        if (!TextUtils.isEmpty(tempTitle)) {
            tempTitle = tempTitle.trim();
        }

        // The title must be at least 2 characters after trimming; for example, " A " trims to "A"
        // and is rejected.
        if (TextUtils.isEmpty(tempTitle) || tempTitle.length() < 2) {
            ToastUtils.show("请填写宣讲名称,长度为2到32位");
            return;
        }

        String startTime = startTimeField.get();
        // A child talk whose status is "over" skips the start-time checks. New talks and all other
        // statuses need a time that is not in the past.
        if (mSubCourse == null || !"over".contentEquals(mSubCourse.getStatus())) {
            if (TextUtils.isEmpty(startTime)) {
                ToastUtils.show("请选择开课时间");
                return;
            }
            Date result = TimeUtils.parseTime(startTime);
            if (result.before(new Date())) {
                ToastUtils.show("当前选择的时间已过期，请重新选择");
                return;
            }
        }


        // Adds the seconds back, turning a "HH:mm" ending into "HH:mm:00".
        startTime += ":00";
        String description = descriptionField.get();
        if (TextUtils.isEmpty(description)||description.length()<2) {
            ToastUtils.show("请填写宣讲描述,2字以上");
            return;
        }

        OrderPreachCreateItem dataItem = new OrderPreachCreateItem();
        // The parent is the series' stream id, and the "serChild" type marks the item as a child
        // talk.
        dataItem.setTitle(tempTitle)
                .setStartTime(startTime)
                .setDescription(description)
                .setSeries("serChild")
                .setFreeWatch(freewatchField.get())
                .setParent(mSeriesPack.getStreamId());

        dataItem.setNotReplay(noReplay.get());
        // The stream URL and the area are sent only when they are not empty; the area defaults to
        // "全国".
        if (!TextUtils.isEmpty(selectVideo.get())) {
            dataItem.setStreamUrl(selectVideo.get());
        }
        if (!TextUtils.isEmpty(areaField.get())) {
            dataItem.setArea(areaField.get());
        }
        // The presence of an existing child talk selects an edit by stream id over a create.
        if (mSubCourse != null) {
            editSinglePreach(mSubCourse.getStreamId(), dataItem);
        } else {
            //创建新的子宣讲
            createNewChildPreach(dataItem);
        }
    };
    public ReplyCommand backCommand = () -> {

        if (hasChangedData) {
            AlertDialog alertDialog = new AlertDialog(mContext).builder()
                    .setTitle(AppApplication.getAppContext().getString(R.string.str_hint_notsaved))
                    .setMsg(AppApplication.getAppContext().getString(R.string.str_hint_notsaved_discarddatas))
                    .setPositiveButton(AppApplication.getAppContext().getString(R.string.str_label_exit), v -> finishPage())
                    .setNegativeButton(AppApplication.getAppContext().getString(R.string.str_label_cancel), v -> {
                    });
            alertDialog.show();
        } else {
            finishPage();
        }
    };

    /**
     * Prepends a "全国" entry with no cities at index 0, so picker position 0 matches the default
     * areaField value.
     */
    private void initCityData() {
        String JsonData = JsonUtils.getJson(mContext, "province.json");
        cityOptions = JsonUtils.parseArray(JsonData, Province.class);
        Province province = new Province();
        province.setName("全国");
        province.setCity(new ArrayList<>());
        cityOptions.add(0, province);
    }

    private void showCityPicker() {
        if (mCityPickerView == null) {
            // Only the first picker column is used; areaField gets that province's name.
            mCityPickerView = new OptionsPickerView.Builder(mContext, (options1, options2, options3, v) -> {
                String tx = cityOptions.get(options1).getName();
                areaField.set(tx);
            }).setSubmitColor(mContext.getResources().getColor(R.color.cl_title))
                    .setCancelColor(mContext.getResources().getColor(R.color.cl_title))
                    .setDividerColor(R.color.cl_e7e7e7)
                    .setTitleText("请选择播放地区")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(16)
                    .isDialog(false)
                    .setOutSideCancelable(true)
                    .build();
        }

        // The options are set again on each show, although the built picker is reused.
        mCityPickerView.setPicker(cityOptions);
        mCityPickerView.show();
    }


    /**
     * 创建新的子宣讲
     */
    private void createNewChildPreach(OrderPreachCreateItem dataItem) {

        showLoading();
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(dataItem));
        addDispose(ApiEngine.getInstance().preach_create_POST(mRequestBody)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {
                    dismissLoading();

                    SingleResult<Preach> singleResult = JsonUtils.parseObject(json,
                            new TypeToken<SingleResult<Preach>>() {
                            }.getType());
                    // A non-zero code shows the server message and keeps the page open so the user
                    // can retry.
                    if (singleResult.getCode() != 0) {
                        ToastUtils.show(singleResult.getMsg());
                    } else {
                        Preach data = singleResult.getData();
                        if (data == null) {
                            ToastUtils.show("子宣讲创建失败");
                        } else {
                            ToastUtils.show("子宣讲创建成功");
                            // The new child talk is sent as JSON on "Token_AddNewSubPreach" for
                            // listeners elsewhere to add it.
                            Messager.getDefault().send(JsonUtils.toJson(data), "Token_AddNewSubPreach");

                            finishPage();
                        }
                    }
                }, t -> {
                    handleError(t);
                }));
    }


    /**
     * 编辑已建宣讲
     */
    private void editSinglePreach(String streamId, OrderPreachCreateItem requestBodyStr) {
        showLoading();
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(requestBodyStr));

        addDispose(ApiEngine.getInstance().preach_edit_PUT(streamId, "baseInfo", mRequestBody)
                .compose(SimpleTransformer.create())
                .subscribe(json -> {

                    dismissLoading();
                    MessageInfo messageInfo = JsonUtils.parseObject(json, MessageInfo.class);
                    // On success the local copy gets the sent title, thumbnail, start time and
                    // description before it is broadcast on "Token_EditSubPreach".
                    if (messageInfo.getCode() == 0) {
                        ToastUtils.show(R.string.str_hint_update_success);
                        mSubCourse.setTitle(requestBodyStr.getTitle())
                                .setThumbnailUrl(requestBodyStr.getThumbnailUrl())
                                .setStartTime(requestBodyStr.getStartTime())
                                .setDescription(requestBodyStr.getDescription());

                        Messager.getDefault().send(JsonUtils.toJson(mSubCourse), "Token_EditSubPreach");
                    } else {
                        ToastUtils.show(AppApplication.getAppContext().getString(R.string.str_hint_network_error) + ":" + messageInfo.getMsg());
                    }

                    // The page closes after the response whether the update succeeded or failed;
                    // only a stream error skips this line.
                    finishPage();
                }, t -> {
                    handleError(t);

                }));
    }
}
