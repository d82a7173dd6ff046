/*
 * Screen routed at /ui/childQuestion that shows the sub-questions of one question item passed in
 * through routing. Building the view model first injects the "question" extra into item, then
 * hands item and a refresh callback tied to the layout's refresh view to ChildQuestionViewModel.
 * initData later binds that view model to the layout and sets up the list with pull-to-refresh
 * turned off. The status bar is made transparent over the content.
 */
package tv.torridex.recruit.ui.activity.message;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.preach.PreachQuestionListItem;
import tv.torridex.recruit.callback.impl.RefreshCallbackImpl;
import tv.torridex.recruit.common.util.KeyboardBugWorkaround;
import tv.torridex.recruit.common.util.Pclass;
import tv.torridex.recruit.databinding.ActChildQuestionBinding;

@Route(path = "/ui/childQuestion")
public class ChildQuestionListActivity extends AppActivity<ChildQuestionViewModel,ActChildQuestionBinding> {
    @Autowired(name = "question")
    PreachQuestionListItem item;

    @Override
    protected ChildQuestionViewModel getViewModel() {
        // Must run before the view model is built, because the ChildQuestionViewModel constructor
        // calls getStreamInfo() on item straight away.
        ARouter.getInstance().inject(this);
        // Reads mBinding, so the binding must already be inflated whenever getViewModel is called.
        RefreshCallbackImpl childQuestionCallback = new RefreshCallbackImpl(mBinding.refreshLayout);
        return new ChildQuestionViewModel(mContext,childQuestionCallback,item);
    }

    @Override
    protected void setStatusBar() {
        KeyboardBugWorkaround.assistActivity(this,true);
        setTransparentForWindow(this);
    }

    private void setTransparentForWindow(Activity a) {
        // On API 21 and later, the status bar is painted transparent and the layout flags let
        // content extend under the system bars, with navigation hidden in sticky immersive mode.
        // On API 19 and 20 the translucent-status flag is used instead. Older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            a.getWindow().setStatusBarColor(Color.TRANSPARENT);
            a.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if (Build.VERSION.SDK_INT >= 19) {//19表示4.4
            a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        Pclass.initDefaultRefreshLayout(mContext,mBinding.refreshLayout,mBinding.recyclerView);
        // Called after the default refresh-layout setup so that turning refresh off is the final
        // setting; the list content comes entirely from the passed item.
        mBinding.refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_child_question;
    }
}
