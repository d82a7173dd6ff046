/*
 * Screen at route /ui/RecruitMemberDetail that shows one member's profile, received as a
 * BriefMember under the "Brief" key, through RecruitMemberDetailViewModel.
 */
package tv.torridex.recruit.ui.activity.mine;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.mine.BriefMember;
import tv.torridex.recruit.databinding.ActRecruitMemberDetailBinding;

@Route(path = "/ui/RecruitMemberDetail")
public class RecruitMemberDetailActivity extends AppActivity<RecruitMemberDetailViewModel, ActRecruitMemberDetailBinding> {

    @Autowired(name = "Brief")
    BriefMember briefMember;

    @Override
    protected RecruitMemberDetailViewModel getViewModel() {
        // inject has to run first, because only it sets briefMember; a null briefMember makes the
        // view model's constructor throw.
        ARouter.getInstance().inject(this);
        return new RecruitMemberDetailViewModel(mContext, this, briefMember);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recruit_member_detail;
    }

}
