/*
 * Holds the stream shown on the detail screen and the course type passed by the fragment, and
 * exposes subscriberCommand to open the subscriber list for that stream. The fragment gives the
 * Preach to the constructor and again later through setPreach, so the command reads whichever was
 * set last.
 */
package tv.torridex.recruit.ui.fragment.preach;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.constants.CourseType;
import tv.torridex.recruit.common.util.ActivityUtils;

public class PreachesDetailViewModel extends FragmentViewModel<AppCallback> {
    public ObservableField<RecyclerView.LayoutManager> layoutField = new ObservableField<>();
    public ObservableField<RecyclerView.RecycledViewPool> poolField = new ObservableField<>();
    public ObservableField<RecyclerView.Adapter> adapterField = new ObservableField<>();
    protected int mCourseType;
    public Preach mPreach;

    public PreachesDetailViewModel(Context context,AppCallback appCallback,Preach preach,@CourseType int type) {
        super(context, appCallback);
        mCourseType = type;
        mPreach = preach;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public ReplyCommand subscriberCommand = () -> {
        // Opens the subscribers of this stream (/ui/Subscriber reads "mStreamId").
        if (this.mPreach != null) {
            ARouter.getInstance().build("/ui/Subscriber")
                    .withString("mStreamId", this.mPreach.getStreamId())
                    .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                    .navigation();
        }
    };

    /**
     * Replaces the stream read by subscriberCommand; a null makes the command do nothing.
     */
    public void setPreach(Preach mPreach) {
        this.mPreach = mPreach;
    }
}
