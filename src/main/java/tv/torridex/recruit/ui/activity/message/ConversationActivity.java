/*
 * Chat screen routed at /ui/Conversation for one private conversation passed in as a MessageItem.
 * It builds ConversationViewModel with itself as the callback, so the view model can report when
 * loading ends and which row to scroll to. Pull-to-refresh asks the view model for older messages.
 * scroolPosition keeps the last row requested, so the list can return to it when the keyboard
 * workaround calls back.
 */
package tv.torridex.recruit.ui.activity.message;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import timber.log.Timber;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.message.MessageItem;
import tv.torridex.recruit.common.util.KeyboardBugWorkaround;
import tv.torridex.recruit.databinding.ActConversationBinding;

@Route(path = "/ui/Conversation")
public class ConversationActivity extends AppActivity<ConversationViewModel,ActConversationBinding> implements ConversationViewModel.RefreshCallback {
    @Autowired(name = "Conversation")
    MessageItem messageItem;
    int scroolPosition = 0;
    @Override
    protected ConversationViewModel getViewModel() {
        // Injection must come first, since the view model's constructor reads messageItem at once.
        ARouter.getInstance().inject(this);

        return new ConversationViewModel(mContext,this,messageItem);
    }

    @Override
    protected void setStatusBar() {
        KeyboardBugWorkaround.assistActivity(this,()->{
            mBinding.itemComment.postDelayed(() -> {
                // Waits 50 ms, then scrolls back to the last requested row; a negative position
                // skips the scroll.
                if (scroolPosition >= 0){
                    mBinding.recyclerView.smoothScrollToPosition(scroolPosition);
                    Timber.i("positon"+scroolPosition);
                }
            },50);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        // The spinner is shown at start and stays until the view model calls refreshComplete.
        mBinding.refreshLayout.setRefreshing(true);
        mBinding.refreshLayout.setNestedScrollingEnabled(false);
        mBinding.refreshLayout.setOnRefreshListener(() -> mViewModel.loadData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_conversation;
    }

    @Override
    public void refreshComplete(boolean isShowRefresh) {
        // isShowRefresh is ignored; any completion hides the spinner.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void scrollto(int position) {
        scroolPosition = position;
        mBinding.recyclerView.smoothScrollToPosition(position);
    }
}
