/*
 * Shows the question thread of one stream and lets the host reply to a chosen question. The
 * fragment keeps the question list its owner hands in. It also builds a QuestionDetailViewModel
 * from the "preach" stream id and "mFromPage" arguments. The list can arrive before or after the
 * view model exists: setData forwards it at once when it can, and otherwise initData hands it over
 * after binding. The view model calls back through PreachChatCallback to append pushed questions,
 * scroll the list and open the keyboard for a reply. The last scroll target is remembered for the
 * keyboard path.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.os.Bundle;

import com.yinghe.whiteboardlib.Utils.ScreenUtils;

import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppFragment;
import tv.torridex.recruit.bean.preach.PreachQuestion;
import tv.torridex.recruit.databinding.FragQuestionDetailBinding;

public class QuestionDetailFragment extends AppFragment<QuestionDetailViewModel, FragQuestionDetailBinding>
        implements QuestionDetailViewModel.PreachChatCallback {

    /**
     * List reference also handed to the view model through setData, and appended to by addData
     * when the view model receives a pushed question.
     */
    List<PreachQuestion> mQuestions;
    /**
     * Last position requested through scrollCommentToBottom, reused by showKeyBoardAndEdit once
     * the keyboard has opened.
     */
    int bottomPosition = 0;

    /**
     * The two argument keys written here must match the ones read back in getViewModel.
     */
    public static QuestionDetailFragment newInstance(String preachStreamId, int fromPage) {
        
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("preach", preachStreamId);
        bundle.putInt("mFromPage", fromPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected QuestionDetailViewModel getViewModel() {
        // Relies on the arguments written by newInstance.
        String streamId = getArguments().getString("preach");
        int fromPage = getArguments().getInt("mFromPage");
        return new QuestionDetailViewModel<>(mContext,streamId,this,fromPage);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_question_detail;
    }

    /**
     * Safe to call before the view model exists: the list is kept in mQuestions and passed on by
     * initData instead.
     */
    public void setData(List<PreachQuestion> questions){
        mQuestions = questions;
        if (mViewModel!=null){
           mViewModel.setData(mQuestions);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        // Seeds the view model only once; if setData already reached it, its list is kept and no
        // scroll is started here.
        if (mViewModel.getData()==null) {
            mViewModel.setData(mQuestions);
            if (mQuestions!=null){
                // Scrolls toward the end, e.g. a 5-item list asks for position 5.
                mBinding.pageComment.smoothScrollToPosition(mQuestions.size());
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can come before the view model is created, so the scroll is only
        // attempted once both the view model and a list exist.
        if (isVisibleToUser && mViewModel != null && mQuestions != null) {
            mBinding.pageComment.smoothScrollToPosition(mQuestions.size());

        }
    }


    @Override
    public void scrollCommentToBottom(int bottomPosition) {
        // Remembered so that showKeyBoardAndEdit scrolls to the same place after the keyboard
        // opens.
        this.bottomPosition = bottomPosition;
        mBinding.pageComment.smoothScrollToPosition(bottomPosition);
    }

    @Override
    public void showKeyBoardAndEdit() {
        mBinding.itemComment.setFocusable(true);
        mBinding.itemComment.requestFocus();
        //软键盘弹出需要时间，延迟50ms后弹出，再延迟50ms滚动到底部
        mBinding.itemComment.postDelayed(() -> {
            ScreenUtils.showInput(mBinding.itemComment);
            mBinding.itemComment.postDelayed(() -> mBinding.pageComment.smoothScrollToPosition(bottomPosition), 50);
        }, 50);

    }


    @Override
    public void showThumbUp() {

    }



    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void addData(PreachQuestion data) {
        // Appends the pushed question to the list shared with the view model.
        mQuestions.add(data);
    }

    @Override
    public void hideKeyBoardAndEdit() {

    }


}
