/*
 * Lets the user choose which cooperating schools to invite to the stream whose id arrives as
 * "mStreamId". getViewModel injects that id before handing it to SchoolInviteViewModel, which
 * sends it as the invitation's relate value. initData then binds the view model, sets up the
 * list's refresh layout and links the select-all checkbox to the adapter.
 */
package tv.torridex.recruit.ui.activity.school;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.ActInviteSchoolBinding;

/**
 * 邀请高校 列表
 */
@Route(path = "/ui/SchoolInvite")
public class SchoolInviteActivity extends AppActivity<SchoolInviteViewModel, ActInviteSchoolBinding> {

    @Autowired(name = "mStreamId")
    String mStreamId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_invite_school;
    }

    @Override
    protected SchoolInviteViewModel getViewModel() {
        ARouter.getInstance().inject(this);
        return new SchoolInviteViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout),mStreamId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);

        Pclass.initDefaultRefreshLayout(mContext, mBinding.refreshLayout,mBinding.recyclerView);
        // Pull-to-refresh and load-more are both off, since the view model loads the whole list
        // itself on resume.
        mBinding.refreshLayout.setEnableLoadmore(false);
        mBinding.refreshLayout.setEnableRefresh(false);

        mBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mViewModel.setAllSelect(isChecked);
            }
        });
    }

}
