/*
 * Drives a screen that creates a single preach session or edits an existing one, holding every
 * form value in observable fields that the layout binds to. Commands open pickers, the cover
 * cropper, the video chooser and the rich-text editor, while messages from other screens feed the
 * description and the chosen video back in. A cover is uploaded as soon as it is cropped: an
 * upload policy is fetched first, then the file is posted as a multipart form. Submit checks the
 * form, builds an OrderPreachCreateItem and either creates or edits depending on pageFrom.
 * setPreach fills the form and records baseline values that isUserModifiedPreach compares against
 * when submitting or leaving.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.city.Province;
import tv.torridex.recruit.bean.oss.OSS;
import tv.torridex.recruit.bean.preach.OrderPreachCreateItem;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.callback.OrderCourseCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.ResourceUtils;
import tv.torridex.recruit.common.util.SPUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.widget.dialog.TryPreachDialog;

/**
 * The view model reports back through an OrderCourseCallback for cropping and for the try-live
 * toggle; everything else it drives itself.
 */
public class OrderPreachViewModel extends ActivityViewModel<OrderCourseCallback> {
    /**
     * Remote URL of the last cover that finished uploading; it stays null until an upload
     * succeeds, and submit falls back to coverField when editing.
     */
    public String mCoverUploadedUrl;
    /**
     * Each of the two overridden setters recomputes subEnable from both fields, so the button is
     * enabled only when title and description are both non-empty, whichever is set last. For
     * example, setting a title while the description is empty gives false, and setting the
     * description afterwards turns it true.
     */
    public ObservableField<String> titleField = new ObservableField<String>() {
        @Override
        public void set(String value) {
            super.set(value);
            if (!TextUtils.isEmpty(descriptionField.get())) {
                subEnable.set(true);
            } else {
                subEnable.set(false);
            }
        }
    };
    public ObservableField<String> coverField = new ObservableField<>();
    /**
     * Mirror of the title setter: this one reads titleField, so the two together keep subEnable
     * consistent.
     */
    public ObservableField<String> descriptionField = new ObservableField<String>() {
        @Override
        public void set(String value) {
            super.set(value);
            if (!TextUtils.isEmpty(titleField.get())) {
                subEnable.set(true);
            } else {
                subEnable.set(false);
            }
        }
    };
    public ObservableBoolean subEnable = new ObservableBoolean();
    public ObservableField<String> startTimeField = new ObservableField<>();
    /**
     * Default submit label; the time picker, the toggles, the video message and onCreate overwrite
     * it depending on what the user picks.
     */
    public ObservableField<String> submitField = new ObservableField<>(AppApplication.getAppContext().getResources().getString(R.string.str_label_startlive));
    public ObservableField<String> selectVideo = new ObservableField<String>();
    /**
     * Cleared by setPreach only when editing a preach whose status is "over", which hides the
     * start time row.
     */
    public ObservableBoolean timeVisiable = new ObservableBoolean(true);


    public ObservableField<String> typeField = new ObservableField<>();
    /**
     * The area defaults to the nationwide entry that initCityData also puts first in the city
     * list.
     */
    public ObservableField<String> areaField = new ObservableField<>("全国");


    /**
     * Built lazily on the first time tap and reused afterwards.
     */
    protected TimePickerView mTimePickerView;
    /**
     * Request code passed to ARouter when opening the add-video screen for a result.
     */
    private static final int REQUEST_CODE_ADD_VIDEO = 49;
    public Preach mPreach;
    /**
     * Set while a cover upload is in flight; submit refuses to run until it is cleared by success
     * or by an error.
     */
    public boolean mIsCoverUploading = false;
    /**
     * Screen mode: 0 creates a new preach, any other value takes the edit path, 3 and 5 change the
     * submit label, and 5 also marks the item as a child of a series.
     */
    public int pageFrom = 0;
    public ObservableBoolean tryPreach = new ObservableBoolean();
    public ObservableBoolean noReplay = new ObservableBoolean();

    /**
     * Hidden once a video has been chosen through the VideoSelect message.
     */
    public ObservableBoolean replayVisiable = new ObservableBoolean(true);

    private OptionsPickerView mTypePickerView;
    private OptionsPickerView mCityPickerView;

    /**
     * Tag names loaded by getTags; they start empty and fill in when the response arrives.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * Province list from the bundled JSON with the nationwide entry inserted at index 0.
     */
    private List<Province> cityOptions = new ArrayList<>();
    /**
     * Handed to the callback on every crop request so the cropped image comes back to
     * handleCropResult.
     */
    private final ResponseCommand<String> cropResultCommand = (url) -> handleCropResult(url);

    /**
     * Both sheet items ask for a 16 by 9 crop; the boolean picks camera (true) or gallery (false).
     */
    public ReplyCommand coverCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        ActionSheetDialog dlg = new ActionSheetDialog(mContext)
                .builder()
                .setCanceledOnTouchOutside(true)
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_camera), ActionSheetDialog.SheetItemColor.Blue, (which) -> {
                    if (mCallback != null) {
                        mCallback.requestCropPic(true, 16, 9, cropResultCommand);
                    }
                })
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_gallery), ActionSheetDialog.SheetItemColor.Blue, (which) -> {
                    if (mCallback != null) {
                        mCallback.requestCropPic(false, 16, 9, cropResultCommand);
                    }
                });
        dlg.show();
    };

    /**
     * The keyboard is hidden first so it does not cover the picker.
     */
    public ReplyCommand typeCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        showTypePicker();
    };

    public ReplyCommand areaCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        showCityPicker();
    };

    /**
     * tryPreach must be set before showDialog, because the dialog is only shown when tryPreach is
     * already true.
     */
    public ResponseCommand<Boolean> toggleCommand = (toggle) -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        tryPreach.set(toggle);
        showDialog();
        if (toggle) {
            submitField.set("创建试播");
        } else {
            submitField.set("创建直播");
        }
        // Lets the activity react to the try-live switch, for example by changing its own views.
        mCallback.onTogolchanged(toggle);
    };

    /**
     * The switch means replay allowed, so noReplay stores its inverse.
     */
    public ResponseCommand<Boolean> replayCommand = (toggle) -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        noReplay.set(!toggle);
    };

    /**
     * With no video chosen this opens the add-video screen for a result; once a video is chosen,
     * the same tap opens a preview of it instead.
     */
    public ReplyCommand addVideoCommand = () -> {
        if (TextUtils.isEmpty(selectVideo.get())) {
            ARouter.getInstance()
                    .build("/ui/AddVideo")
                    .withOptionsCompat(ActivityUtils.enterAnim(getActivity()))
                    .navigation((OrderPreachActivity) mContext, REQUEST_CODE_ADD_VIDEO);
        } else {
            ARouter.getInstance().build("/ui/PreviewVideo")
                    .withString("String", selectVideo.get())
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .navigation();
        }
    };

    /**
     * The picker is built once, so the initial selection comes from startTimeField only at that
     * first build; later shows keep whatever the wheel last held.
     */
    public ReplyCommand timeStartCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        if (mTimePickerView == null) {
            Calendar selectedDate = Calendar.getInstance();

            // If the field holds no parseable time, the picker starts at the current moment.
            Date curr = TimeUtils.parseTime(startTimeField.get());
            if (curr != null) {
                selectedDate.setTime(curr);
            }

            //起始时间
            Calendar startDate = Calendar.getInstance();
            // The earliest selectable time is the moment the picker is built.
            startDate.setTimeInMillis(System.currentTimeMillis());

            //终止时间
            Calendar endDate = Calendar.getInstance();
            // Calendar months are zero-based, so 11 here is the last month of the year.
            endDate.set(2050, 11, 31);

            //时间选择器
            mTimePickerView = new TimePickerView.Builder(mContext, (date, v) -> {
                // Rejects a time earlier than the moment of confirmation; the wheels only go down
                // to the minute, so the current minute is also rejected once any seconds of it
                // have passed.
                if (date.before(new Date())) {
                    ToastUtils.show("开播时间不能早于当前时间");
                    return;
                }
                String astr = TimeUtils.formatTime(date);
                Timber.d(astr);
                startTimeField.set(astr);
                // A chosen start time turns the button label into the "submit order" text.
                submitField.set(AppApplication.getAppContext().getResources().getString(R.string.str_label_submitorder));
            }).setTitleText(AppApplication.getAppContext().getString(R.string.str_label_starttimepick))
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                    .setLabel(AppApplication.getAppContext().getString(R.string.pickerview_year), AppApplication.getAppContext().getString(R.string.pickerview_month), AppApplication.getAppContext().getString(R.string.pickerview_day), AppApplication.getAppContext().getString(R.string.pickerview_hours), AppApplication.getAppContext().getString(R.string.pickerview_minutes), null)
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
    };

    /**
     * Same confirm-before-discard flow as handleBack, triggered from the toolbar back button.
     */
    public ReplyCommand backCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        if (isUserModifiedPreach()) {
            new AlertDialog(mContext).builder().setTitle(mContext.getString(R.string.str_hint_coursenotsaved)).setMsg(mContext.getString(R.string.str_hint_discardunsavedchanges))
                    .setPositiveButton(mContext.getString(R.string.str_label_exit), v -> {
                        finishPage();
                    })
                    .setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {

                    })
                    .show();
        } else {
            finishPage();
        }
    };

    /**
     * Checks run in order: cover present (skipped when pageFrom is 5), cover not still uploading,
     * title, then description. The first failure shows a toast and returns.
     */
    public ReplyCommand submitCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        String cover = coverField.get();
        if (pageFrom != 5) {
            if (TextUtils.isEmpty(cover)) {
                ToastUtils.show("请上传宣讲封面");
                return;
            }
        }

        // The cover field already holds the local crop URI while uploading, so the earlier empty
        // check passes and this check is what blocks submission.
        if (mIsCoverUploading) {
            ToastUtils.show("正在上传宣讲封面,请稍等");
            return;
        }

        // Only the title is trimmed; the description is checked as entered.
        String title = titleField.get();
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
        }
        // Rejects titles shorter than two characters after trimming; " a " trims to "a" with
        // length 1 and is refused.
        if (TextUtils.isEmpty(title) || (title.length() < 2)) {
            ToastUtils.show("请填写宣讲名称,长度为2到32位");
            return;
        }

        String description = descriptionField.get();
        if (TextUtils.isEmpty(description) || (description.length() < 2)) {
            ToastUtils.show("请填写宣讲描述,2字以上");
            return;
        }
        OrderPreachCreateItem item = new OrderPreachCreateItem();
        if (!TextUtils.isEmpty(typeField.get())) {
            item.setType(typeField.get());
        }
        if (!TextUtils.isEmpty(areaField.get())) {
            item.setArea(areaField.get());
        }
        // The test flag is set from the try-live switch only in create mode.
        if (pageFrom == 0) {
            if (tryPreach.get()) {
                item.setTest(true);
            } else {
                item.setTest(false);
            }
        }

        String videoUrl = selectVideo.get();
        if (!TextUtils.isEmpty(videoUrl)) {
            item.setStreamUrl(videoUrl);
        }

        String timStart = startTimeField.get();
        // A finished preach keeps whatever start time the field holds; otherwise an empty field
        // falls back to the current time.
        if (mPreach != null && "over".contentEquals(mPreach.getStatus())) {
        } else {
            if (TextUtils.isEmpty(timStart)) {
                timStart = TimeUtils.formatTime(new Date());
            } else {
                if (mPreach != null && !mPreach.isTest()) {
                    TimeUtils.parseTime(timStart);
                }
            }
        }

        // Appends seconds, matching the three characters setPreach removed, so the server gets a
        // full time value.
        timStart += ":00";
        item.setTitle(title)
                .setSeries("single")
                .setStartTime(timStart)
                .setDescription(description);
        item.setNotReplay(noReplay.get());
        // In create mode the thumbnail is the uploaded URL only, since no earlier remote cover
        // exists.
        if (pageFrom == 0) {//直接创建
            item.setThumbnailUrl(mCoverUploadedUrl);
            item.setTest(tryPreach.get());
            createSinglePreach(item);
        } else {//编辑进入
            // When nothing differs from the baselines the screen closes without a request.
            if (!isUserModifiedPreach()) {
                ToastUtils.show("没有任何修改");
                finishPage();
                return;
            }
            if (mPreach == null) {
                ToastUtils.show("无效操作");
                return;
            }
            // When editing without a new upload, coverField still holds the existing remote
            // thumbnail set by setPreach, so that is sent.
            if (TextUtils.isEmpty(mCoverUploadedUrl))
                item.setThumbnailUrl(cover);
            else
                item.setThumbnailUrl(mCoverUploadedUrl);
            // Sub-course edits switch the series from "single" to "serChild" and carry the parent
            // from the loaded preach.
            if (pageFrom == 5) {//修改子课程
                item.setSeries("serChild");
                item.setParent(mPreach.getParent());
            }
            editSinglePreach(mPreach.getStreamId(), item);
        }
    };

    /**
     * The rich editor gets the current description and sends the edited text back under
     * Token_CourseDescription.
     */
    public ReplyCommand descriptionCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        ARouter.getInstance().build("/ui/RichEditor")
                .withString("CONTENT_PARAM", descriptionField.get())
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    };

    public OrderPreachViewModel(Context context, OrderCourseCallback callback) {
        super(context, callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both listeners are registered with this view model as the receiver; a null payload
        // leaves the description unchanged.
        Messager.getDefault()
                .register(
                        this,
                        "Token_CourseDescription",
                        String.class,
                        (content) -> {
                            if (content != null) {
                                descriptionField.set(content);
                            }
                        });

        // A non-null URL stores the video, hides the replay switch and relabels submit based on
        // the try-live state; null only shows the replay switch again.
        Messager.getDefault()
                .register(
                        this,
                        "VideoSelect",
                        String.class,
                        (url) -> {
                            if (url != null) {
                                selectVideo.set(url);
                                replayVisiable.set(false);
                                if (tryPreach.get()) {
                                    submitField.set("创建回放试播");
                                } else {
                                    submitField.set("创建回放课程");
                                }
                            } else {
                                replayVisiable.set(true);
                            }
                        });

        // The label follows pageFrom only if setPreach ran before onCreate, since pageFrom is 0
        // until then.
        if ((pageFrom == 3)
                || (pageFrom == 5)) {
            submitField.set(AppApplication.getAppContext().getResources().getString(R.string.str_label_update_confirm));
        }

        // Cities load synchronously from assets, while tags arrive asynchronously.
        initCityData();
        getTags();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads province.json from assets and prepends a nationwide entry with an empty city list, so
     * index 0 always exists and matches the area default.
     */
    private void initCityData() {
        String json = JsonUtils.getJson(mContext, "province.json");
        cityOptions = JsonUtils.parseArray(json, Province.class);
        Province c = new Province();
        c.setName("全国");
        c.setCity(new ArrayList<>());
        cityOptions.add(0, c);
    }

    /**
     * The local URI is shown at once as the cover preview, then the upload runs in two steps:
     * fetch the upload policy, then post the file.
     */
    protected void handleCropResult(String url) {
        coverField.set(url);
        // Set before the request starts, so submit is blocked for the whole round trip.
        mIsCoverUploading = true;
        final File file = ResourceUtils.uri2File(url);
        addDispose(ApiEngine.getInstance().api_upload_GET()
                .compose(SimpleTransformer.create())
                .subscribe((ossJson) -> {
                    SingleResult<OSS> result = JsonUtils.parseObject(ossJson, new TypeToken<SingleResult<OSS>>() {
                    }.getType());
                    final OSS os = result.getData();
                    // Hands the same local file and the fetched policy to the second step.
                    finalUploadAvatar(file, os);
                }, throwable -> {
                    // Either failure clears the flag, so the user can submit again or pick another
                    // cover.
                    mIsCoverUploading = false;
                    handleError(throwable);
                }));
    }


    /**
     * Only a response with code 0 adds its tags, so the type picker stays empty otherwise.
     */
    private void getTags() {
        addDispose(ApiEngine.getInstance().api_tag_list_GET()
                .compose(SimpleTransformer.create())
                .subscribe((tags) -> {
                    SingleResult<String[]> result = JsonUtils.parseObject(tags, new TypeToken<SingleResult<String[]>>() {
                    }.getType());
                    if (result.getCode() == 0) {
                        for (String t : result.getData()) {
                            options1Items.add(t);
                        }
                    }
                }, this::handleError));
    }

    /**
     * Posts a multipart form to the policy host with the access id, policy and signature fields it
     * returned. The object key is startsWith followed by saveName, and success_action_status asks
     * for a 200 reply.
     */
    private void finalUploadAvatar(File avatarFile, OSS os) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), avatarFile);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", os.OSSAccessKeyId)
                .addFormDataPart("policy", os.policy)
                .addFormDataPart("signature", os.signature)
                .addFormDataPart("key", os.startsWith + os.saveName)
                .addFormDataPart("success_action_status", String.valueOf(200))
                .addFormDataPart("file", os.saveName, requestFile)
                .build();

        // On success the public URL is built from the same key: host "h", startsWith "p/" and
        // saveName "n.png" give "h/p/n.png".
        addDispose(ApiEngine.getInstance().oss_POST(os.host, body)
                .compose(SimpleTransformer.create())
                .subscribe(o -> {
                    dismissLoading();
                    mCoverUploadedUrl = os.host + '/' + os.startsWith + os.saveName;
                    mIsCoverUploading = false;
                    if (TextUtils.isEmpty(mCoverUploadedUrl)) {
                        ToastUtils.show("上传宣讲封面失败");
                    } else {
                        ToastUtils.show("宣讲封面上传成功");
                    }
                }, throwable -> {
                    mIsCoverUploading = false;
                    handleError(throwable);
                }));
    }

    /**
     * The picker is created on first use, but its items are reset on every show so tags that
     * loaded later still appear.
     */
    private void showTypePicker() {
        if (mTypePickerView == null) {
            // The size check returns without a change when the list was empty at selection time.
            mTypePickerView = new OptionsPickerView.Builder(mContext, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                if (options1 >= options1Items.size()) {
                    return;
                }
                String tx = options1Items.get(options1);
                typeField.set(tx);
            }).setSubmitColor(mContext.getResources().getColor(R.color.cl_title))
                    .setCancelColor(mContext.getResources().getColor(R.color.cl_title))
                    .setDividerColor(R.color.cl_e7e7e7)
                    .setTitleText("请选择").
                    setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(16)
                    .isDialog(false)
                    .setOutSideCancelable(true)
                    .build();
        }
        // Re-applies the current tag list before every show.
        mTypePickerView.setPicker(options1Items);
        mTypePickerView.show();
    }

    private void showCityPicker() {
        if (mCityPickerView == null) {
            // Only the first level is used; the chosen province name becomes the area, with the
            // nationwide entry at position 0.
            mCityPickerView = new OptionsPickerView.Builder(mContext, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                String name = cityOptions.get(options1).getName();
                areaField.set(name);
            }).setSubmitColor(mContext.getResources().getColor(R.color.cl_title))
                    .setCancelColor(mContext.getResources().getColor(R.color.cl_title))
                    .setDividerColor(R.color.cl_e7e7e7)
                    .setTitleText("请选择播放地区").
                    setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(16)
                    .isDialog(false)
                    .setOutSideCancelable(true)
                    .build();
        }
        // The list always holds at least the nationwide entry, so an index from the picker is in
        // range.
        mCityPickerView.setPicker(cityOptions);
        mCityPickerView.show();
    }

    /**
     * The try-live explanation appears only when switching the mode on and the user has not opted
     * out.
     */
    private void showDialog() {
        // The stored preference defaults to true, so the dialog shows until the user picks "don't
        // show".
        boolean shouldShowTryPreachDialig = (boolean) SPUtils.getInstance().get("recruit_mIsShowTryPreachDialog", true);
        if (shouldShowTryPreachDialig && tryPreach.get()) {
            TryPreachDialog.ClickListener listener = new TryPreachDialog.ClickListener() {
                @Override
                public void dontShow() {//不再提醒
                    // Persists the opt-out so later toggles skip the dialog.
                    SPUtils.getInstance().put("recruit_mIsShowTryPreachDialog", false);
                }

                /**
                 * 设置我知道了按钮的回调
                 */
                @Override
                public void iKnow() {

                }

                @Override
                public void cancel() {

                }
            };
            TryPreachDialog dialog = new TryPreachDialog(mContext)
                    .builder();
            dialog.setClickListener(listener);
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
    }

    /**
     * Always returns true, so the system back press is consumed; the page closes only through
     * finishPage, after confirmation when there are unsaved changes.
     */
    @Override
    public boolean handleBack() {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        if (isUserModifiedPreach()) {
            new AlertDialog(mContext).builder().setTitle(mContext.getString(R.string.str_hint_coursenotsaved)).setMsg(mContext.getString(R.string.str_hint_discardunsavedchanges))
                    .setPositiveButton(mContext.getString(R.string.str_label_exit), v -> {
                        finishPage();
                    })
                    .setNegativeButton(mContext.getString(R.string.str_label_cancel), v -> {

                    })
                    .show();
        } else {
            finishPage();
        }
        return true;
    }

    //创建直播课程
    private void createSinglePreach(OrderPreachCreateItem item) {
        // The item is serialized to JSON and posted as the request body.
        showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(item));
        addDispose(ApiEngine.getInstance().preach_create_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe((orderBean) -> {
                    dismissLoading();

                    SingleResult<Preach> result = JsonUtils.parseObject(orderBean, new TypeToken<SingleResult<Preach>>() {
                    }.getType());
                    // A non-zero code shows the failure text with the server message; code 0 with
                    // no data also counts as failure.
                    if (result.getCode() != 0) {
                        ToastUtils.show(mContext.getString(R.string.str_hint_predictcourse_fail) + ":" + result.getMsg());
                    } else {
                        Preach json = result.getData();
                        if (json == null) {
                            ToastUtils.show(R.string.str_hint_predictcourse_fail);
                        } else {
                            ToastUtils.show(R.string.str_hint_predictcourse_success);
                            // On success it opens the created preach, and mNavFinishCallback runs
                            // when that navigation finishes.
                            ARouter
                                    .getInstance()
                                    .build("/ui/Preach")
                                    .withParcelable("preach", json)
                                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                                    .navigation(mContext, mNavFinishCallback);
                        }
                    }
                }, this::handleError));
    }

    /**
     * Sends a PUT for the given stream id with the "baseInfo" section and the item as JSON.
     */
    private void editSinglePreach(String id, OrderPreachCreateItem item) {
        showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(item));
        addDispose(ApiEngine.getInstance().preach_edit_PUT(id, "baseInfo", body)
                .compose(SimpleTransformer.create())
                .subscribe((json) -> {
                    dismissLoading();
                    MessageInfo info = JsonUtils.parseObject(json, MessageInfo.class);
                    // On success the loaded preach is updated locally and broadcast as JSON under
                    // Token_EditSubPreach so other screens can refresh.
                    if (info.getCode() == 0) {
                        ToastUtils.show(R.string.str_hint_update_success);
                        // Only title, thumbnail, start time (with the appended seconds) and
                        // description are copied back; type, area and the replay flag are not.
                        mPreach.setTitle(item.getTitle())
                                .setThumbnailUrl(item.getThumbnailUrl())
                                .setStartTime(item.getStartTime())
                                .setDescription(item.getDescription());
                        Messager.getDefault().send(JsonUtils.toJson(mPreach), "Token_EditSubPreach");
                    } else {
                        ToastUtils.show(mContext.getString(R.string.str_hint_update_data_fail) + ":" + info.getMsg());
                    }
                    // The page closes after any parsed response, success or failure.
                    finishPage();
                }, this::handleError));
    }

    /**
     * Title, cover, start time and description count as changed when exactly one side is null or
     * the texts differ. Type counts the same way; area does too once setPreach has run. When setPreach was
     * never called the baselines stay null, so any entered text counts as a change.
     */
    public boolean isUserModifiedPreach() {
        // All six text checks and the replay check run, so ret is true if any one of them detects
        // a change.
        boolean ret = false;
        String u = null;
        u = titleField.get();
        if (oldTitle == null && u != null || oldTitle != null && u == null) {
            ret = true;
        }
        if (oldTitle != null && u != null) {
            // Comparing lengths first only short-circuits; the result matches a plain equality
            // test.
            if (oldTitle.length() != u.length() || !oldTitle.contentEquals(u)) {
                ret = true;
            }
        }

        u = coverField.get();
        if (oldCover == null && u != null || oldCover != null && u == null) {
            ret = true;
        }
        if (oldCover != null && u != null) {
            if (oldCover.length() != u.length() || !oldCover.contentEquals(u)) {
                ret = true;
            }
        }

        u = startTimeField.get();
        if (oldStartTime == null && u != null || oldStartTime != null && u == null) {
            ret = true;
        }
        if (oldStartTime != null && u != null) {
            if (oldStartTime.length() != u.length() || !oldStartTime.contentEquals(u)) {
                ret = true;
            }
        }

        u = descriptionField.get();
        if (oldDescription == null && u != null || oldDescription != null && u == null) {
            ret = true;
        }
        if (oldDescription != null && u != null) {
            if (oldDescription.length() != u.length() || !oldDescription.contentEquals(u)) {
                ret = true;
            }
        }

        u = typeField.get();
        if (oldTag == null && u != null || oldTag != null && u == null) {
            ret = true;
        }
        if (oldTag != null && u != null) {
            if (oldTag.length() != u.length() || !oldTag.contentEquals(u)) {
                ret = true;
            }
        }

        u = areaField.get();
        // The mPreach guard keeps the default nationwide area from counting as a change when
        // creating, since oldArea is null then.
        if (mPreach != null && (oldArea == null && u != null || oldArea != null && u == null)) {
            ret = true;
        }
        if (oldArea != null && u != null) {
            if (oldArea.length() != u.length() || !oldArea.contentEquals(u)) {
                ret = true;
            }
        }

        // noReplay holds the inverse of the replay flag, so equality means the user toggled it
        boolean r = noReplay.get();
        // With the defaults, noReplay false against oldReplay true means no change; turning replay
        // off sets noReplay to true, which equals oldReplay and counts as modified.
        if (r == oldReplay) {
            ret = true;
        }

        return ret;
    }

    /**
     * Baselines written by setPreach; they remain null in create mode.
     */
    public String oldTitle;
    public String oldCover;
    public String oldStartTime;
    public String oldDescription;
    public String oldTag;
    public String oldArea;
    /**
     * Defaults to true so that a fresh form, where noReplay is false, reads as unchanged.
     */
    boolean oldReplay = true;

    /**
     * Requires a non-null preach whose start time has at least three characters and, when from is
     * not 0, a non-null status. Fields are set through the overridden setters, so subEnable is
     * recomputed.
     */
    public void setPreach(Preach preach, int from) {
        mPreach = preach;
        pageFrom = from;
        coverField.set(mPreach.getThumbnailUrl());
        titleField.set(mPreach.getTitle());
        descriptionField.set(mPreach.getDescription());

        String date = mPreach.getStartTime();
        // Drops the last three characters: a 19-character time becomes 16 characters, which the
        // picker parses and submit restores with ":00".
        String adate = date.substring(0, date.length() - 3);
        startTimeField.set(adate);

        // The try-live flag and the time row are restored only in edit modes; create mode always
        // shows the time row.
        if (pageFrom != 0) {
            tryPreach.set(preach.isTest());
            if(mPreach.getStatus().equals("over")){
                timeVisiable.set(false);
            }else{
                timeVisiable.set(true);
            }
        }else{
            timeVisiable.set(true);
        }

        // Baselines are taken from the same values just put into the fields, so
        // isUserModifiedPreach starts out false for the text fields.
        oldTitle = mPreach.getTitle();
        oldCover = mPreach.getThumbnailUrl();
        oldStartTime = adate;
        oldDescription = mPreach.getDescription();

        typeField.set(mPreach.getTag());
        areaField.set(mPreach.getArea());
        oldArea = mPreach.getArea();
        oldTag = mPreach.getTag();
        // The switch state and its baseline are stored inverted against each other, which is what
        // the equality test in isUserModifiedPreach relies on.
        noReplay.set(!mPreach.isReplay());
        oldReplay = mPreach.isReplay();

    }

}
