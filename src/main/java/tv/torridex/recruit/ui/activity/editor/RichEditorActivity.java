/*
 * Hosts a rich-text editor fragment for writing content that includes images. It fills the
 * fragment's title, content and placeholders from intent extras, and lets the user add an image by
 * camera or by a single gallery pick. Each image is appended locally and then uploaded through the
 * view model. Upload results come back through three command objects that forward success, failure
 * and progress to the fragment on the UI thread; failed uploads are kept by local id so a tap can
 * retry them, and both outcomes clear the uploading flag in RichEditorManager. The fragment
 * reference is captured when it attaches, and requestContent reads the current content through an
 * Rx chain bound to the activity's lifecycle.
 */
package tv.torridex.recruit.ui.activity.editor;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.DragEvent;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.wordpress.android.editor.EditorFragmentAbstract;
import org.wordpress.android.editor.EditorMediaUploadListener;
import org.wordpress.android.editor.ImageSettingsDialogFragment;
import org.wordpress.android.util.AppLog;
import org.wordpress.android.util.helpers.MediaFile;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.callback.RichEditorCallback;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.command.String2ParamCommand;
import tv.torridex.recruit.common.command.StringFloatParamCommand;
import tv.torridex.recruit.common.util.CropImageUtils;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.common.util.loader.GlideImageLoader;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.databinding.ActRichEditorBinding;

/**
 * <pre>
 *     desc   : 富文本编辑器
 * </pre>
 */
@Route(path = "/ui/RichEditor")
public class RichEditorActivity extends AppActivity<RichEditorViewModel, ActRichEditorBinding>
        implements EditorFragmentAbstract.EditorFragmentListener,
        EditorFragmentAbstract.EditorDragAndDropListener,
        RichEditorCallback {
    //保存成草稿
    public static final String DRAFT_PARAM = "DRAFT_PARAM";
    /**
     * The title, placeholder and content keys here are intent extra names read when the editor
     * fragment initialises; CONTENT_PARAM is also the key injected into mContent.
     */
    public static final String TITLE_PARAM = "TITLE_PARAM";
    public static final String TITLE_PLACEHOLDER_PARAM = "TITLE_PLACEHOLDER_PARAM";
    public static final String CONTENT_PARAM = "CONTENT_PARAM";
    public static final String CONTENT_PLACEHOLDER_PARAM = "CONTENT_PLACEHOLDER_PARAM";
    public static final String EDITOR_PARAM = "EDITOR_PARAM";
    private static final int SELECT_IMAGE_MENU_POSITION = 0;
    private static final int SELECT_IMAGE_FAIL_MENU_POSITION = 1;
    private static final int SELECT_VIDEO_MENU_POSITION = 2;
    private static final int SELECT_VIDEO_FAIL_MENU_POSITION = 3;
    private static final int SELECT_IMAGE_SLOW_MENU_POSITION = 4;
    /**
     * Request code of the gallery picker started from requestCropPic. onActivityResult accepts
     * ImagePicker items only under this code.
     */
    public static final int ADD_MEDIA_ACTIVITY_REQUEST_CODE = 1111;
    public static final int ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE = 1112;
    public static final int ADD_MEDIA_SLOW_NETWORK_REQUEST_CODE = 1113;

    public static final int USE_NEW_EDITOR = 1;
    public static final int USE_LEGACY_EDITOR = 2;
    public static final String MEDIA_REMOTE_ID_SAMPLE = "123";//fake remote id
    /**
     * Set by the generated ARouter injector, which assigns the field directly from the
     * CONTENT_PARAM extra. The field therefore has to stay reachable within the package, and it is
     * only filled once inject runs in getViewModel.
     */
    @Autowired(name = CONTENT_PARAM)
    String mContent;

    /**
     * Null until onAttachFragment sees an EditorFragmentAbstract. requestContent checks for null;
     * the other callers assume the fragment is already attached.
     */
    private EditorFragmentAbstract mEditorFragment;
    /*请求失败的ids*/
    private Map<String, String> mFailedUploads = new HashMap<>();


    /**
     * The view model calls this when an upload finishes. It switches to the UI thread and hands
     * the fragment the remote URL under the local id. It then drops that id from the failed map
     * and clears the uploading flag. Every success reports the same fixed remote id.
     */
    final String2ParamCommand successCommand = (localId, remoteUrl) -> runOnUiThread(() -> {
        MediaFile mediaFile = new MediaFile();
        mediaFile.setMediaId(MEDIA_REMOTE_ID_SAMPLE);
        mediaFile.setFileURL(remoteUrl);
        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadSucceeded(localId, mediaFile);
        if (mFailedUploads.containsKey(localId)) mFailedUploads.remove(localId);
        RichEditorManager.setsIsImageUploading(false);
    });

    /**
     * On failure, the local id is mapped to the url passed in, which is what onMediaRetryClicked
     * resends. The fragment shows the tap-to-retry text, and the uploading flag is cleared just as
     * on success.
     */
    final String2ParamCommand failedCommand = (localId, url) -> runOnUiThread(() -> {
        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadFailed(localId, getString(R.string.tap_to_try_again));
        mFailedUploads.put(localId, url);
        ToastUtils.show("图片上传失败");
        //图片上传失败
        RichEditorManager.setsIsImageUploading(false);
    });

    /**
     * Forwards upload progress for a local id to the fragment, again on the UI thread.
     */
    final StringFloatParamCommand progressCommand = (localId, progress) -> runOnUiThread(() -> ((EditorMediaUploadListener) mEditorFragment).onMediaUploadProgress(localId, progress));

    @Override
    protected RichEditorViewModel getViewModel() {
        // inject has to run before the view model is built, because mContent, which the view model
        // receives, is only filled by it.
        ARouter.getInstance().inject(this);
        return new RichEditorViewModel(mContext, this, mContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_rich_editor;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);

        //配置ImagePicker
        ImagePicker imagePicker = ImagePicker.getInstance();
        // These settings shape the gallery path started by requestCropPic: one image, no camera
        // tile, and a crop to an 800 by 800 pixel rectangle frame.
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //是否显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the editor fragment is kept, so other attached fragments such as the image settings
        // dialog never replace the reference.
        if (fragment instanceof EditorFragmentAbstract) {
            mEditorFragment = (EditorFragmentAbstract) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the image settings dialog when it is showing under the
        // "image-settings" tag. Only otherwise does it leave the activity.
        Fragment imageSettingsDialog = getFragmentManager().findFragmentByTag("image-settings");
        if (imageSettingsDialog != null && imageSettingsDialog.isVisible()) {
            ((ImageSettingsDialogFragment) imageSettingsDialog).dismissFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop helper sees every result first and returns a path when it has one. Camera
        // results go no further than this helper call.
        String path = CropImageUtils.handleDefaultCropResult(this, requestCode, resultCode, data);
        if (CropImageUtils.REQUEST_CODE_CAMERA == requestCode) return;

        // A crop result is appended to the editor right away under a millisecond-timestamp id. The
        // upload is started with that same id, so the success, failure and progress callbacks
        // address the element just inserted.
        if (path != null && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Uri mediaUri = Uri.parse(path);
            MediaFile mediaFile = new MediaFile();
            String uploadId = String.valueOf(System.currentTimeMillis());
            mediaFile.setMediaId(uploadId);
            // The file is flagged as video when its URI text contains "video".
            mediaFile.setVideo(mediaUri.toString().contains("video"));            //add the uploading media file to the media library
            mEditorFragment.appendMediaFile(mediaFile, mediaUri.toString(), null);

            // The upload only starts when the fragment implements EditorMediaUploadListener,
            // because all three commands cast it to that type.
            if (mEditorFragment instanceof EditorMediaUploadListener) {
                mViewModel.realFileUpload(uploadId, mediaUri.toString(), successCommand, failedCommand, progressCommand);
            }

            return;
        }
        // For ImagePicker results, only the first selected item is used, which matches the select
        // limit of one set in initData. Any other request code, or null data, shows a no-data
        // toast instead.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加了图片
            if (data != null && requestCode == ADD_MEDIA_ACTIVITY_REQUEST_CODE) {
                // The picker returns its selection under the "extra_result_items" extra.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    Uri mediaUri = Uri.parse(images.get(0).path);
                    MediaFile mediaFile = new MediaFile();
                    String uploadId = String.valueOf(System.currentTimeMillis());
                    mediaFile.setMediaId(uploadId);
                    mediaFile.setVideo(mediaUri.toString().contains("video"));            //add the uploading media file to the media library
                    mEditorFragment.appendMediaFile(mediaFile, mediaUri.toString(), null);

                    if (mEditorFragment instanceof EditorMediaUploadListener) {
                        mViewModel.realFileUpload(uploadId, mediaUri.toString(), successCommand, failedCommand, progressCommand);
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        if (data == null) {
            return;
        }

    }

    @Override
    public void onAddMediaClicked() {

    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUris) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    /**
     * Only ids recorded by failedCommand are retried. The same local id and stored url are reused,
     * so the callbacks update the same element, and successCommand removes the entry again.
     */
    @Override
    public void onMediaRetryClicked(final String mediaId) {
        if (mFailedUploads.containsKey(mediaId)) {
            mViewModel.realFileUpload(mediaId, mFailedUploads.get(mediaId), successCommand, failedCommand, progressCommand);

        }
    }

    @Override
    public void onMediaUploadCancelClicked(String localMediaId, boolean isRetrying) {
        //由于我们不依赖于本地media Id的类型，所以这个无需callBack
    }

    @Override
    public void onVideoPressInfoRequested(String mediaId) {

    }

    @Override
    public String onAuthHeaderRequested(final String url) {
        return "";
    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {
        AppLog.d(AppLog.T.EDITOR, "Trackable event: " + event);
    }

    @Override
    public void onFocusChanged(Boolean aBoolean) {

    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {
    }

    @Override
    public void onEditorFragmentInitialized() {
        mEditorFragment.setFeaturedImageSupported(true);
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        mEditorFragment.setDebugModeEnabled(false);

        // Title and content are read straight from the intent extras; content uses the same
        // CONTENT_PARAM value that was injected into mContent. A missing extra gives null.
        String title = getIntent().getStringExtra(TITLE_PARAM);
        String content_paramStr = getIntent().getStringExtra(CONTENT_PARAM);
        /*通过外部传入是否是草稿*/
        boolean isNewDraft = getIntent().getBooleanExtra(DRAFT_PARAM, true);

        mEditorFragment.setTitle(title);
        mEditorFragment.setContent(content_paramStr);
        mEditorFragment.setTitlePlaceholder(getIntent().getStringExtra(TITLE_PLACEHOLDER_PARAM));

        //空格
        SpannableString spanRe = new SpannableString("  "+getResources().getText(R.string.str_hint_adddescription));
        // The placeholder text starts with two spaces. The ImageSpan below covers index 0 to 1, so
        // the first space is drawn as the pencil icon and the second leaves a gap before the hint
        // text.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_pencil);
        // An ImageSpan drawable needs bounds to be drawn; using the intrinsic size draws the icon
        // unscaled.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spanRe.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mEditorFragment.setContentPlaceholder(spanRe);
    }

    private void simulateFileUpload(final String mediaId, final String mediaUrl) {
        new Thread() {
            @Override
            public void run() {
                try {
                    float count = 0.1f;
                    while (count < 1.1) {
                        sleep(500);
                        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadProgress(mediaId, count);
                        count += 0.1;
                    }

                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setMediaId(MEDIA_REMOTE_ID_SAMPLE);
                    mediaFile.setFileURL(mediaUrl);
                    ((EditorMediaUploadListener) mEditorFragment).onMediaUploadSucceeded(mediaId, mediaFile);
                    if (mFailedUploads.containsKey(mediaId)) {
                        mFailedUploads.remove(mediaId);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void simulateFileUploadFail(final String mediaId, final String mediaUrl) {
        new Thread() {
            @Override
            public void run() {
                try {
                    float count = 0.1f;
                    while (count < 0.6) {
                        sleep(500);
                        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadProgress(mediaId, count);
                        count += 0.1;
                    }

                    ((EditorMediaUploadListener) mEditorFragment).onMediaUploadFailed(mediaId, getString(R.string.tap_to_try_again));
                    mFailedUploads.put(mediaId, mediaUrl);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void simulateSlowFileUpload(final String mediaId, final String mediaUrl) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // 先等待一段时间再开始上传
                    sleep(5000);
                    float count = 0.1f;
                    while (count < 1.1) {
                        sleep(2000);
                        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadProgress(mediaId, count);
                        count += 0.1;
                    }

                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setMediaId(MEDIA_REMOTE_ID_SAMPLE);
                    mediaFile.setFileURL(mediaUrl);
                    ((EditorMediaUploadListener) mEditorFragment).onMediaUploadSucceeded(mediaId, mediaFile);
                    if (mFailedUploads.containsKey(mediaId)) {
                        mFailedUploads.remove(mediaId);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void requestContent(ResponseCommand<CharSequence> pResponse) {
        // Without an attached fragment the method returns and pResponse is never called.
        if (mEditorFragment == null) return;
        try {
            // Reading the content inside an Observable routes it through bindToLifecycle, so the
            // subscription follows the activity's lifecycle, and through SimpleTransformer before
            // it reaches pResponse.
            Observable.just(1)
                    .map(new Function<Integer, CharSequence>() {
                        @Override
                        public CharSequence apply(Integer s) throws Exception {
                            return mEditorFragment.getContent();
                        }
                    })
                    .compose(bindToLifecycle())
                    .compose(SimpleTransformer.create())
                    .subscribe(new Observer<CharSequence>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            pResponse.accept(charSequence);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, and pResponse is not called in that case.
                            Log.e("onerror", e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //调用相机或者图库选择选择图片
    @Override
    public void requestCropPic(boolean isCamera) {
        // The camera opens straight away only when CAMERA permission is granted and cameraIsCanUse
        // agrees. Otherwise the permission is requested; a refusal shows a hint and opens the
        // settings helper.
        if (isCamera) {
            boolean isGranted = mRxPermissions.isGranted(Manifest.permission.CAMERA);
            boolean isCanUse = CropImageUtils.cameraIsCanUse();
            if (isGranted && isCanUse) {
                CropImageUtils.handleCameraRequest(this);
            } else {
                mRxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.show(R.string.str_hint_perm_camera_disabled);//提示没有权限
                        PermSettingUtils.checkMobile(mContext);//去设置
                    } else {
                        CropImageUtils.handleCameraRequest(this);
                    }
                });
            }
        } else {
            // The picked item comes back through onActivityResult under
            // ADD_MEDIA_ACTIVITY_REQUEST_CODE.
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, ADD_MEDIA_ACTIVITY_REQUEST_CODE);
        }

    }
}
