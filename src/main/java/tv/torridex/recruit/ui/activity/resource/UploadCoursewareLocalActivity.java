/*
 * Screen routed at "/ui/UploadCoursewareLocal". It reads the "url microcourse" extra into url,
 * gives it to its view model as the upload path, and binds the view model to
 * act_upload_courseware_local.
 */
package tv.torridex.recruit.ui.activity.resource;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActUploadCoursewareLocalBinding;

@Route(path = "/ui/UploadCoursewareLocal")
public class UploadCoursewareLocalActivity extends AppActivity<UploadCoursewareLocalViewModel, ActUploadCoursewareLocalBinding> {

    @Autowired(name = "url microcourse")
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.act_upload_courseware_local;
    }

    @Override
    protected UploadCoursewareLocalViewModel getViewModel() {
        return new UploadCoursewareLocalViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Injection runs before init so the view model gets the extra's value. That value is
        // stored before the first onResume, which is where the address is built from it.
        ARouter.getInstance().inject(this);
        mViewModel.init(url);
        mBinding.setViewModel(mViewModel);
    }
}
