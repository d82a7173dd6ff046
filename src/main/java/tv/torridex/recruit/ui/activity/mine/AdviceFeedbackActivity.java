/*
 * Builds the advice feedback screen. It binds a view model that is made with this activity as its
 * callback, and it sends the hardware back key through that view model's back command, so both
 * ways of leaving follow one path.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.databinding.ActAdviceFeedbackBinding;

@Route(path = "/ui/AdviceFeedback")
public class AdviceFeedbackActivity extends AppActivity<AdviceFeedbackViewModel, ActAdviceFeedbackBinding> {

    @Override
    protected AdviceFeedbackViewModel getViewModel() {
        // The activity passes itself as the view model's callback, so the view model can act on
        // the screen.
        return new AdviceFeedbackViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
    }

    /**
     * Same as the title bar's back: asks to confirm when text has been typed.
     */
    @Override
    public void onBackPressed() {
        // Falls back to the plain activity back only while no view model exists.
        if (mViewModel != null) mViewModel.backCommand.run();
        else super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_advice_feedback;
    }
}
