/*
 * Hosts the question list for a preach identified by a string argument, along with the page it was
 * opened from. The view model calls back through PreachChatCallback to scroll the comment list and
 * to raise the keyboard on the input field.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.os.Bundle;

import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.databinding.FragPreachQuestionBinding;

public class PreachQuestionFragment extends AppFragment<PreachQuestionViewModel, FragPreachQuestionBinding> implements PreachQuestionViewModel.PreachChatCallback {

    /**
     * Last position passed to scrollCommentToBottom, used again after the keyboard opens.
     */
    int bottomPosition = 0;

    public PreachQuestionFragment() {
    }

    /**
     * The preach is passed as a string, which the view model receives as the identifier.
     */
    public static PreachQuestionFragment newInstance(String preach,int mFromPage) {
        PreachQuestionFragment fragment = new PreachQuestionFragment();
        Bundle args = new Bundle();
        args.putString("preach", preach);
        args.putInt("mFromPage",mFromPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected PreachQuestionViewModel getViewModel() {
        // Arguments must have been set, as newInstance does, or getArguments returns null here.
        String mPreachUUID = getArguments().getString("preach");
        int mFromPage = getArguments().getInt("mFromPage");
        return new PreachQuestionViewModel(mContext, mPreachUUID, this, mFromPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_preach_question;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {
        mBinding.setViewModel(mViewModel);
    }

    @Override
    public void showThumbUp() {
    }

    @Override
    public void scrollCommentToBottom(int position) {
        bottomPosition = position;
        mBinding.pageComment.smoothScrollToPosition(position);
    }

    @Override
    public void showKeyBoardAndEdit() {
        // Focus is requested first so the input method opens on this field.
        mBinding.itemComment.setFocusable(true);
        mBinding.itemComment.requestFocus();
        // Two chained 50 ms delays: the first opens the keyboard after focus moves, the second
        // scrolls back to bottomPosition about 100 ms after the call.
        mBinding.itemComment.postDelayed(() -> {
            ScreenUtils.showInput(mBinding.itemComment);
            mBinding.itemComment.postDelayed(() -> {
                mBinding.pageComment.smoothScrollToPosition(bottomPosition);
            }, 50);
        }, 50);
    }

    @Override
    public void hideKeyBoardAndEdit() {

    }



    @Override
    public void onStop() {
        super.onStop();
    }

}
