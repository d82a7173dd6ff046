/*
 * Backs a screen that creates or edits a rich-text article with a title, a 16:9 cover image and
 * body content, and exposes bound fields and click commands to the view. Body content is never
 * held here: each check-and-act path asks the callback for it through requestContent and does its
 * work inside the reply. Images go up in two steps: a GET for upload credentials, then a multipart
 * POST to the storage host those credentials name, and the public link is built from host, prefix
 * and save name. Cover uploads are tracked in mIsCoverUploading and body images in the shared flag
 * in RichEditorManager, and both flags block leaving and previewing. pageFrom decides whether a
 * draft is created or an existing article, supplied through setMultiText, is edited.
 */
package tv.torridex.recruit.ui.activity.multiText;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.bean.MessageInfo;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.multitext.MultiTextCreateItem;
import tv.torridex.recruit.bean.multitext.MultiTextItem;
import tv.torridex.recruit.bean.oss.OSS;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.command.String2ParamCommand;
import tv.torridex.recruit.common.command.StringFloatParamCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.ResourceUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.data.http.upload.ProgressRequestBody;
import tv.torridex.recruit.ui.activity.editor.RichEditorManager;

public class CreateMultiTextViewModel extends ActivityViewModel<CreateMultiTextCallback> {
    /**
     * Request codes handed to requestCropPic to tell a cover crop (1) from a body-image crop (2);
     * the result itself always comes back through cropResultCommand.
     */
    public static final int Code_Cover = 0x01;
    public static final int Code_Multi = 0x02;
    /**
     * Two-way bound to the title and cover views; coverField holds a remote URL after
     * setMultiText, or a local file path right after a crop.
     */
    public ObservableField<String> titleField = new ObservableField<>();
    public ObservableField<String> coverField = new ObservableField<>();
    /**
     * Set only when a cover upload succeeds; it takes priority over coverField when a draft is
     * saved and in edit-mode preview.
     */
    public String mCoverUploadedUrl;//已上传的封面地址
    public boolean mIsCoverUploading = false;//标记是否正在上传封面
    private MultiTextItem mMultiText;
    /**
     * Editor content when the screen opened; leaving compares the current content against it with
     * equals to decide whether to offer saving.
     */
    private String mContent;
    /**
     * 0 means a new article, so drafts are created; any other value means an existing one, so
     * drafts are edited by mMultiText's id.
     */
    public int pageFrom = 0;

    public CreateMultiTextViewModel(Context mContext, CreateMultiTextCallback mCallback, String mContent) {
        super(mContext, mCallback);
        this.mContent = mContent;
    }

    /**
     * Must be called with a non-null item before saving or previewing when pageFrom is not 0,
     * since those paths read its id; an empty title or cover on the item leaves the bound field as
     * it was.
     */
    public void setMultiText(MultiTextItem multiText, int FromPage) {
        this.mMultiText = multiText;
        pageFrom = FromPage;
        if (!TextUtils.isEmpty(mMultiText.getTitle())) {
            titleField.set(mMultiText.getTitle());
        }
        if (!TextUtils.isEmpty(mMultiText.getCoverUrl())) {
            coverField.set(mMultiText.getCoverUrl());
        }
    }


    //点击返回键
    @Override
    public boolean handleBack() {
        // Always returns true, so the system back press is consumed; whether the page really
        // closes is decided later, when the callback delivers the content.
        KeyBoardUtil.KeyBoardCancel(getActivity());
        mCallback.requestContent(new ResponseCommand<CharSequence>() {
            @Override
            public void accept(CharSequence data) {
                // Nothing entered at all closes without a prompt, ahead of every title and upload
                // check, so an untouched screen can always be left.
                if (TextUtils.isEmpty(coverField.get()) && TextUtils.isEmpty(titleField.get()) && TextUtils.isEmpty(data.toString())) {
                    finishPage();
                    return;
                }
                String title = titleField.get();
                // Only a minimum of two characters is checked, on the untrimmed title; for example
                // "a" stops the exit with a toast.
                if (TextUtils.isEmpty(title) || (title.length() < 2)) {
                    ToastUtils.show("请填写图文名称,长度为2到32位");
                    return;
                }
                // Leaving is refused while the cover or any body image is still uploading, so a
                // draft is not built from an upload still in flight.
                if (mIsCoverUploading) {
                    ToastUtils.show("正在上传图文封面,请稍等");
                    return;
                }
                if (RichEditorManager.issIsImageUploading()) {
                    ToastUtils.show(mContext.getString(R.string.alert_action_while_uploading));
                    return;
                }
                // Only content that differs from what the screen opened with offers the
                // save-or-discard sheet; equal content closes directly.
                if ((data != null) && !data.equals(mContent)) {
                    new ActionSheetDialog(mContext)
                            .builder()
                            .setTitle(mContext.getString(R.string.str_hint_coursenotsaved))
                            .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_store2draft),
                                    ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Draft status is fixed to "edit". The cover prefers
                                            // the freshly uploaded URL, then whatever coverField
                                            // shows, then an empty string, so the cover value in
                                            // the request is never null.
                                            MultiTextCreateItem item = new MultiTextCreateItem();
                                            item.setTitle(title).setContent(data.toString()).setStatus("edit");
                                            if (mCoverUploadedUrl != null) {
                                                item.setCoverUrl(mCoverUploadedUrl);
                                            } else {
                                                if (!TextUtils.isEmpty(coverField.get())) {
                                                    item.setCoverUrl(coverField.get());
                                                } else {
                                                    item.setCoverUrl("");
                                                }
                                            }
                                            // A new article creates a draft; an opened one updates
                                            // its draft by id.
                                            if (pageFrom == 0) {
                                                createDraftMultiText(item);
                                            } else {
                                                editDraftMultiText(item);
                                            }
                                        }
                                    }
                            )
                            .addSheetItem(AppApplication.getAppContext()
                                            .getString(R.string.str_label_abandonstore),
                                    ActionSheetDialog.SheetItemColor.Red,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Discarding clears the shared image-upload flag so
                                            // the next editor session does not start blocked.
                                            RichEditorManager.setsIsImageUploading(false);
                                            finishPage();
                                        }
                                    }
                            )
                            .show();
                } else {
                    finishPage();
                }
            }
        });

        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any sender of "MultiTextFinish", including a successful draft save in this class, closes
        // this page.
        Messager.getDefault().register(this, "MultiTextFinish", () -> finishPage());
    }

    //点击添加图片
    public ReplyCommand addMediaCommand = () -> {
        // Offers a crop from camera or gallery at a 16:9 aspect; the camera-labelled item passes
        // true and the gallery one false, and both are tagged Code_Multi.
        KeyBoardUtil.KeyBoardCancel(getActivity());
        new ActionSheetDialog(mContext).builder()
                .setTitle("添加图片")
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_camera),
                        ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            if (mCallback != null)
                                mCallback.requestCropPic(true, 16, 9, this.cropResultCommand, Code_Multi);
                        })
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_gallery),
                        ActionSheetDialog.SheetItemColor.Red,
                        which -> {
                            if (mCallback != null)
                                mCallback.requestCropPic(false, 16, 9, this.cropResultCommand, Code_Multi);
                        })
                .show();
    };

    /**
     * Shared by both crop sheets: every crop result, whichever command started it, goes to
     * handleCropResult and becomes the new cover.
     */
    public final ResponseCommand<String> cropResultCommand = new ResponseCommand<String>() {
        @Override
        public void accept(String filePath) {
            handleCropResult(filePath);
        }
    };

    /**
     * Same flow as handleBack, bound to the on-screen back button rather than the system key.
     */
    public ReplyCommand backCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        mCallback.requestContent(new ResponseCommand<CharSequence>() {
            @Override
            public void accept(CharSequence data) {

                if (TextUtils.isEmpty(coverField.get()) && TextUtils.isEmpty(titleField.get()) && TextUtils.isEmpty(data.toString())) {
                    finishPage();
                    return;
                }
                String title = titleField.get();
                if (TextUtils.isEmpty(title) || (title.length() < 2)) {
                    ToastUtils.show("请填写图文名称,长度为2到32位");
                    return;
                }
                if (mIsCoverUploading) {
                    ToastUtils.show("正在上传图文封面,请稍等");
                    return;
                }
                if (RichEditorManager.issIsImageUploading()) {
                    ToastUtils.show(mContext.getString(R.string.alert_action_while_uploading));
                    return;
                }
                if ((data != null) && !data.equals(mContent)) {
                    new ActionSheetDialog(mContext)
                            .builder()
                            .setTitle(mContext.getString(R.string.str_hint_coursenotsaved))
                            .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_store2draft),
                                    ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            MultiTextCreateItem item = new MultiTextCreateItem();
                                            item.setTitle(title).setContent(data.toString()).setStatus("edit");
                                            if (mCoverUploadedUrl != null) {
                                                item.setCoverUrl(mCoverUploadedUrl);
                                            } else {
                                                if (!TextUtils.isEmpty(coverField.get())) {
                                                    item.setCoverUrl(coverField.get());
                                                } else {
                                                    item.setCoverUrl("");
                                                }
                                            }
                                            if (pageFrom == 0) {
                                                createDraftMultiText(item);
                                            } else {
                                                editDraftMultiText(item);
                                            }
                                        }
                                    }
                            )
                            .addSheetItem(AppApplication.getAppContext()
                                            .getString(R.string.str_label_abandonstore),
                                    ActionSheetDialog.SheetItemColor.Red,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            RichEditorManager.setsIsImageUploading(false);
                                            finishPage();
                                        }
                                    }
                            )
                            .show();
                } else {
                    finishPage();
                }
            }
        });
    };
    //编辑——预览
    public ReplyCommand previewCommand = () -> {
        // Checks run in a fixed order before the content is fetched: cover present, cover not
        // uploading, title present and at least two characters after trimming, no body image
        // uploading.
        KeyBoardUtil.KeyBoardCancel(getActivity());
        String cover = coverField.get();
        if (TextUtils.isEmpty(cover)) {
            ToastUtils.show("请上传图文封面");
            return;
        }

        if (mIsCoverUploading) {
            ToastUtils.show("正在上传图文封面,请稍等");
            return;
        }
        // Trimmed once here; for example "  a " becomes "a" and fails the length check below.
        final String title = titleField.get() == null ? null : titleField.get().trim();
        if (title == null || TextUtils.isEmpty(title)) {
            ToastUtils.show("请填写图文名称,长度为2到32位");
            return;
        }
        if (TextUtils.isEmpty(title.trim()) || (title.trim().length() < 2)) {
            ToastUtils.show("请填写图文名称,长度为2到32位");
            return;
        }
        if (RichEditorManager.issIsImageUploading()) {
            ToastUtils.show(mContext.getString(R.string.alert_action_while_uploading));
            return;
        }
        mCallback.requestContent(data -> {
            // Whitespace-only content counts as empty and stops the preview.
            if (TextUtils.isEmpty(data.toString().trim())) {
                ToastUtils.show("内容不能为空");
                return;
            }
            // A new article passes only the uploaded cover URL to the preview route; an existing
            // one falls back to coverField when nothing was uploaded this session, and also passes
            // the article id.
            if (pageFrom == 0) {
                ARouter.getInstance().build("/ui/PreViewMulti")
                        .withString("content", data.toString())
                        .withString("title", title)
                        .withString("cover", mCoverUploadedUrl)
                        .withInt("mFromPage", pageFrom)
                        .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                        .navigation();
            } else {
                String dest = (mCoverUploadedUrl == null || TextUtils.isEmpty(mCoverUploadedUrl)) ? cover : mCoverUploadedUrl;
                ARouter.getInstance().build("/ui/PreViewMulti")
                        .withString("content", data.toString())
                        .withString("title", title)
                        .withString("cover", dest)
                        .withString("articleId", mMultiText.getId())
                        .withInt("mFromPage", pageFrom)
                        .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                        .navigation();
            }
        });
    };

    //封面上传命令
    public ReplyCommand coverCommand = () -> {
        // Same sheet as addMediaCommand but tagged Code_Cover; the crop likewise ends in
        // handleCropResult.
        KeyBoardUtil.KeyBoardCancel(getActivity());
        new ActionSheetDialog(mContext).builder()
                .setTitle("添加图片")
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_camera),
                        ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            if (mCallback != null)
                                mCallback.requestCropPic(true, 16, 9, cropResultCommand, Code_Cover);
                        })
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_gallery),
                        ActionSheetDialog.SheetItemColor.Red,
                        which -> {
                            if (mCallback != null)
                                mCallback.requestCropPic(false, 16, 9, cropResultCommand, Code_Cover);
                        })
                .show();
    };

    public void createDraftMultiText(MultiTextCreateItem item) {
        // Sends the item as a JSON body. The reply is a JSON string parsed as MessageInfo, where
        // code 0 means saved: the finish message is broadcast and this page also finishes itself;
        // a non-zero code shows the server's message and keeps the page open.
        showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(item));
        addDispose(ApiEngine.getInstance()
                .multitext_create_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(data -> {
                    // The loading dialog is dismissed on this success path; errors go to
                    // handleError instead.
                    dismissLoading();
                    MessageInfo resultInfo = JsonUtils.parseObject(data, MessageInfo.class);
                    if (resultInfo.getCode() != 0) {
                        ToastUtils.show(resultInfo.getMsg());
                    } else {
                        ToastUtils.show("图文保存草稿成功");
                        Messager.getDefault().sendNoMsg("MultiTextFinish");
                        finishPage();
                    }
                }, this::handleError)
        );
    }

    public void editDraftMultiText(MultiTextCreateItem item) {
        // Sends a flat map rather than the item so that the article id from mMultiText can be
        // added; status is always "edit".
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("articleId", mMultiText.getId());
        queryParams.put("title", item.getTitle());
        queryParams.put("coverUrl", item.getCoverUrl());
        queryParams.put("content", item.getContent());
        queryParams.put("status", "edit");
        RequestBody body2 = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(queryParams));
        showLoading();
        addDispose(ApiEngine.getInstance()
                .multitext_edit_POST(body2)
                .compose(SimpleTransformer.create())
                .subscribe(data -> {
                    dismissLoading();
                    MessageInfo resultInfo = JsonUtils.parseObject(data, MessageInfo.class);
                    if (resultInfo.getCode() != 0) {
                        ToastUtils.show(resultInfo.getMsg());
                    } else {
                        ToastUtils.show("图文保存草稿成功");
                        Messager.getDefault().sendNoMsg("MultiTextFinish");
                        finishPage();
                    }
                }, this::handleError)
        );
    }

    //裁剪图片返回
    public void handleCropResult(String filePath) {
        // Shows the local crop at once, before its upload finishes.
        coverField.set(filePath);
        // Set before the credentials request, so back and preview are blocked while the cover
        // uploads. The upload finishing or failing clears it.
        mIsCoverUploading = true;
        // Converts the path string to a File for the multipart body.
        File file = ResourceUtils.uri2File(filePath);
        addDispose(ApiEngine.getInstance()
                .api_upload_GET()
                .compose(SimpleTransformer.create())
                .subscribe(data -> {
                    // The credentials reply is a SingleResult wrapping an OSS value whose access
                    // key id, policy, signature, host, key prefix and save name all feed
                    // finalUploadAvatar.
                    SingleResult<OSS> resp = JsonUtils.parseObject(data, new TypeToken<SingleResult<OSS>>() {
                    }.getType());
                    OSS ossV = resp.getData();
                    finalUploadAvatar(file, ossV);
                }, throwable -> {
                    // Clearing the flag on failure lets back and preview proceed instead of
                    // staying blocked.
                    mIsCoverUploading = false;
                    handleError(throwable);
                }));
    }

    private void finalUploadAvatar(File file, final OSS ossV) {
        // The storage key is prefix plus save name, and success_action_status asks the storage
        // host to answer a successful upload with 200; the file part comes after the policy
        // fields.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", ossV.OSSAccessKeyId)
                .addFormDataPart("policy", ossV.policy)
                .addFormDataPart("signature", ossV.signature)
                .addFormDataPart("key", ossV.startsWith + ossV.saveName)
                .addFormDataPart("success_action_status", String.valueOf(HttpURLConnection.HTTP_OK))
                .addFormDataPart("file", ossV.saveName, fileBody).build();

        addDispose(ApiEngine.getInstance()
                .oss_POST(ossV.host, requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(data -> {
                    dismissLoading();
                    // Worked example: host H, prefix P/ and save name N.png give H/P/N.png.
                    mCoverUploadedUrl = ossV.host + "/" + ossV.startsWith + ossV.saveName;
                    mIsCoverUploading = false;
                    if (TextUtils.isEmpty(mCoverUploadedUrl)) {
                        ToastUtils.show("上传图文封面失败");
                        return;
                    }
                    ToastUtils.show("图文封面上传成功");
                }, throwable -> {
                    // Upload failure clears the flag just as a credential failure does, so the
                    // screen is not left blocked.
                    mIsCoverUploading = false;
                    handleError(throwable);
                }));
    }

    //压缩图片后再上传
    public void realFileUpload(final String txt, final String mediaPath, final String2ParamCommand onMediaResultCmd, final String2ParamCommand onMediaFailCmd, final StringFloatParamCommand onMediaProgress) {
        // A path whose file does not exist is skipped silently: none of the three callbacks fires.
        File file = ResourceUtils.uri2File(mediaPath);
        if (file.exists()) {
            // Compression runs on the io scheduler, and the result returns to the main thread
            // before the upload starts.
            addDispose(Flowable.just(file)
                    .observeOn(Schedulers.io())
                    .map(new Function<File, File>() {
                        @Override
                        public File apply(File file) throws Exception {
                            // Luban leaves files at or under 100 KB uncompressed; get() returns
                            // one file per loaded input, so index 0 is this image.
                            return Luban.with(mContext)
                                    .load(file)
                                    .ignoreBy(100)
                                    .get().get(0);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> onMediaFailCmd.execute(txt, mediaPath))
                    .onErrorResumeNext(Flowable.<File>empty())
                    .subscribe(newFile -> handleImageFile(txt, mediaPath, onMediaResultCmd, onMediaFailCmd, onMediaProgress, newFile))
            );
        }
    }

    private void handleImageFile(String txt, String mediaPath, String2ParamCommand onMediaResultCmd, String2ParamCommand onMediaFailCmd, StringFloatParamCommand onMediaProgress, File newFile) {
        // Raises the shared flag that blocks leaving and previewing while body images upload.
        RichEditorManager.setsIsImageUploading(true);
        addDispose(ApiEngine.getInstance()
                .api_upload_GET()
                .compose(SimpleTransformer.create())
                .subscribe(data -> {
                    SingleResult<OSS> resp = JsonUtils.parseObject(data, new TypeToken<SingleResult<OSS>>() {
                    }.getType());
                    OSS ossV = resp.getData();
                    finalUploadAvatar(newFile, ossV, txt, mediaPath, onMediaResultCmd, onMediaFailCmd, onMediaProgress);
                }, throwable -> {
                    // A credential failure reports the original path, keyed by txt, so the caller
                    // can mark that image as failed.
                    onMediaFailCmd.execute(txt, mediaPath);
                    handleError(throwable);
                }));
    }

    private void finalUploadAvatar(File file, final OSS ossV, final String txt, final String mediaPath, final String2ParamCommand onMediaResultCmd, final String2ParamCommand onMediaFailCmd, final StringFloatParamCommand onMediaProgress) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // Progress is reported as a fraction keyed by txt; for example 512 of 2048 bytes sent
        // gives 0.25.
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileBody, (progress, total) -> onMediaProgress.execute(txt, progress * 1.0f / total));
        // Same form as the cover upload plus auto-orient set to 0; the file part carries the
        // progress-wrapped body.
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", ossV.OSSAccessKeyId)
                .addFormDataPart("policy", ossV.policy)
                .addFormDataPart("signature", ossV.signature)
                .addFormDataPart("key", ossV.startsWith + ossV.saveName)
                .addFormDataPart("success_action_status", String.valueOf(HttpURLConnection.HTTP_OK))
                .addFormDataPart("file", ossV.saveName, progressRequestBody)
                .addFormDataPart("auto-orient", String.valueOf(0)).build();

        addDispose(ApiEngine.getInstance()
                .oss_POST(ossV.host, requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(data -> {
                    // On success the public link, built as for the cover, goes to onMediaResultCmd
                    // keyed by txt; the cover fields are left untouched.
                    String link = ossV.host + "/" + ossV.startsWith + ossV.saveName;
                    onMediaResultCmd.execute(txt, link);
                }, throwable -> {
                    // Upload failure reports the local path, not a link.
                    onMediaFailCmd.execute(txt, mediaPath);
                    handleError(throwable);
                }));
    }

}
