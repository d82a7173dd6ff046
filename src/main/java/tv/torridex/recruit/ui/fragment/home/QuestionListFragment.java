/*
 * Shows the paged question list. It binds a QuestionListViewModel whose refresh callback drives
 * the layout's refresh view, and requests page 1 whenever the fragment becomes visible.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragHomeQuestionListBinding;

public class QuestionListFragment extends AppFragment<QuestionListViewModel, FragHomeQuestionListBinding> {

    @Override
    protected QuestionListViewModel getViewModel() {
        return new QuestionListViewModel(mContext, new RefreshCallbackImpl(mBinding.refreshLayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_question_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext,mBinding.refreshLayout, mBinding.recyclerView);
        // Load-more starts disabled; the view model turns it on when the server reports a next
        // page.
        mBinding.refreshLayout.setEnableLoadmore(false);
        // Loads only if already visible; otherwise the first load comes from setUserVisibleHint.
        if (getUserVisibleHint()){
            mViewModel.loadData(1);
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view model is created, so the load waits until it exists.
        if (isVisibleToUser && mViewModel != null) {
            mViewModel.loadData(1);
        }

    }




}
