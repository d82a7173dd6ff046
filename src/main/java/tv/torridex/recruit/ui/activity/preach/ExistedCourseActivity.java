/*
 * Shows the existing child talks of a series at the "/ui/ExistedCourse" route. The series arrives
 * as the "preach" extra, and getViewModel injects it before building the view model, which drives
 * the refresh layout through a callback. Data loading starts when initData triggers a refresh.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.databinding.ActExistedCourseBinding;

@Route(path = "/ui/ExistedCourse")
public class ExistedCourseActivity extends AppActivity<ExistedCourseViewModel,ActExistedCourseBinding>{
    @Autowired(name = "preach")
    Preach mSeriesPack;
    @Override
    protected ExistedCourseViewModel getViewModel() {
        // Injection must run first, or a null series is passed to the view model.
        ARouter.getInstance().inject(this);

        return new ExistedCourseViewModel(mContext,
                new RefreshCallbackImpl(mBinding.refreshLayout),mSeriesPack);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        mBinding.refreshLayout.startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_existed_course;
    }
}
