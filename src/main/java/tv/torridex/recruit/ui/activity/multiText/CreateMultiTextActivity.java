/*
 * Screen for creating or editing an image-text post, joining a rich-text editor fragment to a
 * CreateMultiTextViewModel that calls back through CreateMultiTextCallback. When the ViewModel
 * wants a picture it calls requestCropPic, which records picSelectType and the aspect sizes.
 * onActivityResult then reads that type to send the result either to the ViewModel (cover image)
 * or into the editor plus an upload (rich-text image). Upload outcomes return through the three
 * command fields, which update the editor's placeholders on the UI thread and keep mFailedUploads
 * so a tapped failed image can be retried. Editor focus swaps the title-bar buttons, and a back
 * press first undoes that state.
 */
package tv.torridex.recruit.ui.activity.multiText;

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
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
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
import tv.torridex.recruit.bean.multitext.MultiTextItem;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.command.String2ParamCommand;
import tv.torridex.recruit.common.command.StringFloatParamCommand;
import tv.torridex.recruit.common.util.CropImageUtils;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.common.util.loader.GlideImageLoader;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.databinding.ActCreateMultiTextBinding;
import tv.torridex.recruit.ui.activity.editor.RichEditorManager;

@Route(path = "/ui/createMultiText")
public class CreateMultiTextActivity
        extends AppActivity<CreateMultiTextViewModel, ActCreateMultiTextBinding>
        implements EditorFragmentAbstract.EditorFragmentListener,
        EditorFragmentAbstract.EditorDragAndDropListener,
        CreateMultiTextCallback {

    // 上传失败的本地媒体ID与其本地路径的映射，用于重试
    private Map<String, String> mFailedUploads = new HashMap<>();
    // 标示编辑器是否获取焦点
    private boolean webHasFoucus = false;
    /**
     * Assigned in onAttachFragment once the editor fragment attaches; requestContent does nothing
     * while it is still null.
     */
    private EditorFragmentAbstract mEditorFragment;
    private static final int SELECT_IMAGE_MENU_POSITION = 0;
    private static final int SELECT_IMAGE_FAIL_MENU_POSITION = 1;
    private static final int SELECT_VIDEO_MENU_POSITION = 2;
    private static final int SELECT_VIDEO_FAIL_MENU_POSITION = 3;
    private static final int SELECT_IMAGE_SLOW_MENU_POSITION = 4;
    /**
     * Launches ImageGridActivity for rich-text images and is matched again in onActivityResult.
     */
    public static final int ADD_MEDIA_ACTIVITY_REQUEST_CODE = 1111;
    /**
     * Intent keys read in onEditorFragmentInitialized to prefill the editor's title, content and
     * title placeholder.
     */
    public static final String TITLE_PARAM = "TITLE_PARAM";
    public static final String TITLE_PLACEHOLDER_PARAM = "TITLE_PLACEHOLDER_PARAM";
    public static final String CONTENT_PARAM = "CONTENT_PARAM";
    public static final String CONTENT_PLACEHOLDER_PARAM = "CONTENT_PLACEHOLDER_PARAM";

    public static final String DRAFT_PARAM = "DRAFT_PARAM";
    public static final String EDITOR_PARAM = "EDITOR_PARAM";
    public static final int USE_NEW_EDITOR = 1;
    public static final int USE_LEGACY_EDITOR = 2;

    public static final int ADD_MEDIA_FAIL_ACTIVITY_REQUEST_CODE = 1112;

    public static final int ADD_MEDIA_SLOW_NETWORK_REQUEST_CODE = 1113;
    /**
     * Every successful upload gets this same media id on its MediaFile; the editor still finds the
     * placeholder by the local id passed alongside it.
     */
    public static final String MEDIA_REMOTE_ID_SAMPLE = "123";
    /**
     * Non-null only when an existing item is opened for editing; initData then hands it to the
     * ViewModel.
     */
    @Autowired(name = "MultiText")
    MultiTextItem multiTextItem;
    @Autowired(name = "mFromPage")
    int pageFrom;
    /**
     * Needed by the ViewModel constructor, so it must be injected before getViewModel builds the
     * ViewModel.
     */
    @Autowired(name = CONTENT_PARAM)
    String mContent;
    /**
     * Stored by requestCropPic and used as the crop size for picks that are not rich-text images.
     */
    private int widthAspect;
    private int heightAspect;
    /**
     * Set by requestCropPic and reset to 0 after a result is handled, so a later result is not
     * sent down the wrong path.
     */
    private int picSelectType = 0;//0=未选择;1=交给ViewModel处理的裁剪图片;2=富文本中的图片

    /**
     * Called with the local media id and the remote URL; it swaps the editor placeholder for the
     * uploaded file, forgets any earlier failure of that id and clears the shared uploading flag,
     * all on the UI thread.
     */
    final String2ParamCommand successCommand = (localMediaId, remoteMediaUrl) -> runOnUiThread(() -> {
        MediaFile mediaFile = new MediaFile();
        mediaFile.setMediaId(MEDIA_REMOTE_ID_SAMPLE);
        mediaFile.setFileURL(remoteMediaUrl);
        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadSucceeded(localMediaId, mediaFile);
        if (mFailedUploads.containsKey(localMediaId)) {
            mFailedUploads.remove(localMediaId);
        }
        RichEditorManager.setsIsImageUploading(false);
    });
    /**
     * The second argument is the local path; storing it under the local id lets
     * onMediaRetryClicked upload the same file again.
     */
    final String2ParamCommand failedCommand = (localMediaId, localMediaUrl) -> runOnUiThread(() -> {
        ((EditorMediaUploadListener) mEditorFragment).onMediaUploadFailed(localMediaId, getString(R.string.tap_to_try_again));
        mFailedUploads.put(localMediaId, localMediaUrl);
        ToastUtils.show("图片上传失败");
        RichEditorManager.setsIsImageUploading(false);
    });
    /**
     * Forwards each progress value for a media id to the editor on the UI thread.
     */
    final StringFloatParamCommand progressCommand = (String mediaId, float progress) -> {
        runOnUiThread(() -> {
            ((EditorMediaUploadListener) mEditorFragment).onMediaUploadProgress(mediaId, progress);
        });
    };

    @Override
    protected CreateMultiTextViewModel getViewModel() {
        // Injection runs here because the ViewModel constructor below already needs mContent.
        ARouter.getInstance().inject(this);
        return new CreateMultiTextViewModel(mContext, this,mContent);
    }

    @Override
    protected int getLayoutId() { return R.layout.act_create_multi_text; }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        if (multiTextItem != null) {// 编辑已有图文时带入数据
            mViewModel.setMultiText(multiTextItem,pageFrom);
        }
        //针对图片选择器进行的初始化
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）

        //点击完成后恢复标题栏按钮
        RxView.clicks(mBinding.titleSave).subscribe(o -> {
            mBinding.label.setVisibility(View.VISIBLE);
            mBinding.titleSave.setVisibility(View.GONE);
            mBinding.titlePreview.setVisibility(View.VISIBLE);
            mBinding.btnBack.setVisibility(View.VISIBLE);
        });
        // The append-image button is hidden while the title field has focus and shown again when
        // it loses it.
        mBinding.title.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mBinding.appendImage.setVisibility(View.GONE);
            } else {
                mBinding.appendImage.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof EditorFragmentAbstract) {
            mEditorFragment = (EditorFragmentAbstract) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: close a visible image-settings dialog, else leave the
        // editor-focus title bar, else do the normal back.
        Fragment dialog = getFragmentManager().findFragmentByTag("image-settings");
        if (dialog != null && dialog.isVisible()) {
            ((ImageSettingsDialogFragment) dialog).dismissFragment();
        } else if (webHasFoucus) {
            mBinding.label.setVisibility(View.VISIBLE);
            mBinding.titleSave.setVisibility(View.GONE);
            mBinding.titlePreview.setVisibility(View.VISIBLE);
            mBinding.btnBack.setVisibility(View.VISIBLE);
            webHasFoucus = false;
        } else {
            super.onBackPressed();
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop result is parsed before the request code is checked: rich-text images use the
        // default crop, other picks use the stored width and height.
        String path;
        if (picSelectType == CreateMultiTextViewModel.Code_Multi) {
             path = CropImageUtils.handleDefaultCropResult(this, requestCode, resultCode, data);
        } else {
             path = CropImageUtils.handleDefaultCropResult(this, requestCode, resultCode, data, widthAspect, heightAspect);
        }
        // Camera results end here; the path computed above is not used for them.
        if (CropImageUtils.REQUEST_CODE_CAMERA == requestCode) {
            return;
        } else {
            if (path != null) {
                // Only a finished crop with a path takes this branch; the media id is the current
                // time in milliseconds as a string, and the file counts as video when its URI text
                // contains "video".
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    Uri preProcessedImage = Uri.parse(path);
                    MediaFile mediaFile = new MediaFile();
                    String generatedMediaId = String.valueOf(System.currentTimeMillis());
                    mediaFile.setMediaId(generatedMediaId);
                    mediaFile.setVideo(preProcessedImage.toString().contains("video"));
                    // Cover images go back to the ViewModel; rich-text images are first shown in
                    // the editor from the local path, then uploaded under the same id so the
                    // commands can find the placeholder.
                    if (picSelectType == CreateMultiTextViewModel.Code_Cover) {
                        //走旧流程
                        mViewModel.handleCropResult(path);
                    } else if (picSelectType == CreateMultiTextViewModel.Code_Multi) {
                        //走新富文本图片流程
                        mEditorFragment.appendMediaFile(mediaFile,preProcessedImage.toString(),null);
                        if (mEditorFragment instanceof EditorMediaUploadListener) {
                            mViewModel.realFileUpload(generatedMediaId, preProcessedImage.toString(),successCommand,failedCommand,progressCommand);
                        }
                    }
                    picSelectType = 0;
                    return;
                }
            }
        }
        // Image picker result: only the first selected image is used, matching the picker's limit
        // of one.
        switch (resultCode) {//图片选择器返回了选中的图片
            case ImagePicker.RESULT_CODE_ITEMS:
                if (data != null && requestCode == ADD_MEDIA_ACTIVITY_REQUEST_CODE) {
                    // 取出图片选择器选中的图片
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);if (images.size()>0) {
                        Uri preProcessedImage = Uri.parse(images.get(0).path);
                        MediaFile mediaFile = new MediaFile();
                        String generatedMediaId = String.valueOf(System.currentTimeMillis());
                        mediaFile.setMediaId(generatedMediaId);
                        mediaFile.setVideo(preProcessedImage.toString().contains("video"));
                        // Unlike the crop branch, a cover image picked here goes through the
                        // ViewModel's cropResultCommand instead of handleCropResult.
                        if (picSelectType == CreateMultiTextViewModel.Code_Cover) {
                            //走旧流程
                            mViewModel.cropResultCommand.accept(preProcessedImage.toString());
                        } else if (picSelectType == CreateMultiTextViewModel.Code_Multi) {
                            //走新富文本图片流程
                            mEditorFragment.appendMediaFile(mediaFile,preProcessedImage.toString(),null);
                            if (mEditorFragment instanceof EditorMediaUploadListener) {
                                mViewModel.realFileUpload(generatedMediaId, preProcessedImage.toString(),successCommand,failedCommand,progressCommand);
                            }
                        }
                        picSelectType = 0;
                    }
                } else {
                    // Shown when the picker returns no data or the request code is not the
                    // add-media one.
                    Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                }
        }
        if (data == null) {
            return;
        }
    }

    @Override
    public void onEditorFragmentInitialized() {
        // Runs once the editor is ready, so the fragment can be set up and filled from the launch
        // Intent.
        mEditorFragment.setFeaturedImageSupported(true);
        mEditorFragment.setBlogSettingMaxImageWidth("600");
        mEditorFragment.setDebugModeEnabled(false);
        String title = getIntent().getStringExtra(TITLE_PARAM);
        String content = getIntent().getStringExtra(CONTENT_PARAM);
        getIntent().getBooleanExtra(DRAFT_PARAM, true);
        mEditorFragment.setTitle(title);
        mEditorFragment.setContent(content);
        String titleHint = getIntent().getStringExtra(TITLE_PLACEHOLDER_PARAM);
        mEditorFragment.setTitlePlaceholder(titleHint);
        // The two leading spaces leave room for the icon: the span covers index 0 to 1, turning
        // the first space into the pencil image, and the second space keeps it apart from the hint
        // text.
        SpannableString contentPlaceHolder = new SpannableString("  " + getResources().getText(R.string.str_hint_addmultitextdescription));
        // Set your image here
        Drawable image = getResources().getDrawable(R.drawable.icon_pencil);
        // An ImageSpan draws its Drawable within its bounds, so the bounds are set to the
        // intrinsic size first.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        contentPlaceHolder.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mEditorFragment.setContentPlaceholder(contentPlaceHolder);
    }

    /**
     * Dropped media is ignored.
     */
    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUris) {
    }

    @Override
    public void onMediaRetryClicked(String mediaId) {
        // Retry works only for ids recorded by failedCommand and re-sends the stored local path
        // under the same id.
        if (mFailedUploads.containsKey(mediaId)) {
            mViewModel.realFileUpload(mediaId, mFailedUploads.get(mediaId),successCommand,failedCommand,progressCommand);
        }
    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId, boolean isRemoteUrl) {
        // no op
    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {
        // no op
    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {
    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {
        AppLog.d(AppLog.T.EDITOR, "Trackable event: " + event);
    }

    @Override
    public void onSettingsClicked() {
    }

    @Override
    public void onAddMediaClicked() {
    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {
    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {
        // no op
    }

    @Override
    public String onAuthHeaderRequested(String url) {
        // An empty header is returned for every URL.
        return "";
    }

    /**
     * 编辑器焦点变化时切换标题栏按钮
     *
     * @param hasFocus
     */
    @Override
    public void onFocusChanged(Boolean hasFocus) {
        // While the editor has focus only the save button shows; on focus loss the other buttons
        // return, with preview shown 500 ms later. webHasFoucus lets onBackPressed leave this
        // state before closing the screen.
        if (hasFocus) {
            mBinding.titleSave.setVisibility(View.VISIBLE);
            mBinding.label.setVisibility(View.GONE);
            mBinding.btnBack.setVisibility(View.GONE);
            mBinding.titlePreview.setVisibility(View.GONE);
            webHasFoucus = true;
        } else {
            mBinding.titleSave.setVisibility(View.GONE);
            mBinding.label.setVisibility(View.VISIBLE);
            mBinding.btnBack.setVisibility(View.VISIBLE);
            mBinding.titlePreview.postDelayed(()->{mBinding.titlePreview.setVisibility(View.VISIBLE);},500);
            webHasFoucus = false;
        }

    }

    @Override
    public void requestContent(ResponseCommand<CharSequence> response) {
        if (mEditorFragment != null) {
            try {
                // Editor content is read inside an Rx chain bound to this activity's lifecycle;
                // the response receives it once, while errors are only logged and the response is
                // not called.
                Observable.just(1).map(new Function<Integer, CharSequence>() {
                    @Override
                    public CharSequence apply(Integer integer) throws Exception {
                        return mEditorFragment.getContent();
                    }
                }).compose(this.bindToLifecycle()).compose(SimpleTransformer.<CharSequence>create()).subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        response.accept(charSequence);
                    }

                    @Override
                    public void onError(Throwable e) {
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
    }

    @Override
    public void requestCropPic(boolean isCamera, int width, int height, ResponseCommand<String> cropResultCommand, int picSelectType) {
        // Stored before anything is launched because onActivityResult picks its path from these
        // values.
        this.picSelectType = picSelectType;
        this.widthAspect = width;
        this.heightAspect = height;
        // The camera opens right away only if the permission is granted and the camera can be
        // used; otherwise permission is requested, and a denial shows a hint and calls the
        // permission-settings helper.
        if (isCamera) {
            boolean cameraGranted =
                    mRxPermissions.isGranted(Manifest.permission.CAMERA);
            boolean camera = CropImageUtils.cameraIsCanUse();
            if (cameraGranted && camera) {
                CropImageUtils.handleCameraRequest(CreateMultiTextActivity.this);
            } else {
                mRxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (!granted) {
                                ToastUtils.show(R.string.str_hint_perm_camera_disabled);
                                PermSettingUtils.checkMobile(mContext);
                            } else {
                                CropImageUtils.handleCameraRequest(CreateMultiTextActivity.this);
                            }
                        });
            }
        } else {
            // Rich-text images use ImageGridActivity with the shared picker settings; other picks
            // go through the CropImageUtils gallery request.
            if (this.picSelectType == CreateMultiTextViewModel.Code_Multi) {
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, ADD_MEDIA_ACTIVITY_REQUEST_CODE);
            } else {
                CropImageUtils.handleGalleryRequest(CreateMultiTextActivity.this);
            }
        }
    }
}
