/*
 * Shows one system message. The item arrives through ARouter injection, its creation time and
 * content are bound into the layout, and the item is then handed to the view model, which may
 * update its status on the server.
 */
package tv.torridex.recruit.ui.activity.message;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.message.SystemMessageItem;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.databinding.ActSystemMessageBinding;

@Route(path = "/ui/SystemMessage")
public class SystemMessageDetailActivity extends AppActivity<SystemMessageViewModel, ActSystemMessageBinding> {

    @Override
    protected SystemMessageViewModel getViewModel() {
        // Injection runs here so that systemMessageItem is set before initData reads it.
        ARouter.getInstance().inject(this);
        return new SystemMessageViewModel(mContext, this);
    }

    @Autowired(name = "systemMessage")
    SystemMessageItem systemMessageItem;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setName("系统消息");
        mBinding.setViewModel(mViewModel);
        // If injection left systemMessageItem null, these field reads throw.
        mBinding.setTime(TimeUtils.getCurrentYearTime(systemMessageItem.createdAt));
        mBinding.setContent(systemMessageItem.content);
        mViewModel.initMessage(systemMessageItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_system_message;
    }
}
