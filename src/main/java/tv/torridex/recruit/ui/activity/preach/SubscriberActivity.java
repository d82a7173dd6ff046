/*
 * Hosts the subscriber list screen at route /ui/Subscriber. initData injects the "mStreamId" route
 * argument first, then binds the view model and passes it the id, so the id is ready before any
 * load reads it. It then sets up the refresh layout on the list and adds a vertical divider
 * drawable between rows.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.common.util.decoration.DividerDecoration;
import tv.torridex.recruit.databinding.ActSubscriberBinding;

@Route(path="/ui/Subscriber")
public class SubscriberActivity extends AppActivity<SubscriberViewModel, ActSubscriberBinding> {
    @Override
    protected SubscriberViewModel getViewModel() {
        // The refresh callback wraps the binding's refreshLayout, so mBinding must already exist
        // when this is called.
        return new SubscriberViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout));
    }

    @Autowired(name = "mStreamId")
    String mStreamId;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before initStreamId; otherwise mStreamId is still null when passed on.
        ARouter.getInstance().inject(this);

        mBinding.setViewModel(mViewModel);
        mViewModel.initStreamId(mStreamId);

        Pclass.initDefaultRefreshLayout(mContext,mBinding.refreshLayout,mBinding.recyclerView);
        DividerDecoration divider = new DividerDecoration(mContext, 1);
        divider.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_vert2));
        mBinding.recyclerView.addItemDecoration(divider);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_subscriber;
    }
}
