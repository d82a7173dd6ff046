/*
 * Drives a full-screen recording screen. Once screen-capture permission is granted, it either
 * records the screen to a local file or streams it live through a StreamController. It lays out a
 * camera view, a file preview (image, PDF or video) and a remote video view as big and small
 * overlays. The view model reaches the activity through the RecordCallback methods, which toggle
 * fragments, panels and toolbar state and feed live comments and questions into adapters built by
 * initQuestionPage and initCommentPage. Layout swaps share mBigView, mSmallView, mFunctionView and
 * mSmallViewIsCamera and reuse the percent LayoutParams built in initExchangeParam, while
 * VDHCallback snaps dragged overlays to corners without letting them overlap. dispatchTouchEvent
 * routes each touch to the drag layout, the tool overlay, the popup lists and the video player.
 */
package tv.torridex.recruit.ui.activity.record;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fashare.timer_view.TextViewUpdater;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yinghe.whiteboardlib.fragment.HandWritingCallBack;
import com.yinghe.whiteboardlib.fragment.HandWritingFragment;

import io.reactivex.Observable;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.limlee.hipraiseanimationlib.HiPraise;
import org.limlee.hipraiseanimationlib.HiPraiseWithCallback;
import org.limlee.hipraiseanimationlib.OnDrawCallback;

import timber.log.Timber;

import tv.torridex.recorder.controller.StreamController;
import tv.torridex.recorder.controller.video.ScreenVideoController;
import tv.torridex.recorder.video.filter.BaseFilter;
import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.CoursewareItem;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.preach.PreachQuestion;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.audio.RemoteAudioController;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.AndroidWorkaround;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.KeyboardBugWorkaround;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.common.util.TrafficInfoUtils;
import tv.torridex.recruit.common.util.loader.GlideImageLoader;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.adapter.preach.CommentQuestionAdapter;
import tv.torridex.recruit.ui.adapter.record.CommentShadowAdapter;
import tv.torridex.recruit.ui.adapter.record.QuestionAdapter;
import tv.torridex.recruit.ui.fragment.filelist.FileListCallback;
import tv.torridex.recruit.ui.fragment.filelist.FilelistFragment;
import tv.torridex.recruit.ui.widget.dialog.BottomEditDialog;
import tv.torridex.recruit.ui.widget.layout.VDHFrameLayout;
import tv.torridex.recruit.ui.widget.popup.HintPopupWindow;
import tv.torridex.recruit.ui.widget.viewpager.pdf.PDFPagerAdapter;

/**
 * ARouter routes to this activity by this path; the "preach" extra of the routing intent is copied
 * into mPreach when initData calls ARouter.inject.
 */
@Route(path = "/ui/Record")
public class RecordActivity extends ScreenActivity
        implements RecordCallback, FileListCallback, HandWritingCallBack, CommentQuestionAdapter.CommentItemCallback {
    /**
     * Request code passed to startActivityForResult in showPhotoPicker; onActivityResult reads
     * picked images only when the result carries this code.
     */
    private static final int IMAGE_PICKER = 54321;
    /**
     * Bundle key under which onSaveInstanceState stores isRecordLocalVideo; onCreate reads it back
     * and defaults to true when the key is missing.
     */
    private static final String KEY_RECORD_LOCAL_VIDEO = "tv.torridex.recruit.RECORD_LOCAL_VIDEO";
    /** 用于枚举点赞图片 */
    private static final int[] HEARDS = {R.drawable.live_voide_xin_yellow,
            R.drawable.live_voide_xin_green, R.drawable.live_voide_xin_reg, R.drawable.live_voide_xin_blue};
    /**
     * The first two flags are set once the file list fragment or the hand-writing fragment has
     * been added, so later toggles only flip view model flags instead of adding a second fragment.
     */
    private boolean isFirstFileListAdd = false;
    private boolean isFirstHandWirtingAdd = false;
    /**
     * True once an ACTION_MOVE has been seen since the last ACTION_DOWN; while it is set,
     * dispatchTouchEvent stops forwarding the gesture to the video player.
     */
    private boolean hasExecuteMoveEvent = false;
    /**
     * Chooses the branch of requestRecordSuccess: true records to a local file, false streams
     * live. startScreenRecord sets it before permission is requested, and it is kept across
     * recreation.
     */
    private boolean isRecordLocalVideo = true;
    /**
     * Makes reconnectScreenRecord show its success toast at most once; nothing in this class
     * resets it.
     */
    private boolean didShowToast = false;
    /**
     * Created lazily on the first tap on the course title and reused afterwards.
     */
    private BottomEditDialog mBottomEditDialog;
    /**
     * Filled by the generated injector from the "preach" extra; the live branch of
     * requestRecordSuccess reads its stream id, CDN flag, upload and chat fields, and the local
     * branch reads its title.
     */
    @Autowired(name = "preach")
    Preach mPreach;
    /**
     * 大视频和小视频都有可能为相机、文件预览、远程
     */
    private View mBigView;
    private View mSmallView;
    /** 当前展示的文件预览视图（图片、PDF、视频） */
    private View mFunctionView;
    /**
     * Percent layouts built once in initExchangeParam: full screen for the big view, and a 30% box
     * in the bottom-right corner for the small view. VDHCallback edits the small box's margins in
     * place, so every view that holds this same instance follows the change.
     */
    private PercentFrameLayout.LayoutParams mNormalBig;
    private PercentFrameLayout.LayoutParams mNormalSmall;
    /** 远程视频视图 */
    private View mRtcView;
    /** 远程视频放大时，小视频放在右半屏 */
    private PercentFrameLayout.LayoutParams mRtcBigRight;
    /** 远程视频放大时，远程视频放在左半屏 */
    private PercentFrameLayout.LayoutParams mRtcBigLeft;
    /** 远程视频是放在小视频的左侧 */
    private PercentFrameLayout.LayoutParams mRtcSmallLeft;
    private CommentShadowAdapter mCommentAdapter;
    private QuestionAdapter mQuestionAdapter;
    /**
     * Decoded heart bitmaps keyed by drawable id. Soft references let the runtime reclaim them
     * under memory pressure, after which getHeartBitmap decodes the resource again.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();
    private HintPopupWindow mPopupMoreWindow;

    /**
     * Builds the view model with a refresh callback bound to the audience refresh layout and
     * passes this activity, which implements RecordCallback.
     */
    @Override
    protected RecordViewModel getViewModel() {
        return new RecordViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayoutAudience), this);
    }

    @Override
    protected void setStatusBar() {
        // Shows over the lock screen, keeps the screen on and lays content out under the system
        // bars. FLAG_DIM_BEHIND is added, but dimAmount is set to 0 below, so nothing behind the
        // window is darkened.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributesParams = getWindow().getAttributes();
        attributesParams.dimAmount = 0.0f;
        attributesParams.alpha = 1f;
        getWindow().setAttributes(attributesParams);
        // The keyboard helper is always attached; the navigation-bar helper is applied to the
        // content view only on devices that report a navigation bar.
        KeyboardBugWorkaround.assistActivity(this, true);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this))
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        setTransparentForWindow(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setBackgroundDrawableResource(R.color.black);
        // Must run before anything reads mPreach, because this is where the generated injector
        // fills it from the intent.
        ARouter.getInstance().inject(this);
        View title = mBinding.itemTitle;
        // Pushes the title bar down by the status bar height, since setStatusBar makes content
        // draw under a transparent status bar.
        if (title != null) title.setPadding(0, ActivityUtils.getStatusBarHeight(mContext), 0, 0);
        mBinding.setViewModel(mViewModel);
        // Each tap on the screen-cast button runs the view model's startSrtcCommand.
        RxView.clicks(mBinding.btnStartSrtc).subscribe(o -> mViewModel.startSrtcCommand.run());
        //初始化vdhlayout的拖拽回调
        mBinding.vdhlayout.createVDH(new VDHCallback(mBinding.vdhlayout));
        //初始化大视频和小视频
        initExchangeParam();
        //初始化刷新控件
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayoutAudience, mBinding.recyclerViewAudience);
        mBinding.refreshLayoutAudience.setMaxHeadHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_60));
        //初始化相册的设置
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setSelectLimit(100);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        // Attaches the tool overlay to the root view; onResume and dispatchTouchEvent pass the
        // same root to hide and onTouch.
        mBinding.itemTools.init(mBinding.getRoot());
        //禁用视频播放器的某些手势
        mBinding.playerView.setForbidAdjustBrightness(true);
        mBinding.playerView.setForbidAdjustVolumn(true);
        mBinding.playerView.setForbidChangePosition(true);
        mBinding.playerView.setAutoKeepScreen(false);
        mBinding.playerView.setCanHideControl(false);
        //点击修改课程标题
        RxView.clicks(mBinding.itemMicrotitle).subscribe(v -> {
            if (mBottomEditDialog == null) {
                mBottomEditDialog = BottomEditDialog.newInstance().setHint("请输入课程名称")
                        .setMaxLength(20)
                        .onActionDone(text -> {
                            mBinding.microcourseitem.setVisibility(View.VISIBLE);
                            mBinding.itemMicrotitle.setText(text);
                        })
                        .onDismiss(() -> mBinding.microcourseitem.setVisibility(View.VISIBLE));
            }
            mBinding.microcourseitem.setVisibility(View.INVISIBLE);
            mBottomEditDialog.show(getSupportFragmentManager());
        });
        // The timer inflates item_text for its sub-time and suffix views and writes into
        // R.id.text. The micro-course countdown starts it from 0, and stopScreenRecord stops it.
        mBinding.itemTimer.setSubTimeView(R.layout.item_text, null)
                .setSuffixView(R.layout.item_text, null)
                .setViewUpdater(new TextViewUpdater(R.id.text, R.id.text));
    }

    /**
     * 请求权限成功(录屏推流)
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void requestRecordSuccess(int resultCode, Intent data) {
        // Local mode stores the projection in the base field mediaProjection. With a micro-course
        // file set, the record button hides and a countdown runs before recording; without one,
        // initLocalRecorder starts right away under the preach title.
        if (isRecordLocalVideo) {
            mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
            if (mMicroCourseFile != null) {
                mBinding.itemRecord.setVisibility(View.GONE);
                // interval(0, 1 s).take(6) emits 0..5, which the map turns into 5..0. That gives
                // five visible countdown ticks one second apart, then at 0 the countdown hides and
                // the micro-course recorder and the timer start together.
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(6)
                        .map(aLong -> 5 - aLong)
                        .compose(SimpleTransformer.create())
                        .subscribe(aLong -> {
                            if (aLong == 0) {
                                mBinding.countdown.setVisibility(View.GONE);
                                initMicroCourseRecorder(mMicroCourseFile, mWidth, mHeight, mBitrate);
                                mBinding.itemTimer.start(0);//开始计时
                            } else {
                                mBinding.countdown.setVisibility(View.VISIBLE);
                                mBinding.countdown.setText(String.valueOf(aLong));
                            }
                        });
            } else {
                initLocalRecorder(mPreach.getTitle());
            }
        } else {
            // Live mode pairs a screen video controller built from the projection result with a
            // remote audio controller in a StreamController; from here on isRecording() reports
            // true.
            RemoteAudioController dataController = new RemoteAudioController();
            ScreenVideoController videoDataController = new ScreenVideoController(mMediaProjectionManager, resultCode, data);
            mStreamController = new StreamController(videoDataController, dataController);
            // Hands the stream id and chat endpoints to the view model, then starts the live
            // session for the same stream id.
            mViewModel.initUploadUrl(mPreach,
                    mPreach.getStreamId(),
                    mPreach.getChatUrl(),
                    mPreach.getChatChannel());

            mViewModel.startLive(mPreach.getStreamId());
            // When cdn is "2" the upload URL is used as is. Otherwise the stream id and the stored
            // token are appended: upload URL "u" with stream id "42" and token "t" gives
            // "u42?token=t". getCdn() must not return null here.
            String url = mPreach.getCdn().equals("2") ?
                    mPreach.getUploadUrl() :
                    String.format("%s%s?token=%s", mPreach.getUploadUrl(), mPreach.getStreamId(), DBUtils.getInstance().getToken());
            initSender(url);
            // Connects to the server, then builds the question and comment lists before question
            // history is requested. This is what creates mQuestionAdapter, mQuestionHistoryAdapter
            // and mCommentAdapter, which addQuestion, onQuestionHistoryGet and autoScrollMsg use.
            ConnectServerAfterMqttSubscribed();
            initQuestionPage(mBinding.questionView);
            initCommentPage(mBinding.recyclerView);
            mViewModel.streamQuestion(mPreach.getStreamId());
            initRemoteRecorder();

        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        // isRecordLocalVideo is restored after super.onCreate; on a fresh start it keeps its
        // default of true.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            isRecordLocalVideo = savedInstanceState.getBoolean(KEY_RECORD_LOCAL_VIDEO, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The heart animation runs only between onResume and onStop.
        mBinding.avHeart.start();
        //边界情况下，可能会出现没隐藏的问题
        mBinding.itemTools.hide(mBinding.getRoot());
        // Reapplies the beauty filter to match the effects toggle, posted to run 200 ms after
        // resuming.
        mBinding.btnEffects.postDelayed(() -> beauty(mBinding.btnEffects.isChecked()), 200);
        // Restores the player state that onPause saved.
        mBinding.playerView.restorePlayerState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.playerView.savePlayerState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBinding.avHeart.stop();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled. The chosen image paths become the image view's pages
        // (function 1), the image view becomes the file view, and loadFilelistComplete puts it
        // full screen. A picker result with another request code or without data only shows a
        // toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<String> strings = new ArrayList<>();
                for (ImageItem imageItem : images) strings.add(imageItem.path);
                mBinding.setFunction(1);
                mFunctionView = mBinding.imageView;
                mBinding.imageView.initAdapter(strings);
                loadFilelistComplete();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the mode so a recreated activity takes the same branch of requestRecordSuccess.
        outState.putBoolean(KEY_RECORD_LOCAL_VIDEO, isRecordLocalVideo);
        super.onSaveInstanceState(outState);
    }

    /**
     * Fractions are of the parent's size. On a 1000x600 parent, mNormalSmall is 300x180 at
     * (700,420), bottom-right, and mRtcSmallLeft is the same size at (400,420), directly to its
     * left. mRtcBigLeft and mRtcBigRight are both 480x288 at y 156, starting at x 13 and x 506.5.
     */
    private void initExchangeParam() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the percent fields set below then size and
        // place each view.
        mNormalBig = new PercentFrameLayout.LayoutParams(-1, -1);
        PercentLayoutHelper.PercentLayoutInfo infoBig = mNormalBig.getPercentLayoutInfo();
        infoBig.widthPercent = 1.0f;
        infoBig.heightPercent = 1.0f;
        mNormalSmall = new PercentFrameLayout.LayoutParams(-2, -2);
        PercentLayoutHelper.PercentLayoutInfo infoSmall = mNormalSmall.getPercentLayoutInfo();
        infoSmall.widthPercent = 0.3f;
        infoSmall.heightPercent = 0.3f;
        infoSmall.leftMarginPercent = 0.7f;
        infoSmall.topMarginPercent = 0.7f;
        mRtcSmallLeft = new PercentFrameLayout.LayoutParams(-2, -2);
        PercentLayoutHelper.PercentLayoutInfo infoRtcSmallLeft = mRtcSmallLeft.getPercentLayoutInfo();
        infoRtcSmallLeft.widthPercent = 0.3f;
        infoRtcSmallLeft.heightPercent = 0.3f;
        infoRtcSmallLeft.leftMarginPercent = 0.4f;
        infoRtcSmallLeft.topMarginPercent = 0.7f;
        mRtcBigLeft = new PercentFrameLayout.LayoutParams(-2, -2);
        PercentLayoutHelper.PercentLayoutInfo infoRtcBigLeft = mRtcBigLeft.getPercentLayoutInfo();
        infoRtcBigLeft.widthPercent = 0.48f;
        infoRtcBigLeft.heightPercent = 0.48f;
        infoRtcBigLeft.leftMarginPercent = 0.013f;
        infoRtcBigLeft.topMarginPercent = 0.26f;
        mRtcBigRight = new PercentFrameLayout.LayoutParams(-2, -2);
        PercentLayoutHelper.PercentLayoutInfo infoRtcBigRight = mRtcBigRight.getPercentLayoutInfo();
        infoRtcBigRight.widthPercent = 0.48f;
        infoRtcBigRight.heightPercent = 0.48f;
        infoRtcBigRight.leftMarginPercent = 0.5065f;
        infoRtcBigRight.topMarginPercent = 0.26f;
        // Starts with no intercepted views; exchange and loadFilelistComplete later pass the small
        // and remote views.
        mBinding.vdhlayout.setShouldInterceptTouchEvent((View[]) null);
        // The camera starts as the big view with no small view. mRtcView is assigned only here and
        // always refers to the remote video view.
        mBigView = mBinding.cameraView;
        mRtcView = mBinding.remoteVideoView;
    }

    @Override
    protected void onDestroy() {
        // Releases the camera, stops and releases the screen-cast receiver if startSrtc created
        // one, and closes the PDF adapter before the base class tears down.
        mBinding.cameraView.release();
        if (mSrtcReceiver != null) {
            mSrtcReceiver.stop();
            mSrtcReceiver.release();
        }
        PagerAdapter adapter = mBinding.pdfView.getAdapter();
        //关闭
        if (adapter != null) ((PDFPagerAdapter) adapter).close();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each ACTION_DOWN is reported to onUserInteraction, which is empty in this class.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        // While the micro-course panel is showing, touches skip all the routing below and go
        // straight to the normal view tree.
        if (mBinding.microcourse.isShown()) return super.dispatchTouchEvent(ev);
        // The drag layout is fed the event directly, ahead of and in addition to the normal
        // dispatch at the end, but only while the hand-writing board is closed.
        if (!mViewModel.handWritingShow.get()) {
            // vdhlayout负责绝大部分ui的处理
            mBinding.vdhlayout.dispatchTouchEvent(ev);
            Timber.d("dispatch");
        }
        // Only one popup is checked per event: an open RTC user list first, otherwise an open
        // question list. A touch outside the open list closes it, unchecks its toggle and consumes
        // the event. The ignore flag is raised around setChecked so the resulting change is marked
        // as coming from here. The tool overlay sees touches only when neither list is open.
        if (mBinding.itemMac.isShown()) {
            //点击非rtc List部分，则关闭Mac List
            Rect outRect = new Rect();
            mBinding.itemMac.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                mBinding.itemMac.setVisibility(View.GONE);
                mViewModel.ignoreRtcEvent = true;
                mBinding.btnMac.setChecked(false);
                mViewModel.ignoreRtcEvent = false;
                return true;
            }
        } else if (mBinding.questionView.isShown()) {
            //点击非question List部分，则关闭question List
            Rect outRect = new Rect();
            mBinding.questionView.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                mBinding.questionView.setVisibility(View.GONE);
                mViewModel.ignoreQuestionEvent = true;
                mBinding.btnQuestion.setChecked(false);
                mViewModel.ignoreQuestionEvent = false;
                return true;
            }
        } else {
            //子ViewGroup或子View负责处理的ui
            mBinding.itemTools.onTouch(ev, mBinding.getRoot());
            Timber.d("dispatch1");
        }


        // Tracks the gesture: DOWN clears the move flag and makes the player ignore events, and UP
        // lets it handle events again. A gesture with no MOVE reaches playerView.onTouchEvent
        // directly (DOWN, then UP); once a MOVE is seen, the rest of that gesture is withheld from
        // the player.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasExecuteMoveEvent = false;
                mBinding.playerView.setIgnoreAllEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                hasExecuteMoveEvent = true;
                break;
            case MotionEvent.ACTION_UP:
                mBinding.playerView.setIgnoreAllEvent(false);
                break;
        }
        if (!hasExecuteMoveEvent) {
            mBinding.playerView.onTouchEvent(ev);
            Timber.d("touch");
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * On Lollipop and later the status bar becomes transparent and content is laid out under both
     * bars, with the navigation bar hidden in immersive mode. On KitKat the status bar is made
     * translucent instead, and older versions are left unchanged.
     */
    private static void setTransparentForWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 从手写板退出
     */
    @Override
    public void handWritingOut() {
        // Mirrors the hide branch of showHandWirting: it clears the flag and re-enables the tool
        // overlay that was disabled while writing.
        mViewModel.handWritingShow.set(false);
        mBinding.itemTools.setEnabled(true);
    }

    // function: 开始录屏
    @Override
    public void startScreenRecord(boolean isRecordLocalVideo) {
        // Stores the mode first, because requestRecordSuccess reads it when the permission result
        // comes back.
        this.isRecordLocalVideo = isRecordLocalVideo;
        requestRecording();
    }

    // function: 重连录屏
    @Override
    public void reconnectScreenRecord() {
        // Retries only when a stream controller exists and recording is not still initialising.
        if (mStreamController != null && !isRecordingInitial) {
            // Emits ticks 1..15 one second apart. At ticks 5, 10 and 15 it calls connectServer
            // with toasts for attempts 1, 2 and 3, unless recording has resumed. The map step runs
            // on every tick, so the success toast can appear between attempts, and the chain is
            // bound to the activity lifecycle.
            Observable.interval(1, TimeUnit.SECONDS)
                    .map(aLong -> {
                        if (isRecording && !didShowToast) {
                            didShowToast = true;
                            ToastUtils.show("连接成功！");
                        }
                        return aLong + 1;
                    })
                    .take(15)
                    .filter(aLong -> aLong % 5 == 0)//15秒钟，每5秒一次
                    .filter(aLong -> !isRecording)//如果录屏成功，则中止
                    .compose(bindToLifecycle())
                    .compose(SimpleTransformer.create())
                    .subscribe(aLong -> {
                        ToastUtils.show("正在尝试第" + aLong / 5 + "次重连...");
                        connectServer();
                    });
        }
    }

    // function: 关闭录屏
    @Override
    public void stopScreenRecord() {
        // The two checks are independent, so a live stream and a local recorder are each stopped
        // if active.
        if (isRecording) {
            stopRecording();
        }
        if (running) {
            mBinding.itemTimer.stop();
            stopRecord();
        }
    }

    @Override
    public boolean isLiving() {
        // isLiving reports the isRecording flag, while isRecording() below instead checks whether
        // a stream controller or media recorder object exists.
        return isRecording;
    }


    @Override
    public boolean isRecording() {
        return mStreamController != null || mediaRecorder != null;
    }

    @Override
    public boolean isLocalRecord() {
        return isRecordLocalVideo;
    }


    //后台获取到新的留言调用，更新Adapter同时滚动到对应的最后
    @Override
    public void autoScrollMsg(Comment msg) {
        // Appends the comment and scrolls to the end; mCommentAdapter exists only after the live
        // branch of requestRecordSuccess. Unless the user hid the barrage, it forces the barrage
        // toggle on, with barrageHideByUserEvent raised around the change, and schedules
        // Message_ShowBarrage for 10 s later. Because any pending message is removed first, each
        // new comment restarts the wait: comments at 0 s and 4 s turn the toggle off at 14 s.
        mCommentAdapter.addData(msg);
        mBinding.recyclerView.smoothScrollToPosition(mCommentAdapter.getItemCount());
        mHandler.removeMessages(Message_ShowBarrage);
        if (mViewModel.barrageHideByUser.get()) return;
        //视图控件状态主要从mHandler、xxxByUser中获取，安心即可
        mViewModel.barrageHideByUserEvent = true;
        mBinding.btnBarrage.setChecked(true);
        mViewModel.barrageHideByUserEvent = false;
        mHandler.sendEmptyMessageDelayed(Message_ShowBarrage, 10000);
    }

    /**
     * @param addOrDelete True/添加，false/删除
     */
    @Override
    public void notifyRtcUser(boolean addOrDelete) {
        // On add, the ripple starts and the tool overlay is shown, but only while the RTC user
        // list is closed; on delete the ripple stops regardless.
        if (addOrDelete) {
            if (!mBinding.itemMac.isShown()) {
                //不在选择RTC用户时，显示RTC form Chat动画
                mBinding.itemTools.setVisibility(View.VISIBLE);
                mBinding.itemRipple.startRippleAnimation();
            }
        } else {
            mBinding.itemRipple.stopRippleAnimation();
        }
    }

    /**
     * Requested together by initRtcPermissions. Of these, only RECORD_AUDIO is a runtime
     * (dangerous) permission, so it alone is checked again after the request.
     */
    final String[] mRtcPermissions = new String[]{
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.INTERNET
    };

    /**
     * 请求Rtc所需的权限
     */
    @Override
    public void initRtcPermissions(ResponseCommand<Boolean> command) {
        // The combined grant result goes to the command first. If recording audio is still not
        // granted, a hint is shown (different text from Android M on) and
        // PermSettingUtils.checkMobile is called.
        mRxPermissions.request(mRtcPermissions).subscribe(granted -> {
            command.accept(granted);
            if (!mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ToastUtils.show(R.string.str_hint_need_perm_record);
                } else {
                    ToastUtils.show(R.string.str_hint_need_perm_record2);
                }
                PermSettingUtils.checkMobile(mContext);
            }
        });
    }

    /**
     * 调用者是RecordViewModel
     *
     * @param checked RTC状态true/开 false/关
     */
    @Override
    public void updateRtcState(boolean checked) {
        mBinding.btnMac.setChecked(checked);
    }

    @Override
    public void showRtcList(boolean isShow) {
        mBinding.itemMac.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据不同的操作，只改变各自的状态
     */
    @Override
    public void updateRtcMacState(boolean isKickOut, boolean isAccept) {
        // Each button's enabled state comes straight from the caller, and the search box loses
        // focus.
        mBinding.btnMacover.setEnabled(isKickOut);
        mBinding.btnMacaccept.setEnabled(isAccept);
        mBinding.etSearch.clearFocus();
    }

    /**
     * 更新直播的网速
     */
    @Override
    public void updateRecordingSpeed() {
        // The network speed is read on every call but shown only in live mode; local mode shows
        // just the recording label.
        String netSpeed = TrafficInfoUtils.getNetSpeed2String();
        Log.d("RecordActivity", netSpeed);
        if (isRecordLocalVideo) {
            mBinding.itemSpeed.setText("正在录播");
        } else {
            mBinding.itemSpeed.setText("正在直播" + "  " + netSpeed);
        }
    }

    /**
     * 添加问题
     *
     * @param question data
     */
    @Override
    public void addQuestion(Comment question) {
        // Ignored until initQuestionPage has created the adapter. The scroll target adds both
        // adapters' counts because the history adapter comes before the live adapter in the
        // delegate adapter.
        if (mQuestionAdapter != null) {
            Log.e("QUESTIONS", question.getResult());
            mQuestionAdapter.addData(question);
            mBinding.questionView.smoothScrollToPosition(mQuestionAdapter.getItemCount() + mQuestionHistoryAdapter.getItemCount());
        }
    }

    /**
     * RemoteView与FileList交换位置时调用另外一个方法,为减轻代码量，不会调用ViewModel
     *
     * @param toBig True/全屏，false/小屏
     */
    @Override
    public void exchange(boolean toBig) {
        // While RTC is connected, exchangeRtcView handles the whole swap. Otherwise the camera and
        // the file view trade sizes, and the new small view and the remote view become the drag
        // targets.
        if (exchangeRtcView(toBig)) return;
        //change camera to big/small
        if (toBig) exchangeCameraToBig();
        else exchangeCameraToSmall();
        mBinding.vdhlayout.setShouldInterceptTouchEvent(mSmallView, mRtcView);
    }

    /**
     * 远程视频和相机互换
     */
    private boolean exchangeRtcView(boolean toBig) {
        // 2：RTC已连接
        if (mViewModel.rtcState.get() == 2) {
            //处理Rtc视图与相机发生切换的事件
            //先保证将相机放在小的位置
            if (!mSmallViewIsCamera) exchangeCameraToSmall();
            //切换大小
            if (toBig) {
                //将远程视图放大
                mSmallViewIsCamera = false;
                if (mSmallView == null) exchangeCameraToSmall();
                // Split layout: the remote view takes the left half and the small view the right
                // half, with nothing draggable. mSmallViewIsCamera is false here, so a later
                // loadFilelistComplete also leaves dragging off.
                mSmallView.setLayoutParams(mRtcBigRight);
                mRtcView.setLayoutParams(mRtcBigLeft);
                mBinding.vdhlayout.setShouldInterceptTouchEvent((View[]) null);
            } else {
                //将远程视图缩小
                mSmallViewIsCamera = true;
                // Shrinking puts the small view back in its corner box with the remote view just
                // to its left, and makes both draggable.
                mSmallView.setLayoutParams(mNormalSmall);
                mRtcView.setLayoutParams(mRtcSmallLeft);
                mBinding.vdhlayout.setShouldInterceptTouchEvent(mSmallView, mRtcView);
            }
            // Returning true tells exchange the swap is finished, so it skips the camera and
            // file-view swap.
            return true;
        }
        return false;
    }

    /**
     * The camera becomes full screen and the file view, if any, becomes the raised corner box.
     * mSmallView becomes null when no file view has been shown yet.
     */
    private void exchangeCameraToBig() {
        mBinding.cameraView.setLayoutParams(mNormalBig);
        if (mFunctionView != null) {
            mFunctionView.setLayoutParams(mNormalSmall);
            mFunctionView.bringToFront();
        }
        mBigView = mBinding.cameraView;
        mSmallView = mFunctionView;
        mSmallViewIsCamera = false;
    }

    /**
     * Reverse swap: the camera goes to the corner box above everything, and mBigView becomes the
     * file view. If that is still null, hiddenSmallView raises emptyView in its place.
     */
    private void exchangeCameraToSmall() {
        mBinding.cameraView.setLayoutParams(mNormalSmall);
        if (mFunctionView != null)
            mFunctionView.setLayoutParams(mNormalBig);
        mBinding.cameraView.bringToFront();
        mBigView = mFunctionView;
        mSmallView = mBinding.cameraView;
        mSmallViewIsCamera = true;
    }

    @Override
    public void filelist() {
        // The first call adds the file list fragment and sets filelistIsShow to false; later calls
        // flip the flag. fileClick, showPhotoPicker and dismiss set it to true as well.
        if (!isFirstFileListAdd) {
            FilelistFragment mFilelistFragment = FilelistFragment.newInstance();
            // commitAllowingStateLoss does not throw if this runs after onSaveInstanceState, but
            // then the transaction is not kept in saved state.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.filelist_frame, mFilelistFragment)
                    .commitAllowingStateLoss();
            isFirstFileListAdd = true;
            mViewModel.filelistIsShow.set(false);
        } else if (mViewModel.filelistIsShow.get()) {
            mViewModel.filelistIsShow.set(false);
        } else {
            mViewModel.filelistIsShow.set(true);
        }
    }

    /**
     * 相机画面翻转
     */
    @Override
    public void flip() {
        mBinding.cameraView.setFlip90();
    }

    /**
     * 添加手写板
     */
    @Override
    public void showHandWirting() {
        // Same pattern as filelist: the first call adds the board fragment. Showing the board
        // disables the tool overlay and hiding it re-enables it, and handWritingOut does the hide
        // from inside the board.
        if (!isFirstHandWirtingAdd) {
            HandWritingFragment mHandWritingFragment = new HandWritingFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.handwriting, mHandWritingFragment)
                    .commitAllowingStateLoss();
            isFirstHandWirtingAdd = true;
            mViewModel.handWritingShow.set(true);
            mBinding.itemTools.setEnabled(false);
        } else if (mViewModel.handWritingShow.get()) {
            mViewModel.handWritingShow.set(false);
            mBinding.itemTools.setEnabled(true);
        } else {
            mViewModel.handWritingShow.set(true);
            mBinding.itemTools.setEnabled(false);
        }
    }

    /**
     * 点赞，连续点
     */
    @Override
    public void showThumbUp() {
        // Each call adds one heart with a randomly chosen coloured bitmap to the praise view.
        addPraiseWithCallback();
    }

    @Override
    public void ConnectServerAfterMqttSubscribed() {
        connectServer();
    }


    @Override
    public void deleteQuestion(Comment question) {
        mCommentAdapter.deletData(question);
    }

    /**
     * 获取历史问题
     *
     * @param result 历史问题
     */
    @Override
    public void onQuestionHistoryGet(PreachQuestion result) {
        // Appends history items to the adapter shown before live questions, then scrolls to the
        // combined end; initQuestionPage must have run.
        Log.e("QUESTIO", result.toString());
        mQuestionHistoryAdapter.addData(result);
        mQuestionHistoryAdapter.notifyDataSetChanged();
        mBinding.questionView.smoothScrollToPosition(mQuestionAdapter.getItemCount() + mQuestionHistoryAdapter.getItemCount());
    }

    @Override
    public void fileClick(CoursewareItem item) {
        // Any RTC split is first shrunk back to corner boxes. The MIME prefix picks the viewer:
        // function 1 for images, 3 for PDF, 2 for video. contentType must not be null. For an
        // unsupported type only a toast is shown, but loadFilelistComplete still re-lays out
        // whichever file view was current.
        exchangeRtcView(false);
        String absolutePath = item.getPath();
        String contentType = item.getContentType();
        if (contentType.startsWith("image/")) {
            //图片格式
            mBinding.setFunction(1);
            mFunctionView = mBinding.imageView;
            mBinding.imageView.initAdapter(item.getPath());
            mBinding.pdfView.initAdapter(null);
            mBinding.playerView.stop();
        } else if (contentType.startsWith("application/pdf")) {
            //PDF格式
            mBinding.setFunction(3);
            mFunctionView = mBinding.pdfView;
            mBinding.pdfView.initAdapter(item.getPath());
            mBinding.playerView.stop();
        } else if (contentType.startsWith("video/")) {
            //视频格式
            mBinding.setFunction(2);
            mFunctionView = mBinding.playerView;
            Uri.parse("file://" + item.getPath());
            mBinding.pdfView.initAdapter(null);
            mBinding.playerView.setVideoPath(item.getPath());
            mBinding.playerView.start();
        } else {
            //未支持的格式
            ToastUtils.show(R.string.str_hint_not_support_format);
        }
        Timber.d("Path: %s,ContentType: %s", absolutePath, contentType);
        loadFilelistComplete();
        mViewModel.filelistIsShow.set(true);
    }

    @Override
    public void showPhotoPicker() {
        // The picked images come back in onActivityResult under IMAGE_PICKER.
        Intent intent1 = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent1, IMAGE_PICKER);
        mViewModel.filelistIsShow.set(true);
    }

    @Override
    public void dismiss() {
        mViewModel.filelistIsShow.set(true);
    }

    /**
     * No-op until a file view exists. The file view becomes full screen. With RTC connected, the
     * current small view (the camera, when there is none yet) and the remote view are raised above
     * it; otherwise the camera returns to the corner. Dragging is allowed only when the camera is
     * the small view.
     */
    private void loadFilelistComplete() {
        if (mFunctionView != null) {
            mBigView = mFunctionView;
            mBigView.setLayoutParams(mNormalBig);
            if (mViewModel.rtcState.get() == 2) {
                if (mSmallView == null) exchangeCameraToSmall();
                mRtcView.bringToFront();
                mSmallView.bringToFront();
            } else {
                mSmallView = mBinding.cameraView;
                mSmallView.setLayoutParams(mNormalSmall);
                mSmallViewIsCamera = true;
            }
            if (mSmallViewIsCamera)
                mBinding.vdhlayout.setShouldInterceptTouchEvent(mBinding.cameraView, mRtcView);
            else
                mBinding.vdhlayout.setShouldInterceptTouchEvent((View[]) null);
        }
    }

    @Override
    public void rearview() {
        mBinding.cameraView.switchCamera();
    }

    /**
     * Created by startSrtc and stopped and released in onDestroy; while it exists, further
     * startSrtc calls return at once without repeating the toast.
     */
    SrtcReceiverUtil mSrtcReceiver;

    @Override
    public void startSrtc() {
        if (mSrtcReceiver != null) return;
        mSrtcReceiver = new SrtcReceiverUtil(mContext, mBinding.remoteVideoView);
        mSrtcReceiver.start();
        ToastUtils.show("已开启投屏接收");
    }

    /**
     * ignoreHiddenEvent is raised around btnHidden.setChecked, so a callback into hiddenSmallView
     * from that change returns immediately.
     */
    private boolean ignoreHiddenEvent,
            ignoreBeautyEvent;

    @Override
    public void hiddenSmallView(boolean hidden) {
        // Hiding raises the big view, or emptyView when there is none, over the small views.
        // Showing raises the remote view and then the small view on top. With no small view to
        // show, the hidden toggle is set back to checked.
        if (ignoreHiddenEvent) return;
        if (hidden) {
            if (mBigView != null) {
                mBigView.invalidate();
                mBigView.bringToFront();
            } else {
                mBinding.emptyView.invalidate();
                mBinding.emptyView.bringToFront();
            }
        } else {
            if (mRtcView != null) mRtcView.bringToFront();
            if (mSmallView != null) {
                mSmallView.invalidate();
                mSmallView.bringToFront();
            } else {
                ignoreHiddenEvent = true;
                mBinding.btnHidden.setChecked(true);
                ignoreHiddenEvent = false;
            }
        }
    }

    @Override
    public void beauty(boolean enable) {
        if (ignoreBeautyEvent) return;
        // The filter list is rebuilt on every call; disabling passes an empty list.
        ArrayList<Integer> filters = new ArrayList<>();
        // 16：美颜滤镜
        if (enable) filters.add(16);
        mBinding.cameraView.setFilter(new BaseFilter(filters));
    }

    @Override
    public void question(boolean show) {
        mBinding.questionView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //============================================================

    private class VDHCallback extends ViewDragHelper.Callback {

        /**
         * Corner gravities compared with mSmallGravity and mRtcGravity, which record where the
         * small view and the remote view last snapped; both start at bottom-right.
         */
        final int mTopLeft = Gravity.LEFT | Gravity.TOP,
                mTopRight = Gravity.RIGHT | Gravity.TOP,
                mBottomLeft = Gravity.LEFT | Gravity.BOTTOM,
                mBottomRight = Gravity.RIGHT | Gravity.BOTTOM;
        private int mRtcGravity = Gravity.RIGHT | Gravity.BOTTOM;
        private int mSmallGravity = Gravity.RIGHT | Gravity.BOTTOM;
        /**
         * Where the remote view should slide after the small view snaps. onViewDragStateChanged
         * uses this once the settle goes idle and mDragRtcView is set.
         */
        private int mOtherX, mOtherY;
        private boolean mDragRtcView;
        private final VDHFrameLayout vdhlayout;

        public VDHCallback(VDHFrameLayout vdhlayout) {
            this.vdhlayout = vdhlayout;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child fully inside the padded layout horizontally. With a 1000 px layout,
            // no padding and a 300 px child, left is clamped to 0..700.
            final int leftBound = vdhlayout.getPaddingLeft();
            final int rightBound = vdhlayout.getWidth() - vdhlayout.getPaddingRight() - child.getWidth();
            return Math.min(Math.max(left, leftBound), rightBound);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The same clamp vertically. With a 600 px layout and a 180 px child, top is clamped
            // to 0..420, and a top below the padding snaps to it.
            final int topBound = vdhlayout.getPaddingTop();
            final int bottomBound = vdhlayout.getHeight() - child.getHeight() - vdhlayout.getPaddingBottom();
            int newTop;
            //部分手机会出现top比最顶部的margin还小
            if (top < topBound) newTop = topBound;
            else if (top <= bottomBound) newTop = top;
            else newTop = bottomBound;
            return newTop;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        }

        @Override
        public void onViewReleased(View changedView, float xvel, float yvel) {
            // Snaps the released view to the nearest corner: left bound if the distance to the
            // right bound exceeds the current x, else right bound, and likewise top or bottom,
            // with targetRight receiving the top value. Example on 1000x600 with a 300x180 view
            // dropped at (400,100): 700-400 = 300 is not > 400, so x is 700; 420-100 = 320 > 100,
            // so y is 0, which is top-right.
            int targetLeft, targetRight;
            final float newLeft = changedView.getX();
            final float newTop = changedView.getY();
            final int leftBound = vdhlayout.getPaddingLeft();
            final int rightBound = vdhlayout.getWidth() - vdhlayout.getPaddingRight() - changedView.getWidth();
            if ((rightBound - newLeft) > newLeft) targetLeft = leftBound;
            else targetLeft = rightBound;
            final int topBound = vdhlayout.getPaddingTop();
            final int bottomBound = vdhlayout.getHeight() - changedView.getHeight() - vdhlayout.getPaddingBottom();
            if ((bottomBound - newTop) > newTop) targetRight = topBound;
            else targetRight = bottomBound;
            //小窗口移动的话，则计算小窗口和rtcView的各自位置以及Gravity
            if (changedView == mSmallView) {
                PercentLayoutHelper.PercentLayoutInfo infoSmall = mNormalSmall.getPercentLayoutInfo();
                final int newGravity;
                if (targetLeft == 0) {
                    newGravity = Gravity.LEFT;
                    infoSmall.leftMarginPercent = 0;
                } else {
                    newGravity = Gravity.RIGHT;
                    infoSmall.leftMarginPercent = 0.7f;
                }
                int anotherGravity;
                if (targetRight == 0) {
                    anotherGravity = newGravity | Gravity.TOP;
                    infoSmall.topMarginPercent = 0;
                } else {
                    anotherGravity = newGravity | Gravity.BOTTOM;
                    infoSmall.topMarginPercent = 0.7f;
                }
                mSmallGravity = anotherGravity;
                mOtherX = targetLeft;
                mOtherY = targetRight;
                PercentLayoutHelper.PercentLayoutInfo infoRtc = mRtcSmallLeft.getPercentLayoutInfo();
                //两者位置相同时
                if (anotherGravity == mRtcGravity) {
                    final int dis = mSmallView.getWidth();
                    if (anotherGravity == mTopLeft) {
                        mOtherX += dis;
                        infoRtc.leftMarginPercent = 0.3f;
                        infoRtc.topMarginPercent = 0f;
                    } else if (anotherGravity == mTopRight) {
                        mOtherX -= dis;
                        infoRtc.leftMarginPercent = 0.4f;
                        infoRtc.topMarginPercent = 0f;
                    } else if (anotherGravity == mBottomLeft) {
                        mOtherX += dis;
                        infoRtc.leftMarginPercent = 0.3f;
                        infoRtc.topMarginPercent = 0.7f;
                    } else if (anotherGravity == mBottomRight) {
                        mOtherX -= dis;
                        infoRtc.leftMarginPercent = 0.4f;
                        infoRtc.topMarginPercent = 0.7f;
                    }
                } else {
                    // If the corners differ, the remote view goes back to the full corner of its
                    // own gravity.
                    if (mRtcGravity == mTopLeft) {
                        mOtherX = leftBound;
                        mOtherY = topBound;
                        infoRtc.leftMarginPercent = 0f;
                        infoRtc.topMarginPercent = 0f;
                    } else if (mRtcGravity == mTopRight) {
                        mOtherX = rightBound;
                        mOtherY = topBound;
                        infoRtc.leftMarginPercent = 0.7f;
                        infoRtc.topMarginPercent = 0f;
                    } else if (mRtcGravity == mBottomLeft) {
                        mOtherX = leftBound;
                        mOtherY = bottomBound;
                        infoRtc.leftMarginPercent = 0f;
                        infoRtc.topMarginPercent = 0.7f;
                    } else if (mRtcGravity == mBottomRight) {
                        mOtherX = rightBound;
                        mOtherY = bottomBound;
                        infoRtc.leftMarginPercent = 0.7f;
                        infoRtc.topMarginPercent = 0.7f;
                    }
                }
                // Arms the remote-view slide that onViewDragStateChanged runs once this settle
                // reaches idle.
                if (mRtcGravity != -1) mDragRtcView = true;
                // settleCapturedViewAt animates the small view into its corner, and bringToFront
                // keeps it above the remote view.
                vdhlayout.getViewDragHelper().settleCapturedViewAt(targetLeft, targetRight);
                mSmallView.bringToFront();
                vdhlayout.invalidate();
            }
            //远程视图移动的话，直接计算自己的位置
            else if (changedView == mRtcView && changedView.getLayoutParams() == mRtcSmallLeft) {
                // The remote view is handled only while it uses the corner layout mRtcSmallLeft,
                // not the split layouts. It snaps to its own corner, shifted one small-view width
                // sideways when that corner is the small view's, and mRtcSmallLeft's margins are
                // rewritten to match.
                int newGravity;
                if (targetLeft == 0) {
                    newGravity = Gravity.LEFT;
                } else {
                    newGravity = Gravity.RIGHT;
                }
                if (targetRight == 0) {
                    newGravity = newGravity | Gravity.TOP;
                } else {
                    newGravity = newGravity | Gravity.BOTTOM;
                }
                mRtcGravity = newGravity;
                PercentLayoutHelper.PercentLayoutInfo infoRtc = mRtcSmallLeft.getPercentLayoutInfo();
                if (newGravity == mSmallGravity) {
                    final int dis = mSmallView.getWidth();
                    if (newGravity == mTopLeft) {
                        targetLeft += dis;
                        infoRtc.leftMarginPercent = 0.3f;
                        infoRtc.topMarginPercent = 0f;
                    } else if (newGravity == mTopRight) {
                        targetLeft -= dis;
                        infoRtc.leftMarginPercent = 0.4f;
                        infoRtc.topMarginPercent = 0f;
                    } else if (newGravity == mBottomLeft) {
                        targetLeft += dis;
                        infoRtc.leftMarginPercent = 0.3f;
                        infoRtc.topMarginPercent = 0.7f;
                    } else if (newGravity == mBottomRight) {
                        targetLeft -= dis;
                        infoRtc.leftMarginPercent = 0.4f;
                        infoRtc.topMarginPercent = 0.7f;
                    }
                } else {
                    if (mRtcGravity == mTopLeft) {
                        infoRtc.leftMarginPercent = 0f;
                        infoRtc.topMarginPercent = 0f;
                    } else if (mRtcGravity == mTopRight) {
                        infoRtc.leftMarginPercent = 0.7f;
                        infoRtc.topMarginPercent = 0f;
                    } else if (mRtcGravity == mBottomLeft) {
                        infoRtc.leftMarginPercent = 0f;
                        infoRtc.topMarginPercent = 0.7f;
                    } else if (mRtcGravity == mBottomRight) {
                        infoRtc.leftMarginPercent = 0.7f;
                        infoRtc.topMarginPercent = 0.7f;
                    }
                }
                vdhlayout.getViewDragHelper().settleCapturedViewAt(targetLeft, targetRight);
                vdhlayout.invalidate();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            // After the small view's settle finishes, the remote view slides to mOtherX/mOtherY.
            // Clearing the flag makes later idle states do nothing.
            if (state == ViewDragHelper.STATE_IDLE && mDragRtcView) {
                if (mRtcView != null)
                    vdhlayout.getViewDragHelper().smoothSlideViewTo(mRtcView, mOtherX, mOtherY);
                mDragRtcView = false;
            }
        }
    }

    /**
     * Message code that autoScrollMsg schedules; MessageHandler turns the barrage toggle off when
     * it arrives.
     */
    public static final int Message_ShowBarrage = 12345;
    /**
     * True when the camera is the corner view that loadFilelistComplete makes draggable with the
     * remote view; false when the camera is big and in the RTC split layout.
     */
    private boolean mSmallViewIsCamera = false;

    @Override
    public void onUserInteraction() {
    }

    /**
     * Holds the activity only through a SoftReference and drops the message if it has been
     * cleared. For Message_ShowBarrage, it does nothing if the user hid the barrage; otherwise it
     * unchecks btnBarrage with barrageHideByUserEvent raised around the change.
     */
    private static class MessageHandler extends Handler {
        private SoftReference<RecordActivity> mReference;

        public MessageHandler(RecordActivity activity) {
            this.mReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordActivity activity = mReference.get();
            if (activity == null) return;
            switch (msg.what) {
                case Message_ShowBarrage: {
                    if (activity.mViewModel != null)
                        if (activity.mViewModel.barrageHideByUser.get()) return;
                    if (activity.mViewModel != null)
                        activity.mViewModel.barrageHideByUserEvent = true;
                    activity.mBinding.btnBarrage.setChecked(false);
                    if (activity.mViewModel != null)
                        activity.mViewModel.barrageHideByUserEvent = false;
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(PreachQuestion question) {

    }

    /**
     * Created during field initialisation, so it exists before autoScrollMsg posts to it.
     */
    private final Handler mHandler = new MessageHandler(this);

    //================================== 点赞代码 =============================================//

    private void addPraise() {
        HiPraise mHiPrait = new HiPraise(getHeartBitmap());
        mBinding.avHeart.addPraise(mHiPrait);
    }

    private void addPraiseWithCallback() {
        HiPraiseWithCallback hiPraiseWithCallback = new HiPraiseWithCallback(getHeartBitmap(), new OnDrawCallback() {
            @Override
            public void onFinish() {

            }
        });
        mBinding.avHeart.addPraise(hiPraiseWithCallback);
    }

    /**
     * 随机获取心型图片资源
     */
    private Bitmap getHeartBitmap() {
        // A new Random on each call picks one of the four drawables. Each is decoded at most once
        // while its soft reference survives, then reused from the cache.
        int index = new Random().nextInt(HEARDS.length);
        int resId = HEARDS[index];
        SoftReference<Bitmap> bitmapSoftRef = mBitmapCacheArray.get(resId);
        Bitmap bitmap = (bitmapSoftRef != null) ? bitmapSoftRef.get() : null;
        if (bitmap == null) {
            // not in cache, create it
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            mBitmapCacheArray.put(resId, new SoftReference<>(bitmap));
        }
        return bitmap;
    }

    //============================= QUESTION
    CommentQuestionAdapter mQuestionHistoryAdapter;

    /**
     * History adapter first, then live questions, in one DelegateAdapter over a
     * VirtualLayoutManager with thin dividers between items. The view pool keeps up to 20 views of
     * view type 2, and the divider decoration is added to questionView.
     */
    private void initQuestionPage(RecyclerView recyclerView) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = mContext.getResources().getDrawable(R.color.cl_f4f4f4);
        dividerItemDecoration.setDrawable(drawable);
        mBinding.questionView.addItemDecoration(dividerItemDecoration);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        recyclerView.setAdapter(delegateAdapter);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setDividerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        mQuestionAdapter = new QuestionAdapter(mContext, 2, linearLayoutHelper);
        LinearLayoutHelper historyLayoutHelper = new LinearLayoutHelper();
        historyLayoutHelper.setDividerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_5));
        mQuestionHistoryAdapter = new CommentQuestionAdapter(mContext, 2, historyLayoutHelper, this, 6);
        adapters.add(mQuestionHistoryAdapter);
        adapters.add(mQuestionAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * The same vlayout setup with a single CommentShadowAdapter, which autoScrollMsg and
     * deleteQuestion rely on.
     */
    private void initCommentPage(RecyclerView recyclerView) {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(2, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        recyclerView.setAdapter(delegateAdapter);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        mCommentAdapter = new CommentShadowAdapter(mContext, 2, linearLayoutHelper);
        adapters.add(mCommentAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Target file for micro-course recording; when it is null, the local branch of
     * requestRecordSuccess records under the preach title instead.
     */
    private File mMicroCourseFile;

}
