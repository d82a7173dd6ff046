/*
 * Backs the preach screen: it loads the full preach record from the server, derives the status
 * badge and the visibility of the bottom actions, and runs the menu, invite, live-check and share
 * commands bound to the layout. Every onResume calls requestDetail. Its result is stored through
 * streamDetailField, whose set override updates mPreach, the badge and the bottom flags through
 * initBottom, and then the activity is told through onDetailLoad. If the loaded record is neither
 * subscribed nor owned, a subscribe request with a default public, free scope is posted. The share
 * sheet routes its item clicks to onClick, which copies a link, saves a QR image or starts a UMeng
 * share.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

import tv.torridex.iosdialog.ActionSheetDialog;
import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.base.ActivityViewModel;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.ResourceUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;

/**
 * class is about: 播道详情 ViewModel
 */
public class PreachesViewModel extends ActivityViewModel<PreachesViewModel.OnPreachDetailLoad>
        implements View.OnClickListener {

    private static final int CODE_PAY = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Clears any overlay set in onPause, then reloads the detail so changes made on screens
        // opened from here appear on return.
        foregroundColor.set(null);
        requestDetail();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides a loading dialog that an unfinished request may have left showing before the
        // screen goes to the background.
        dismissLoading();
        // When isBlackScreen is true, the foreground is covered in black while paused; onResume
        // clears it again.
        if (isBlackScreen) {
            foregroundColor.set(mContext.getResources().getDrawable(R.color.cl_000000));
        }
    }

    /**
     * Page state for the layout: the constructor sets it to 1 and errorCommand sets it to 2.
     */
    public ObservableInt pageState = new ObservableInt();
    /**
     * Foreground drawable for the layout; null means no overlay.
     */
    public ObservableField<Drawable> foregroundColor = new ObservableField<>();
    private boolean isBlackScreen = false;
    public final ObservableField<Drawable> streamStatusColor = new ObservableField<>();
    public final ObservableField<String> streamState = new ObservableField<String>();
    public ObservableField<Boolean> isBottomShowField = new ObservableField<>();
    public ObservableField<Boolean> isEditableField = new ObservableField<>();
    public ObservableField<Boolean> isLiveableField = new ObservableField<>();

    /**
     * Setting this field also syncs mPreach and recomputes the status badge and bottom flags, so a
     * new record must go through set rather than being assigned to mPreach directly.
     */
    public ObservableField<Preach> streamDetailField = new ObservableField<Preach>() {
        @Override
        public void set(Preach value) {
            super.set(value);
            mPreach = value;
            // Maps the server status to a badge. For example, "live" gives the green drawable with
            // its live label, while any unlisted value such as "over" gives the cl_0 color and
            // empty text.
            switch (mPreach.getStatus()) {
                case "ready":
                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_rect_blue_left));
                    streamState.set("预告");
                    break;
                case "pause":
                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_rect_red_left));
                    streamState.set("暂停中");
                    break;
                case "live":
                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_rect_green_left));
                    streamState.set("直播中");
                    break;
                case "edit":
                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_rect_blue_left));
                    streamState.set("编辑中");
                    break;
                case "pending":
                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_rect_blue_left));
                    streamState.set("进行中");
                    break;
                default:
                    streamStatusColor.set(AppApplication.getAppContext().getResources().getDrawable(R.color.cl_0));
                    streamState.set("");
                    break;
            }
            // Must run after mPreach is updated above, because initBottom reads mPreach rather
            // than the value argument.
            initBottom();
        }
    };

    /**
     * Builds an action sheet: the edit item is added only when the status is not "live", while the
     * recruitMember item is always added.
     */
    public ReplyCommand pushCommand = () -> {
        ActionSheetDialog dialog = new ActionSheetDialog(mContext)
                .builder();
        if (!this.mPreach.getStatus().equals("live")) {
            dialog.addSheetItem(
                    "编辑宣讲",
                    ActionSheetDialog.SheetItemColor.Blue, which -> {
                        // The edit route and mFromPage depend on the series. "single" goes to
                        // createPreach with 3, "serChild" goes to createPreach with 5, and
                        // anything else, such as "serParent", goes to createPreaches with 4.
                        if (this.mPreach.getSeries().equals("single")) {
                            ARouter.getInstance().build("/ui/createPreach").withParcelable("preach", this.mPreach)
                                    .withInt("mFromPage",3).withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
                        } else if (this.mPreach.getSeries().equals("serChild")) {
                            ARouter.getInstance().build("/ui/createPreach").withParcelable("preach", this.mPreach)
                                    .withInt("mFromPage", 5).withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
                        } else {
                            ARouter.getInstance().build("/ui/createPreaches").withParcelable("preach", this.mPreach)
                                    .withInt("mFromPage", 4).withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
                        }
                    });
        }
        dialog.addSheetItem(
                "自荐同学",
                ActionSheetDialog.SheetItemColor.Blue, which -> ARouter.getInstance().build("/ui/recruitMember")
                        .withString("preachId", this.mPreach.getStreamId())
                        .withString("preachTitle",this.mPreach.getTitle())
                        .withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation())
                .show();
    };
    /**
     * Opens the SchoolInvited screen with this preach's stream id.
     */
    public ReplyCommand editCommand = () -> ARouter.getInstance().build("/ui/SchoolInvited")
            .withString("mStreamId", this.mPreach.getStreamId()).withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
    /**
     * Passes the whole preach to the NetSpeedCheck screen.
     */
    public ReplyCommand liveCommand = () -> ARouter.getInstance().build("/ui/NetSpeedCheck")
            .withParcelable("preach", this.mPreach).withOptionsCompat(ActivityUtils.enterAnim(mContext)).navigation();
    public ReplyCommand shareCommand = () -> {
        // The bottom sheet is built on first use and reused afterwards; all six of its items send
        // their clicks to this view model's onClick.
        if (this.mShareDialog == null) {
            this.mShareDialog = BottomDialog.create(getActivity().getSupportFragmentManager())
                    .setViewListener(view -> {
                        View pyq = view.findViewById(R.id.item_pyq);
                        View wechat = view.findViewById(R.id.item_wechat);
                        View qq = view.findViewById(R.id.item_qq);
                        View sina = view.findViewById(R.id.item_sina);
                        View qrcode = view.findViewById(R.id.item_qrcode);
                        View link = view.findViewById(R.id.item_link);
                        pyq.setOnClickListener(this);
                        wechat.setOnClickListener(this);
                        qq.setOnClickListener(this);
                        sina.setOnClickListener(this);
                        qrcode.setOnClickListener(this);
                        link.setOnClickListener(this);
                    })
                    .setLayoutRes(R.layout.item_share_bottom)
                    .setDimAmount(0.7f)
                    .setTag("ShareDialog");
        }
        this.mShareDialog.show();
    };
    public ReplyCommand errorCommand = () -> pageState.set(2);


    /**
     * Receives the outcome of shares started in onClick: success and error show a toast, and an
     * error also logs a non-null throwable, while cancel and start do nothing.
     */
    protected UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Timber.d("platform" + platform);
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
            if (t != null) {
                Timber.e(t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    private BottomDialog mShareDialog;

    private Preach mPreach;

    /**
     * Starts in page state 1 with the preach from the Intent; requestDetail needs only its stream
     * id before the full record arrives.
     */
    public PreachesViewModel(Context context, Preach preach, OnPreachDetailLoad callback) {
        super(context, callback);
        pageState.set(1);
        mPreach = preach;

    }

    /**
     * Implemented by the activity to receive each successfully loaded record.
     */
    public interface OnPreachDetailLoad extends AppCallback {
        void onDetailLoad(Preach detail);
    }

    /**
     * Fetches the detail by stream id and checks the envelope: a nonzero code shows the server
     * message and stops, and null data stops silently. Otherwise it may subscribe, then stores the
     * record, which updates the badge, before calling back.
     */
    public void requestDetail() {
        showLoading();
        addDispose(ApiEngine.getInstance()
                .preach_detail_GET(mPreach.getStreamId())
                .compose(SimpleTransformer.create())
                .subscribe(s -> {
                    dismissLoading();
                    SingleResult<Preach> result = JsonUtils.parseObject(s, new TypeToken<SingleResult<Preach>>() {
                    }.getType());
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        return;
                    }
                    Preach detail = result.getData();
                    if (detail == null) return;
                    // subscribe reads mPreach, which at this point still holds the previous
                    // record, because streamDetailField is set only on the next line.
                    if (!detail.isSubOrOwn()) {
                        subscribe();
                    }
                    streamDetailField.set(detail);
                    if (mCallback != null) {
                        mCallback.onDetailLoad(result.getData());
                    }
                }, this::handleError));
    }


    /**
     * Derives three flags. The bottom bar and editing are shown unless the status is "live", and
     * the live action is hidden for a "serParent" series or an "over" or "live" status. Example:
     * series "single" with status "ready" gives true, true, true.
     */
    private void initBottom() {
        if (mPreach.getStatus().equals("live")) {
            isBottomShowField.set(false);
        } else {
            isBottomShowField.set(true);
        }
        if (mPreach.getStatus().equals("live")) {
            isEditableField.set(false);
        } else {
            isEditableField.set(true);
        }
        if (mPreach.getSeries().equals("serParent")) {
            isLiveableField.set(false);
        } else {
            if ("over".equals(mPreach.getStatus()) || mPreach.getStatus().equals("live")) {
                isLiveableField.set(false);
            } else {
                isLiveableField.set(true);
            }
        }
    }

    /**
     * Posts a JSON body whose scope falls back to "public" when it is empty or null, with isCharge
     * always false and stream set to the stream id. On success only the loading dialog is
     * dismissed; the response is not read.
     */
    private void subscribe() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(mPreach.getScope())) {
            map.put("scope", "public");//默认公开
        } else {
            map.put("scope", mPreach.getScope());

        }
        map.put("isCharge", false);//默认免费
        map.put("stream", mPreach.getStreamId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(map));

        addDispose(ApiEngine.getInstance()
                .stream_subscribe_POST(body)
                .compose(SimpleTransformer.create())
                .subscribe(o -> dismissLoading(), this::handleError));

    }


    @Override
    public void onClick(View v) {
        // Closes the share sheet first, whichever item was tapped.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
        SHARE_MEDIA platform = null;
        String shareUrl = mPreach.getShareUrl();

        switch (v.getId()) {
            case R.id.item_link:
                // Without a share URL, nothing is copied.
                if (shareUrl == null) return;
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the share URL as a raw URI clip labelled with a fixed prefix and the
                // title.
                ClipData mClipData = ClipData.newRawUri("高考宝分享:" + mPreach.getTitle(), Uri.parse(mPreach.getShareUrl()));
                cm.setPrimaryClip(mClipData);
                ToastUtils.show(R.string.str_label_link_sucess);
                return;
            case R.id.item_qrcode:
                // Saves a QR image for the share URL together with the title and description; the
                // returned disposable is handed to addDispose, as the network calls are.
                addDispose(ResourceUtils.saveQRCodeImage(mContext, mPreach.getShareUrl(),
                        mPreach.getTitle(), mPreach.getDescription()));
                return;
            case R.id.item_qq:
                platform = SHARE_MEDIA.QQ;
                // Each social item sets its platform and returns early with a hint if the target
                // app's package is not installed, so ShareAction starts only for installed apps.
                if (!ActivityUtils.isPkgInstalled("com.tencent.mobileqq")) {
                    ToastUtils.show(R.string.str_hint_qq_notinstall);
                    return;
                }
                break;
            case R.id.item_pyq:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (!ActivityUtils.isPkgInstalled("com.tencent.mm")) {
                    ToastUtils.show(R.string.str_hint_wx_notinstall);
                    return;
                }
                break;
            case R.id.item_wechat:
                platform = SHARE_MEDIA.WEIXIN;
                if (!ActivityUtils.isPkgInstalled("com.tencent.mm")) {
                    ToastUtils.show(R.string.str_hint_wx_notinstall);
                    return;
                }
                break;
            case R.id.item_sina:
                platform = SHARE_MEDIA.SINA;
                if (!ActivityUtils.isPkgInstalled("com.sina.weibo")) {
                    ToastUtils.show(R.string.str_hint_sina_notinstall);
                    return;
                }
                break;
        }
        // platform stays null for unmatched ids; the link and QR items have already returned
        // above.
        if (platform != null) {
            String thumbnailUrl = mPreach.getThumbnailUrl();
            UMImage image;
            // Falls back to the launcher icon when the preach has no thumbnail URL.
            if (thumbnailUrl == null) {
                image = new UMImage(mContext,
                        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));
            } else {
                image = new UMImage(mContext, thumbnailUrl);
            }
            image.compressStyle = UMImage.CompressStyle.SCALE;
            // Sharing stops without any message when no user info is stored or the share URL is
            // null.
            if (DBUtils.getInstance().getUserInfo() == null) {
                return;
            }
            if (shareUrl == null) return;
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(Pclass.getShareTitle(mPreach, mPreach.getStartTime()));
            web.setThumb(image);  //缩略图
            web.setDescription(Pclass.getShareDes(mPreach));
            // Starts the share from the host activity; the result reaches umShareListener once the
            // activity forwards onActivityResult to UMShareAPI.
            new ShareAction(getActivity())
                    .setPlatform(platform)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }
    }
}
