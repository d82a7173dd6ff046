/*
 * Shows a preach's chat and comments through PreachChatViewModel. The Preach is carried as a
 * Parcelable in the arguments, so it is restored with the fragment. The fragment is also the view
 * model's callback: it scrolls the comment list and focuses the comment field with the keyboard on
 * request. setDetail pushes a newer Preach into the existing view model.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.os.Bundle;

import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.databinding.FragPreachChatBinding;

public class PreachChatFragment extends AppFragment<PreachChatViewModel, FragPreachChatBinding> implements PreachChatViewModel.PreachChatCallback {
    public static PreachChatFragment newInstance(Preach preach) {
        PreachChatFragment preachChatFragment=new PreachChatFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable("preach",preach);
        preachChatFragment.setArguments(bundle);

        return preachChatFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    Preach mPreach;
    @Override
    protected PreachChatViewModel getViewModel() {
        // Throws if arguments are missing, so instances must come from newInstance.
        mPreach=getArguments().getParcelable("preach");
        PreachChatViewModel viewModel=new PreachChatViewModel(mContext,mPreach,this);

        return viewModel;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    public void showThumbUp() {

    }

    @Override
    public void scrollCommentToBottom(int n) {
        // n is an adapter position in pageComment; the scroll is animated rather than a jump.
        mBinding.pageComment.smoothScrollToPosition(n);
    }

    @Override
    public void showKeyBoardAndEdit() {
        mBinding.itemComment.setFocusable(true);
        mBinding.itemComment.requestFocus();
        // The keyboard is requested 50 ms after focus, posted through the field itself rather than
        // in the same call.
        mBinding.itemComment.postDelayed(() -> ScreenUtils.showInput(mBinding.itemComment), 50);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setDetail(Preach preach){
        // mViewModel must already exist, so call this only after the view model has been created.
        mViewModel.setPreach(preach);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_preach_chat;
    }

}
