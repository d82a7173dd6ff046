/*
 * Backs a rich-text editor screen. The back and done actions ask the callback for the current
 * editor content, strip paragraph tags and one trailing newline, and compare the result with the
 * content passed to the constructor. Done needs at least two characters and broadcasts the text
 * through Messager. Back asks for confirmation before discarding a change. Adding an image runs as
 * a chain: addMediaCommand asks the callback to crop from camera or gallery, realFileUpload
 * compresses the file off the main thread, handleImageFile fetches upload credentials, and
 * finalUploadAvatar posts a multipart form and reports progress, success or failure through the
 * supplied commands.
 */
package tv.torridex.recruit.ui.activity.editor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.iosdialog.AlertDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.oss.OSS;
import tv.torridex.recruit.callback.RichEditorCallback;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.String2ParamCommand;
import tv.torridex.recruit.common.command.StringFloatParamCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.KeyBoardUtil;
import tv.torridex.recruit.common.util.ResourceUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.data.http.upload.ProgressRequestBody;

public class RichEditorViewModel extends ActivityViewModel<RichEditorCallback> {

    /**
     * Content the editor opened with; it is the baseline for deciding whether to confirm exit or
     * broadcast a change.
     */
    private String mContent;

    public RichEditorViewModel(Context context, RichEditorCallback richEditorCallback, String content) {
        super(context, richEditorCallback);
        mContent = content;
    }

    /**
     * Returns true so the back press is consumed at once. The page itself closes later, inside the
     * content listener, so closing depends on requestContent calling that listener.
     */
    @Override
    public boolean handleBack() {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        mCallback.requestContent(content -> {

            CharSequence newContent = content;
            // Drops exactly one trailing newline, so "abc\n" from the editor compares equal to a
            // stored "abc".
            if (newContent != null && newContent.toString().endsWith("\n")) {
                newContent = newContent.subSequence(0, newContent.length() - 1);
            }
            // Removes literal <p> and </p> tags so only text changes count; for example
            // "<p>Hi</p>" becomes "Hi".
            String newPureContent = newContent.toString().replaceAll("\\<p>|</p>", "");
            String oldPureContent = !TextUtils.isEmpty(mContent) ? mContent.toString().replaceAll("\\<p>|</p>", "") : "";
            // Unchanged content closes the page without asking.
            if (newPureContent == null || newPureContent.equals(oldPureContent)) {
                finishPage();
            } else {
                // A change leads to a confirmation dialog. Exit closes the page, and cancel leaves
                // the editor open with its content.
                if (!TextUtils.isEmpty(newPureContent) || !TextUtils.isEmpty(oldPureContent)) {
                    new AlertDialog(mContext).builder().setTitle(mContext.getString(R.string.str_hint_coursenotsaved))
                            .setMsg(mContext.getString(R.string.str_hint_discardunsavedchanges))
                            .setPositiveButton(mContext.getString(R.string.str_label_exit), view -> {
                                // The upload flag lives on RichEditorManager, not this instance,
                                // and doneCommand refuses to finish while it is true, so exiting
                                // resets it.
                                RichEditorManager.setsIsImageUploading(false);
                                finishPage();
                            }).setNegativeButton(mContext.getString(R.string.str_label_cancel), view -> {
                    }).show();
                } else {
                    finishPage();
                }
            }

        });
        return true;
    }

    /**完成动作*/
    public ReplyCommand doneCommand = () -> {
        // Finishing is blocked while RichEditorManager marks an image upload in progress; the flag
        // is set in handleImageFile.
        if (RichEditorManager.issIsImageUploading()) {
            ToastUtils.show(mContext.getString(R.string.alert_action_while_uploading));
            return;
        }
        KeyBoardUtil.KeyBoardCancel(getActivity());
        mCallback.requestContent(content -> {/*当字数>=2字时才可以编辑完成并可以保存*/
            CharSequence newContent = content;
            if (newContent != null && newContent.toString().endsWith("\n")) {
                newContent = newContent.subSequence(0, newContent.length() - 1);
            }
            String newPureContent = newContent.toString().replaceAll("\\<p>|</p>", "");
            // Length is measured after tags and the trailing newline are removed. For example,
            // "<p>a</p>" leaves "a", length 1, and is rejected.
            if (TextUtils.isEmpty(newPureContent) || newPureContent.length() < 2) {
                ToastUtils.show("内容要在2个字以上");
            } else {
                // Sends the text, tags kept, under the "Token_CourseDescription" key unless it
                // equals the original content; the page closes either way.
                if (!newContent.equals(mContent)) {
                    Messager.getDefault().send(newContent.toString(), "Token_CourseDescription");
                }
                finishPage();
            }
        });
    };

    /**
     * Same flow as handleBack, except that every newline is removed from both sides, so edits that
     * only add or remove line breaks count as unchanged.
     */
    public ReplyCommand backCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        mCallback.requestContent(content -> {

            CharSequence newContent = content;
            if (newContent != null && newContent.toString().endsWith("\n")) {
                newContent = newContent.subSequence(0, newContent.length() - 1);
            }
            String newPureContent = newContent.toString().replaceAll("\\<p>|</p>", "");
            newPureContent = newPureContent.replaceAll("\n", "");
            String oldPureContent = !TextUtils.isEmpty(mContent) ? mContent.toString().replaceAll("\\<p>|</p>", "") : "";
            oldPureContent = oldPureContent.replaceAll("\n", "");
            if (newPureContent == null || newPureContent.equals(oldPureContent)) {
                finishPage();
            } else {
                if (!TextUtils.isEmpty(newPureContent) || !TextUtils.isEmpty(oldPureContent)) {
                    new AlertDialog(mContext).builder().setTitle(mContext.getString(R.string.str_hint_coursenotsaved))
                            .setMsg(mContext.getString(R.string.str_hint_discardunsavedchanges))
                            .setPositiveButton(mContext.getString(R.string.str_label_exit), view -> {
                                RichEditorManager.setsIsImageUploading(false);
                                finishPage();
                            }).setNegativeButton(mContext.getString(R.string.str_label_cancel), view -> {
                    }).show();
                } else {
                    finishPage();
                }
            }

        });
    };

    /**
     * The boolean passed to requestCropPic is true for the camera item and false for the gallery
     * item.
     */
    public ReplyCommand addMediaCommand = () -> {
        KeyBoardUtil.KeyBoardCancel(getActivity());
        new ActionSheetDialog(mContext).builder().setTitle("添加图片")
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_camera),
                        ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            if (mCallback != null) {
                                mCallback.requestCropPic(true);
                            }
                        })
                .addSheetItem(AppApplication.getAppContext().getString(R.string.str_label_crop_gallery),
                        ActionSheetDialog.SheetItemColor.Red,
                        which -> {
                            if (mCallback != null) {
                                mCallback.requestCropPic(false);
                            }
                        })
                .show();
    };

    /**
     * 图片上传实现体.
     */
    public void realFileUpload(String cropPath, String originPath,
                               String2ParamCommand successFunc,
                               String2ParamCommand failFunc,
                               StringFloatParamCommand progressFunc) {
        // When no file exists at originPath, nothing happens, not even failFunc. The original
        // file, not the crop, is compressed and uploaded; cropPath only labels the image in the
        // success and failure callbacks.
        File uploadFile = ResourceUtils.uri2File(originPath);
        if (uploadFile.exists()) {
            addDispose(Flowable.just(uploadFile)
                    .observeOn(Schedulers.io())
                    .map(new Function<File, File>() {
                        @Override
                        public File apply(File mFile) throws Exception {
                            // Luban compresses on the io scheduler and leaves files under 100 KB
                            // alone (ignoreBy); the first file of its result list is used.
                            return Luban.with(mContext).load(mFile).ignoreBy(100).get().get(0);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> failFunc.execute(cropPath, originPath))
                    .onErrorResumeNext(subscriber -> {
                        // After failFunc has reported a compression error, this resume source
                        // emits nothing to its subscriber, so handleImageFile is not reached.
                        Observable.empty();
                    })
                    .subscribe(targetFile ->
                            handleImageFile(cropPath, originPath, successFunc, failFunc, progressFunc, targetFile)));
        }
    }

    /**
     * Sets the upload-in-progress flag, then requests upload policy data. The JSON reply is parsed
     * into SingleResult<OSS>, and its data goes to finalUploadAvatar. A request error calls
     * failFunc with both paths and passes the error to handleError.
     */
    private void handleImageFile (String imagePath, String originPath,
                                     String2ParamCommand successFunc,
                                     String2ParamCommand failFunc,
                                     StringFloatParamCommand progressFunc,
                                     File targetFile) {
        RichEditorManager.setsIsImageUploading(true);
        addDispose(ApiEngine.getInstance().api_upload_GET()
                .compose(SimpleTransformer.create())
                .subscribe(jsonOss -> {
                    SingleResult<OSS> singleResult = JsonUtils.parseObject(jsonOss,
                            new TypeToken<SingleResult<OSS>>() {
                            }.getType());
                    finalUploadAvatar(targetFile, singleResult.getData(), imagePath, originPath,
                            successFunc, failFunc, progressFunc);
                }, throwable -> {
                    failFunc.execute(imagePath, originPath);
                    handleError(throwable);
                }));
    }

    private void finalUploadAvatar(File file, OSS ossData, String imagePath, String originPath,
                                   String2ParamCommand successFunc,
                                   String2ParamCommand failFunc,
                                   StringFloatParamCommand progressFunc) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        ProgressRequestBody body = new ProgressRequestBody(fileBody, (current, total) -> {
            // Progress as a fraction from 0 to 1; for example, 51200 of 204800 bytes sent gives
            // 0.25.
            float reallyRate = (float) current * 1.0f / (float) total;
            progressFunc.execute(imagePath, reallyRate);
        });

        // Builds a signed form POST. The object key joins the startsWith prefix and saveName, and
        // the file part, wrapped for progress reporting, comes after the other fields.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", ossData.OSSAccessKeyId)
                .addFormDataPart("policy", ossData.policy)
                .addFormDataPart("signature", ossData.signature)

                .addFormDataPart("key", ossData.startsWith + ossData.saveName)

                .addFormDataPart("success_action_status", String.valueOf(200))
                .addFormDataPart("file", ossData.saveName, body)
                .build();

        addDispose(ApiEngine.getInstance().oss_POST(ossData.host, requestBody)
                .compose(SimpleTransformer.create())
                .subscribe(jsonString -> {
                    // The public URL is rebuilt from host and key instead of being read from the
                    // response. For example, host H, prefix img/ and name a.png give H/img/a.png.
                    String url = ossData.host + "/" + ossData.startsWith + ossData.saveName;
                    successFunc.execute(imagePath, url);
                }, throwable -> {
                    failFunc.execute(imagePath, originPath);
                    handleError(throwable);
                }));
    }
}
