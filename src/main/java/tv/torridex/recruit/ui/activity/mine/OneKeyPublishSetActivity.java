/*
 * Sets up the one-key publish settings screen: it creates OnekeyPublishSetViewModel with this
 * activity as callback, binds it to act_one_key_set, and then configures the layout's refresh view
 * through Pclass.initPureRefreshLayout.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.ActOneKeySetBinding;

// 一键发布设置页面
@Route(path = "/ui/oneKeySet")
public class OneKeyPublishSetActivity extends AppActivity<OnekeyPublishSetViewModel, ActOneKeySetBinding> {
    @Override
    protected OnekeyPublishSetViewModel getViewModel() {
        return new OnekeyPublishSetViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        mBinding.setViewModel(mViewModel);
        Pclass.initPureRefreshLayout(mContext,mBinding.refreshLayout);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_one_key_set;
    }
}
