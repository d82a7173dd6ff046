/*
 * Shows one page of the preach list. It reads its status type from the arguments, creates a
 * PreachListViewModel wired to the refresh layout, and reloads page 1 when the page becomes
 * visible and whenever the search text changes. The search box and the search icon area swap
 * visibility so that only one of them shows at a time; cancelling clears the keyword and reloads.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.FragPreachListBinding;

public class PreachListFragment extends AppFragment<PreachListViewModel,FragPreachListBinding> {
    /**
     * The type is stored in the arguments so it is available when getViewModel runs.
     */
    public static PreachListFragment newInstance(String type) {
        PreachListFragment fragment = new PreachListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected PreachListViewModel getViewModel() {
        // Requires the arguments set by newInstance. mBinding must already exist here, because the
        // refresh callback wraps its refresh layout.
        String type = getArguments().getString("type");
        return new PreachListViewModel(mContext,type,new RefreshCallbackImpl(mBinding.refreshLayout));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_preach_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext,mBinding.refreshLayout,mBinding.recyclerView);
        // Loads right away only if this page is already visible; otherwise setUserVisibleHint
        // triggers the first load when the tab is shown.
        if (getUserVisibleHint()) {
            mViewModel.loadData(1);
        }
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the text, sets the keyword and reloads from page
                // 1, so each typed character sends a request.
                mViewModel.keyWord=s.toString();
                mViewModel.loadData(1);
            }
        });
        mBinding.tvCancel.setOnClickListener(view -> {
            // Setting empty text fires afterTextChanged, which loads page 1 with an empty keyword.
            // The keyword is then set to null and page 1 is requested a second time.
            mBinding.etSearch.setText("");
            mViewModel.keyWord=null;
            mViewModel.loadData(1);
            // Swaps which of the search box and the icon area is visible.
            if(mBinding.llSearch.isShown()) {
                mBinding.llSearch.setVisibility(View.GONE);
                mBinding.rlIconSearch.setVisibility(View.VISIBLE);
            }else {
                mBinding.llSearch.setVisibility(View.VISIBLE);
                mBinding.rlIconSearch.setVisibility(View.GONE);
            }
        });
        mBinding.rlIconSearch.setOnClickListener(view -> {
            if(mBinding.llSearch.isShown()) {
                mBinding.llSearch.setVisibility(View.GONE);
                mBinding.rlIconSearch.setVisibility(View.VISIBLE);
            }else {
                mBinding.llSearch.setVisibility(View.VISIBLE);
                mBinding.rlIconSearch.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mViewModel is null until the view model has been created, so visibility hints delivered
        // before then are skipped; the getUserVisibleHint check in initData covers that case.
        if (isVisibleToUser && mViewModel != null) {
            mViewModel.loadData(1);
        }
    }
}
