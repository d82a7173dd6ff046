/*
 * Backs the preach detail screen with observable flags, navigation commands and a share sheet.
 * setPreach derives the bottom-bar, edit and live flags from the item's status and series. The
 * commands open the invitation, speed-check and subscriber screens through ARouter with the
 * current item or its stream id. The share dialog is built once on first use and sends every item
 * click to onClick, which closes it and then copies the link, saves a QR image, or shares a web
 * page to a social platform after checking that its app is installed.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import me.shaohui.bottomdialog.BottomDialog;

import timber.log.Timber;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.constants.CourseType;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.ResourceUtils;
import tv.torridex.recruit.common.util.ToastUtils;

public class PreachDetailViewModel extends FragmentViewModel<AppCallback> implements View.OnClickListener {


    public ObservableField<RecyclerView.LayoutManager> layoutField = new ObservableField<>();
    public ObservableField<RecyclerView.RecycledViewPool> poolField = new ObservableField<>();
    public ObservableField<RecyclerView.Adapter> adapterField = new ObservableField<>();
    /**
     * These three flags stay null until setPreach runs.
     */
    public ObservableField<Boolean> isBottomShowField = new ObservableField<>();
    public ObservableField<Boolean> isEditableField = new ObservableField<>();
    public ObservableField<Boolean> isLiveableField = new ObservableField<>();

    /**
     * Needs mPreach to be set, since its stream id is read with no null check.
     */
    public ReplyCommand editCommand = () -> {
        ARouter.getInstance().build("/ui/SchoolInvited")
                .withString("mStreamId", this.mPreach.getStreamId())
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    };

    /**
     * The speed-check screen receives the whole preach as a parcel.
     */
    public ReplyCommand liveCommand = () -> {
        ARouter.getInstance().build("/ui/NetSpeedCheck")
                .withParcelable("preach", this.mPreach)
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    };

    public ReplyCommand subscriberCommand = () -> {
        // Opens the subscribers of this stream (/ui/Subscriber reads "mStreamId").
        if (this.mPreach != null) {
            ARouter.getInstance().build("/ui/Subscriber")
                    .withString("mStreamId", this.mPreach.getStreamId())
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .navigation();
        }
    };
    private BottomDialog mShareDialog;
    /**
     * Built once and reused; each of the six item views gets this view model as its listener, so
     * every choice is handled in onClick. getActivity must be non-null on first use.
     */
    public ReplyCommand shareCommand = () -> {
            if (mShareDialog == null) {
                mShareDialog =
                        BottomDialog.create(getActivity().getSupportFragmentManager())
                                .setViewListener(view -> {
                                    View pyq = view.findViewById(R.id.item_pyq);
                                    View wechat = view.findViewById(R.id.item_wechat);
                                    View qq = view.findViewById(R.id.item_qq);
                                    View sina = view.findViewById(R.id.item_sina);
                                    View qrcode = view.findViewById(R.id.item_qrcode);
                                    View link = view.findViewById(R.id.item_link);
                                    pyq.setOnClickListener(PreachDetailViewModel.this);
                                    wechat.setOnClickListener(PreachDetailViewModel.this);
                                    qq.setOnClickListener(PreachDetailViewModel.this);
                                    sina.setOnClickListener(PreachDetailViewModel.this);
                                    qrcode.setOnClickListener(PreachDetailViewModel.this);
                                    link.setOnClickListener(PreachDetailViewModel.this);
                                })
                                .setLayoutRes(R.layout.item_share_bottom)
                                .setDimAmount(0.7f)
                                .setTag("ShareDialog");
            }
            // Shown on every invocation, whether the dialog was just built or reused.
            mShareDialog.show();
    };
    /**
     * Public and replaced by setPreach; the commands and onClick always read the current value.
     */
    public Preach mPreach;
    protected @CourseType
    int mCourseType;

    public PreachDetailViewModel(Context context, AppCallback callback, Preach preach, @CourseType int type) {
        super(context, callback);
        this.mCourseType = type;
        this.mPreach = preach;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Status "live" hides the bottom bar and disables edit and live. Any other status shows the
     * bar and allows editing. Live is allowed only for items not in series "serParent" whose
     * status is neither "over" nor "live". Status and series must be non-null.
     */
    public void setPreach(Preach course) {
        this.mPreach = course;
        if (this.mPreach.getStatus().equals("live")) {
            isBottomShowField.set(false);
        } else {
            isBottomShowField.set(true);
        }
        if (this.mPreach.getStatus().equals("live")) {
            isEditableField.set(false);
        } else {
            isEditableField.set(true);
        }

        if(mPreach.getSeries().equals("serParent")){
            isLiveableField.set(false);
        }else {
            if("over".equals(mPreach.getStatus())||mPreach.getStatus().equals("live")){
                isLiveableField.set(false);
            }else{
                isLiveableField.set(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the sheet closes even when a branch below returns early or does
        // nothing.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
        switch (view.getId()) {
            case R.id.item_link:
                // With no share URL nothing is copied and no toast is shown.
                if (mPreach.getShareUrl() == null) {
                    break;
                }
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is a fixed prefix plus the title; the share URL is stored as a
                // raw URI.
                ClipData clip = ClipData.newRawUri("高考宝分享:" + mPreach.getTitle(), Uri.parse(mPreach.getShareUrl()));
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(R.string.str_label_link_sucess);
                break;
            case R.id.item_qrcode:
                // The returned disposable is tracked, so the save is disposed together with the
                // view model.
                addDispose(ResourceUtils.saveQRCodeImage(mContext, mPreach.getShareUrl(), mPreach.getTitle(), mPreach.getDescription()));
                break;
            default:
                // Stays null for ids that match no platform, and then nothing is shared.
                SHARE_MEDIA platform = null;
                String shareUrl = mPreach.getShareUrl();
                switch (view.getId()){
                    case  R.id.item_pyq:
                        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                        // Each platform case checks for its app's package and returns with a hint
                        // toast when it is missing.
                        if (!ActivityUtils.isPkgInstalled("com.tencent.mm")) {
                            ToastUtils.show(R.string.str_hint_wx_notinstall);
                            return;
                        }
                        break;
                    case  R.id.item_qq:
                        platform = SHARE_MEDIA.QQ;
                        if (!ActivityUtils.isPkgInstalled("com.tencent.mobileqq")) {
                            ToastUtils.show(R.string.str_hint_qq_notinstall);
                            return;
                        }
                        break;
                    case  R.id.item_sina:
                        platform = SHARE_MEDIA.SINA;
                        if (!ActivityUtils.isPkgInstalled("com.sina.weibo")) {
                            ToastUtils.show(R.string.str_hint_sina_notinstall);
                            return;
                        }
                        break;
                    case  R.id.item_wechat:
                        platform = SHARE_MEDIA.WEIXIN;
                        if (!ActivityUtils.isPkgInstalled("com.tencent.mm")) {
                            ToastUtils.show(R.string.str_hint_wx_notinstall);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                if (platform != null) {
                    UMImage thumbnailImage;
                    String thumbnail = mPreach.getThumbnailUrl();
                    if (thumbnail == null) {
                        // With no thumbnail URL, the launcher icon bitmap is used as the share
                        // image.
                        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
                        thumbnailImage = new UMImage(mContext, bitmap);
                    } else {
                        thumbnailImage = new UMImage(mContext, thumbnail);
                    }
                    thumbnailImage.compressStyle = UMImage.CompressStyle.SCALE;
                    // Sharing happens only when stored user info exists and the share URL is
                    // non-null; otherwise the click ends with no feedback.
                    if (DBUtils.getInstance().getUserInfo() != null && shareUrl != null) {

                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(Pclass.getShareTitle(mPreach, mPreach.getStartTime()));//标题
                        web.setThumb(thumbnailImage);  //缩略图
                        web.setDescription(Pclass.getShareDes(mPreach));//描述
                        new ShareAction(getActivity())
                                .setPlatform(platform).withMedia(web)
                                .setCallback(umShareListener)
                                .share();
                    }

                }

                break;
        }

    }

    /**
     * Success logs the platform and shows a fixed toast; failure shows a fixed toast and logs the
     * throwable when present; start and cancel do nothing.
     */
    protected UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Timber.d("platform" + platform);
            ToastUtils.show("分享成功");

        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
            if(t!=null){
                Timber.e(t);
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
