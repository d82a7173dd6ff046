/*
 * Screen routed at "/ui/UploadCoursewareCloud". It inflates act_upload_courseware_cloud and binds
 * a new UploadCoursewareCloudViewModel to it, with no other setup and no intent extras read.
 */
package tv.torridex.recruit.ui.activity.resource;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActUploadCoursewareCloudBinding;

@Route(path = "/ui/UploadCoursewareCloud")
public class UploadCoursewareCloudActivity extends AppActivity<UploadCoursewareCloudViewModel, ActUploadCoursewareCloudBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.act_upload_courseware_cloud;
    }

    @Override
    protected UploadCoursewareCloudViewModel getViewModel() {
        return new UploadCoursewareCloudViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding is the only step here, so all behavior of this screen comes from the view
        // model's fields and command.
        mBinding.setViewModel(mViewModel);
    }
}
