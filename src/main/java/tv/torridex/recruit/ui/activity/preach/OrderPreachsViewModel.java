/*
 * Backs the screen that creates or edits a lecture series ("系列宣讲"), holding its title, cover,
 * description and tag in observable fields bound to the layout. A cover is picked through an
 * action sheet and a 16:9 crop, then uploaded in two steps: first OSS form credentials are
 * fetched, then the file is posted to the OSS host and the resulting URL is kept. Submit validates
 * the fields, then either creates the series (pageFrom == 1) or edits an existing one, and opens
 * the sub-series page afterwards. setPreach loads an existing series and snapshots its values into
 * the old* fields. The back paths compare the current fields with that snapshot before offering to
 * save a draft.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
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
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

public class OrderPreachsViewModel extends ActivityViewModel<OrderCourseCallback> {

    public ObservableField<String> titleField = new ObservableField<>();//系列宣讲标题内容
    public ObservableField<String> coverField = new ObservableField<>();//系列宣讲标题封面
    public ObservableField<String> descriptionField = new ObservableField<>();//系列宣讲描述字段
    public ObservableField<String> submitField = new ObservableField<>("下一步");//保存并继续/下一步

    /**
     * Set only after the OSS POST succeeds, as host + "/" + startsWith + saveName; in edit mode an
     * empty value means no new cover was uploaded, so the existing cover is sent instead.
     */
    public String mCoverUploadedUrl;
    /**
     * True from the moment a crop result arrives until the cover upload succeeds or fails.
     */
    public boolean mIsCoverUploading = false;
    /**
     * Series being edited, assigned in setPreach; the draft, edit and navigation paths read its
     * stream id and data from here.
     */
    private Preach mPreach;
    /**
     * Any value other than 1 is treated as editing: it changes the submit branch, the button label
     * and the time switch.
     */
    public int pageFrom = 1;//来源界面：1=创建系列宣讲
    public ObservableBoolean timeVisiable = new ObservableBoolean(true);//是否可以调节宣讲时间

    //以下为原始系列宣讲数据
    public String oldTitle;
    public String oldCover;
    public String oldDescription;
    public String oldTag;

    /**
     * replayCommand stores the negation of the switch value it receives, while setPreach loads
     * mPreach.isReplay() directly.
     */
    public ObservableBoolean noReplay = new ObservableBoolean();//是否生成回放视频

    public OrderPreachsViewModel(Context context, OrderCourseCallback callback) {
        super(context, callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Messager Token_CourseDescription : 从RichEditor 返回带回的 宣讲描述
        Messager.getDefault().register(this, "Token_CourseDescription", String.class, (courseDescription) -> {
            if (courseDescription != null) {
                descriptionField.set(courseDescription);
            }
        });

        // Tags are requested once at creation so the type picker usually has options by the time
        // the user opens it.
        getTags();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //裁剪后返回的结果 cropResultCommand
    private final ResponseCommand<String> cropResultCommand = boxUri -> {
        handleCropResult(boxUri);
    };

    //选择封面：拍照或相册，按16:9裁剪
    public ReplyCommand coverCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        // Both sheet items ask the callback for a 16:9 crop; the first argument is true for the
        // camera and false for the gallery.
        new ActionSheetDialog(mContext)
                .builder()
                .setCanceledOnTouchOutside(true)
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_camera), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (mCallback != null) {
                            mCallback.requestCropPic(true, 16, 9, cropResultCommand);
                        }
                    }
                })
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_gallery), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (mCallback != null) {
                            mCallback.requestCropPic(false, 16, 9, cropResultCommand);
                        }
                    }
                }).show();
    };

    //处理裁剪结果
    protected void handleCropResult(String uri) {
        // The local URI is shown at once as a preview, and the uploading flag is raised before any
        // network call so submit is blocked during the upload.
        coverField.set(uri);
        mIsCoverUploading = true;
        File file = ResourceUtils.uri2File(uri);
        // Step one of the upload fetches the OSS policy and signature; if this request fails, the
        // flag is cleared and the upload stops there.
        addDispose(ApiEngine.getInstance().api_upload_GET()
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    SingleResult<OSS> singleResult = JsonUtils.parseObject(response, new TypeToken<SingleResult<OSS>>() {
                    }.getType());
                    OSS oss = singleResult.getData();
                    finalUploadAvatar(file, oss);
                }, throwable -> {
                    mIsCoverUploading = false;
                    handleError(throwable);
                }));
    }

    //上传系列宣讲封面图片
    private void finalUploadAvatar(File file, OSS oss) {
        // The form carries the OSS policy fields. The object key is startsWith + saveName: for
        // example, startsWith "cover/" and saveName "a.png" give the key "cover/a.png", and the
        // stored URL becomes host + "/cover/a.png".
        RequestBody fbody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", oss.OSSAccessKeyId)
                .addFormDataPart("policy", oss.policy)
                .addFormDataPart("signature", oss.signature)
                .addFormDataPart("key", oss.startsWith + oss.saveName)
                .addFormDataPart("success_action_status", String.valueOf(200))
                .addFormDataPart("file", oss.saveName, fbody)
                .build();

        addDispose(ApiEngine.getInstance().oss_POST(oss.host, multipartBody)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    mCoverUploadedUrl = oss.host + "/" + oss.startsWith + oss.saveName;
                    // The flag is cleared here after the POST succeeds, or in the error handlers
                    // if a request fails; until then submit refuses to proceed.
                    mIsCoverUploading = false;
                    if (TextUtils.isEmpty(mCoverUploadedUrl)) {
                        ToastUtils.show("上传系列宣讲封面失败");
                    } else {
                        ToastUtils.show("系列宣讲封面上传成功");
                    }

                }, throwable -> {
                    mIsCoverUploading = false;
                    handleError(throwable);
                }));
    }

    //左上角返回箭头的命令 backCommand
    public ReplyCommand backCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        if (isUserModifiedPreach()) {
            //询问是否保存草稿
            new ActionSheetDialog(mContext)
                    .builder()
                    .setTitle(mContext.getString(R.string.str_hint_discardunsavedchanges))//是否放弃未保存的修改?
                    .addSheetItem("保存", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Saving a draft needs the stream id of mPreach, so this branch relies
                            // on setPreach having been called.
                            putDraft(mPreach.getStreamId());
                        }
                    })
                    .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_abandonappointment), ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            finishPage();
                        }
                    }).show();
        } else {
            finishPage();
        }
    };

    //返回处理 handleBack
    @Override
    public boolean handleBack() {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        if (isUserModifiedPreach()) {
            //询问是否保存草稿
            new ActionSheetDialog(mContext)
                    .builder()
                    .setTitle(mContext.getString(R.string.str_hint_discardunsavedchanges))//是否放弃未保存的修改?
                    .addSheetItem("保存", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            putDraft(mPreach.getStreamId());
                        }
                    })
                    .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_abandonappointment), ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            finishPage();
                        }
                    }).show();
        } else {
            finishPage();
        }
        return true;
    }

    //保存为草稿
    private void putDraft(String streamId) {
        showLoading();
        addDispose(ApiEngine.getInstance().preachseries_draft_PUT(streamId, "draft")
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    finishPage();
                }, this::handleError));
    }

    //提交系列宣讲信息 submitCommand
    public ReplyCommand submitCommand = () -> {

        KeyBoardUtil.KeyBoardCancel(getActivity());

        String cover = coverField.get();
        if (TextUtils.isEmpty(cover)) {
            ToastUtils.show("请上传系列宣讲封面");
            return;
        }

        // Checked after the cover test: a chosen cover that is still uploading has no final URL
        // yet, so submitting is refused until the flag clears.
        if (mIsCoverUploading) {
            ToastUtils.show("正在上传系列宣讲封面,请稍等");
            return;
        }

        // The title is trimmed before its length is checked, e.g. "  a " becomes "a", whose length
        // 1 is rejected.
        String title = titleField.get();
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
        }
        if (TextUtils.isEmpty(title) || title.length() < 2) {
            ToastUtils.show("请填写系列宣讲名称,长度为2到32位");
            return;
        }

        String description = descriptionField.get();
        // The description is not trimmed, so spaces count toward its minimum of 2 characters.
        if (TextUtils.isEmpty(description) || description.length() < 2) {
            ToastUtils.show("请填写系列宣讲描述,2字以上");
            return;
        }



        OrderPreachCreateItem preachCreateItem = new OrderPreachCreateItem();

        preachCreateItem.setTitle(title)
                .setThumbnailUrl(mCoverUploadedUrl)
                .setDescription(description)
                .setSeries("serParent");

        // The type is only sent when a tag has been chosen in the picker.
        if (!TextUtils.isEmpty(this.typeField.get())) {
            preachCreateItem.setType(this.typeField.get());
        }

        if (pageFrom == 1) {//创建系列宣讲
            createParentPreach(preachCreateItem);
        } else {//更新系列宣讲信息
            // In edit mode with no changes, no request is sent and the existing series is passed
            // straight to the next page.
            if (!isUserModifiedPreach()) {
                goSubPreachPage(mPreach);
                return;
            }

            if (mPreach != null) {
                // Without a new upload, the cover field still holds the series' existing thumbnail
                // URL from setPreach, so that value is sent.
                if (TextUtils.isEmpty(mCoverUploadedUrl)) {
                    preachCreateItem.setThumbnailUrl(cover);
                }
                editParentPreach(mPreach.getStreamId(), preachCreateItem);
            } else {
                ToastUtils.show("无效操作");
            }
        }
    };

    //是否生成回放
    public ResponseCommand<Boolean> replayCommand = (v) -> {
        // The stored flag is the opposite of the switch state, e.g. a switch value of true sets
        // noReplay to false.
        KeyBoardUtil.KeyBoardCancel(getActivity());
        noReplay.set(!v);
    };

    //创建系列宣讲
    private void createParentPreach(OrderPreachCreateItem item) {
        showLoading();
        // The create item is serialized to JSON and posted as the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(item));
        addDispose(ApiEngine.getInstance().preach_create_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();
                    SingleResult<Preach> singleResult = JsonUtils.parseObject(response, new TypeToken<SingleResult<Preach>>() {
                    }.getType());

                    // A nonzero code shows the server message; a zero code with no data is also
                    // reported as a failure.
                    if (singleResult.getCode() != 0) {
                        ToastUtils.show(singleResult.getMsg());
                    } else {
                        Preach result = singleResult.getData();
                        if (result == null) {
                            ToastUtils.show("系列宣讲创建失败");
                        } else {
                            ToastUtils.show("系列宣讲创建成功");
                            // The series returned by the server is passed on, so the next page
                            // gets the newly created series.
                            goSubPreachPage(result);//更改页面
                        }
                    }
                }, this::handleError));
    }

    //编辑系列宣讲信息，更新
    private void editParentPreach(String stremId, OrderPreachCreateItem item) {
        showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(item));
        addDispose(ApiEngine.getInstance().preach_edit_PUT(stremId, "baseInfo", body)
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    dismissLoading();

                    // The edit reply is read as a MessageInfo. On success, the local mPreach is
                    // updated with the submitted values so the next page shows them; on failure,
                    // the error is shown and the page closes.
                    MessageInfo info = JsonUtils.parseObject(response, MessageInfo.class);
                    int code = info.getCode();
                    if (code == 0) {
                        ToastUtils.show(R.string.str_hint_update_success);
                        mPreach.setTitle(item.getTitle()).setThumbnailUrl(item.getThumbnailUrl()).setDescription(item.getDescription());
                        goSubPreachPage(mPreach);
                    } else {
                        ToastUtils.show(mContext.getString(R.string.str_hint_update_failed) + ":" + info.getMsg());
                        finishPage();
                    }
                }, this::handleError));
    }

    //判断基本信息是否被修改
    public boolean isUserModifiedPreach() {
        String newTitle = titleField.get();

        if ((oldTitle == null && newTitle != null) || (oldTitle != null && newTitle == null)) {
            return true;
        }

        if (oldTitle != null && newTitle != null && (oldTitle.length() != newTitle.length() || !oldTitle.contentEquals(newTitle))) {
            return true;
        }

        String newCover = coverField.get();

        if ((oldCover == null && newCover != null) || (oldCover != null && newCover == null)) {
            return true;
        }

        if (oldCover != null && newCover != null && (oldCover.length() != newCover.length() || !oldCover.contentEquals(newCover))) {
            return true;
        }

        String newDescrip = descriptionField.get();

        if ((oldDescription == null && newDescrip != null) || (oldDescription != null && newDescrip == null)) {
            return true;
        }

        if (oldDescription != null && newDescrip != null && (oldDescription.length() != newDescrip.length() || !oldDescription.contentEquals(newDescrip))) {
            return true;
        }

        String newTags = typeField.get();

        // The tag counts as changed only when both the old and new values are non-null and differ;
        // for example, an old tag of null with a newly picked "科技" returns false.
        return oldTag != null && newTags != null && (oldTag.length() != newTags.length() || !oldTag.contentEquals(newTags));
    }


    //跳转到系列宣讲界面
    public void goSubPreachPage(Preach preach) {
        // Passes the series, the source key and a fixed mFromPage of 3 to the sub-series page.
        ARouter.getInstance().build("/ui/SubPreach")
                .withParcelable("preach", preach)
                .withInt("from", pageFrom)
                .withInt("mFromPage", 3)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation(mContext);
    }

    //打开描述界面
    public ReplyCommand descriptionCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        // The current description is sent to the editor; the edited text comes back through the
        // Messager token registered in onCreate.
        ARouter.getInstance().build("/ui/RichEditor")
                .withString("CONTENT_PARAM", descriptionField.get())
                .withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
    };


    //系列宣讲类型选择框
    private OptionsPickerView mTypePickerView;
    /**
     * Filled by getTags; it is the only data source for the type picker.
     */
    private List<String> options1Items = new ArrayList<>();
    public ObservableField<String> typeField = new ObservableField<>();

    //系列宣讲类型
    public ReplyCommand typeCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        showTypePicker();
    };

    //展示系列宣讲类型选择框
    private void showTypePicker() {
        // The picker is built once, on first use, and reused afterwards; the selection listener
        // writes the chosen tag into typeField.
        if (mTypePickerView == null) {
            mTypePickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (options1 >= options1Items.size()) {
                        return;
                    }
                    String tx = options1Items.get(options1);
                    typeField.set(tx);
                }
            }).setSubmitColor(mContext.getResources().getColor(R.color.cl_title))//确定按钮文字颜色
                    .setCancelColor(mContext.getResources().getColor(R.color.cl_title))//取消按钮文字颜色
                    .setDividerColor(R.color.cl_e7e7e7)
                    .setTitleText("请选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(16)
                    .isDialog(false)//是否显示为对话框样式
                    .setOutSideCancelable(true)//点击外面取消
                    .build();
        }

        // The list is handed to the picker on every show, so tags that arrived after the picker
        // was built still appear.
        mTypePickerView.setPicker(options1Items);
        mTypePickerView.show();
    }

    //获取宣讲系列的tag
    private void getTags() {
        addDispose(ApiEngine.getInstance().api_tag_list_GET()
                .compose(SimpleTransformer.create())
                .subscribe(response -> {
                    SingleResult<String[]> singleResult = JsonUtils.parseObject(response, new TypeToken<SingleResult<String[]>>() {
                    }.getType());
                    // Tags are appended only when the response code is 0.
                    if (singleResult.getCode() == 0) {
                        String[] tags = singleResult.getData();
                        for (String tag : tags) {
                            options1Items.add(tag);
                        }
                    }
                }, this::handleError));
    }


    //设置传过来的宣讲,from就是来源页面Key
    public void setPreach(Preach preach, int from) {
        // Fills the fields and the old* snapshot from the same series, so isUserModifiedPreach
        // starts out false until the user edits something.
        mPreach = preach;
        pageFrom = from;

        coverField.set(mPreach.getThumbnailUrl());

        titleField.set(mPreach.getTitle());

        descriptionField.set(mPreach.getDescription());

        // In edit mode the time switch is hidden and the submit button reads "保存并继续"; otherwise
        // the label stays "下一步".
        if (pageFrom != 1) {
            timeVisiable.set(false);
            submitField.set("保存并继续");
        } else {
            timeVisiable.set(true);
        }

        typeField.set(mPreach.getTag());

        oldTitle = mPreach.getTitle();
        oldCover = mPreach.getThumbnailUrl();
        oldDescription = mPreach.getDescription();
        oldTag = mPreach.getTag();
        noReplay.set(mPreach.isReplay());

    }
}
