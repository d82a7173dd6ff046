/*
 * Plays one video that comes either as a media-store row map or as a plain URL, both injected by
 * ARouter from the launching page. The injected map picks the mode: with a map, the action button
 * reads 上传 and the map's DATA entry is played; without one, it reads 编辑 and the injected url is
 * played. The view model is built after injection so it gets those values. When the view model
 * reports a chosen file with its OSS settings, the activity stops playback and opens an upload
 * popup, and that popup's callback closes the page.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.oss.SysOSS;
import tv.torridex.recruit.databinding.ActPreviewVideoBinding;
import tv.torridex.recruit.ui.widget.popup.UploadPopupWindow;

@Route(path = "/ui/PreviewVideo")
public class PreviewVideoActivity extends AppActivity<PreviewVideoViewModel, ActPreviewVideoBinding> implements PreviewVideoViewModel.PreviewVideoCallBack {

    /**
     * Filled from the obj extra, which SelectVideoViewModel.onClick sends with the tapped row's
     * map; it stays null when the page is opened with a URL instead.
     */
    @Autowired(name = "obj")
    HashMap<String, String> map;

    @Autowired(name = "String")
    String url;

    @Override
    protected PreviewVideoViewModel getViewModel() {
        // Injection has to run before the constructor call below, because this is where map and
        // url are first read; without it both fields would still hold their default null.
        ARouter.getInstance().inject(this);
        return new PreviewVideoViewModel(mContext, this, map, url);
    }

    @Override
    protected void initData(Bundle bundle) {
        mBinding.setViewModel(mViewModel);

        // When the player reports state 5, setup stops here and no new path is set or started.
        if (mBinding.player.getPlayerState() == 5)
            return;

        String url;
        if (null != map) {
            // The key is the same DATA column name that SelectVideoViewModel uses as a map key
            // when it lists videos.
            url = map.get(MediaStore.MediaColumns.DATA);
            mBinding.streamShare.setText("上传");
        } else {
            url = this.url;
            mBinding.streamShare.setText("编辑");
        }

        ImageView imageView = new ImageView(this);
        mBinding.player.setThumbImageView(imageView);
        //设置播放链接,链接可以是http或者局部文件
        mBinding.player.setVideoPath(url);
        //开始播放
        mBinding.player.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_preview_video;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.player.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.player.pause();
    }

    @Override
    public void onFileSelect(Context context, SysOSS oss, String filePath, String fileName) {
        // Playback is stopped before the popup opens so the video does not keep running underneath
        // it.
        mBinding.player.stop();
        UploadPopupWindow window = new UploadPopupWindow(context, oss, filePath, fileName);
        window.show(mBinding.getRoot());
        // The page closes only when the popup calls back.
        window.setCallBack(() -> {
            finish();
        });
    }
}
