/*
 * Backs the school home header: two count labels fed by Messager broadcasts, two location labels,
 * and a command that opens the school search screen. The constructor subscribes to
 * "SchoolListCount" and "SchoolCocount". It turns each number it receives into a label with the 所
 * suffix, so "12" shows as "12所". Null messages leave the label unchanged.
 */
package tv.torridex.recruit.ui.fragment.home;

import android.content.Context;
import android.databinding.ObservableField;

import com.alibaba.android.arouter.launcher.ARouter;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.base.FragmentViewModel;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.ui.adapter.ResourceAdapter;

public class SchoolViewModel extends FragmentViewModel<AppCallback> {

    //数据
    public ResourceAdapter mContentNewAdapter;
    public ObservableField<String> coNum = new ObservableField<>("0所");
    public ObservableField<String> coLocationField = new ObservableField<>("全国");
    public ObservableField<String> listNum = new ObservableField<>("0所");
    public ObservableField<String> listLocationField = new ObservableField<>("全国");


    /**
     * Routes to "/ui/SearchSchool" using the app's enter animation.
     */
    public ReplyCommand publishCommand = () -> {
        ARouter.getInstance().build("/ui/SearchSchool")
                .withOptionsCompat(ActivityUtils.enterAnim(mContext))
                .navigation();
    };

    public SchoolViewModel(Context context, AppCallback callback) {
        super(context, callback);
        Messager.getDefault().register(this, "SchoolListCount", String.class, (e) -> {
            if (e != null) {
                listNum.set(e + "所");
            }
        });

        Messager.getDefault().register(this, "SchoolCocount", String.class, (e) -> {
            if (e != null) {
                coNum.set(e + "所");
            }
        });
    }


    @Override
    public void onDestroy() {
        // The adapter is stopped only when one has been assigned; this class never assigns it.
        if (mContentNewAdapter != null) {
            mContentNewAdapter.setStop(true);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
