/*
 * Plain holder pairing an IP string, a SurfaceView and a shown flag, all public and filled by the
 * constructor.
 */
package tv.torridex.recruit.ui.activity.record;

import android.view.SurfaceView;

public class DisplaySurface {
    public String ip;//发起方的ip地址
    public SurfaceView view;//对方的视频显示view
    public boolean status;//是否正在显示
    public DisplaySurface(String ip, SurfaceView view, boolean status) {
        this.ip = ip;
        this.view = view;
        this.status = status;
    }
}
