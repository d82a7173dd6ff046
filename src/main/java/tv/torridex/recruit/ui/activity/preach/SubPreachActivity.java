/*
 * Hosts SubPreachViewModel over a recycler view and refresh layout from the act_subcourse layout.
 * ARouter injects a Preach object and two integers, mFromPage and pageFrom, from the route extras.
 * These are passed unchanged to the view model with a refresh callback that wraps the binding's
 * refresh layout. Pull-to-refresh is then disabled after the shared Pclass setup.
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
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.ActSubcourseBinding;

@Route(path = "/ui/SubPreach")
public class SubPreachActivity extends AppActivity<SubPreachViewModel,ActSubcourseBinding> {
    @Autowired(name = "preach")
    Preach mPreach;
    @Autowired(name = "mFromPage")
    int mFromPage;
    @Autowired(name = "from")
    int pageFrom;

    @Override
    protected SubPreachViewModel getViewModel() {

        // Injection runs first so that the three annotated fields hold the route extras before
        // they are passed on; unset extras leave null or 0.
        ARouter.getInstance().inject(this);
        RefreshCallbackImpl refreshCallback = new RefreshCallbackImpl(mBinding.refreshLayout);
        return mPreach!=null ?new SubPreachViewModel(mContext,refreshCallback, mPreach, mFromPage,pageFrom):new SubPreachViewModel(mContext,refreshCallback,mPreach,mFromPage,pageFrom);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout, mBinding.recyclerView);
        // Only pull-to-refresh is disabled here; load-more is left as the Pclass setup configured
        // it.
        mBinding.refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_subcourse;
    }

}
