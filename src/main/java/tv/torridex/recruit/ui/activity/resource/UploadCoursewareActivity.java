/*
 * Screen routed at "/ui/UploadCourseware". It pulls the "url microcourse" extra into url, passes
 * that value to its view model, then binds the view model to the act_upload_courseware layout.
 */
package tv.torridex.recruit.ui.activity.resource;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActUploadCoursewareBinding;

@Route(path = "/ui/UploadCourseware")
public class UploadCoursewareActivity extends AppActivity<UploadCoursewareViewModel, ActUploadCoursewareBinding> {

    @Autowired(name = "url microcourse")
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.act_upload_courseware;
    }

    @Override
    protected UploadCoursewareViewModel getViewModel() {
        return new UploadCoursewareViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Injection has to come before init, otherwise the view model would be given url before it
        // is filled. A launch without the extra still passes null.
        ARouter.getInstance().inject(this);
        mViewModel.init(url);
        mBinding.setViewModel(mViewModel);
    }
}
