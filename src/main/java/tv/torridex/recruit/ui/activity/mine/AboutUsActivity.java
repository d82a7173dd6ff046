/*
 * Shows the about page: it builds an AboutUsViewModel with this activity as its callback, inflates
 * act_about_us and hands the view model to the layout binding so the layout can use its fields and
 * commands.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActAboutUsBinding;

@Route(path = "/ui/AboutUs")
public class AboutUsActivity extends AppActivity<AboutUsViewModel, ActAboutUsBinding> {

    @Override
    protected AboutUsViewModel getViewModel() {
        return new AboutUsViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_about_us;
    }
}
