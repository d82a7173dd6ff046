/*
 * Screen for creating or editing one sub-course of a series. Routed extras supply the series and,
 * when editing, the existing child entry. Whether a child is present selects edit mode, both in
 * the view model and in the submit button label.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.databinding.ActCreateSubcourseBinding;

@Route(path = "/ui/CreateSubCourse")
public class CreateSubcourseActivity extends AppActivity<CreateSubcourseViewModel, ActCreateSubcourseBinding> {
    @Override
    protected CreateSubcourseViewModel getViewModel() {
        // Injection must run here, before the fields are read to build the view model; otherwise
        // all three would still be null or 0.
        ARouter.getInstance().inject(this);
        if (mChildPreach != null) {
            return new CreateSubcourseViewModel(mContext, this, mSeriesPack, mChildPreach);
        } else {
            return new CreateSubcourseViewModel(mContext,this, mSeriesPack, null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        // A non-null child means editing: the button reads "保存修改" (save changes), and the time
        // controls are hidden only when the child's status is "over". When there is no child, the
        // button reads "完成" (done).
        if (mChildPreach != null) {
            mBinding.submit.setText("保存修改");
            if (mChildPreach.getStatus().equals("over")){
                mViewModel.timeVisiable.set(false); //已经结束的讲座，不显示修改时间
            } else {
                mViewModel.timeVisiable.set(true);
            }
        } else {
            mBinding.submit.setText("完成");
        }
    }

    @Autowired(name = "preach")
    Preach mSeriesPack;

    @Autowired(name = "serChild")
    Preach mChildPreach;

    @Autowired(name = "mFromPage")
    int pageFrom;

    @Override
    protected int getLayoutId() {
        return R.layout.act_create_subcourse;
    }
}
