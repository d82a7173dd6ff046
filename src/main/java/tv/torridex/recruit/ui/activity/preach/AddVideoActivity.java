/*
 * Hosts a two-tab screen for adding videos, with "云端" and "录播" tabs. Each tab is an
 * AddViewListFragment built with this activity as its callback and a flag that is true only for
 * the first tab. The fragments call back through the AddViewCallBack methods to ask for storage
 * permission, open the system video picker and show an upload popup for a chosen file.
 * initAutoIndicator wires the MagicIndicator tab strip to the ViewPager and forwards the pager's
 * page events to the strip.
 */
package tv.torridex.recruit.ui.activity.preach;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppActivity;
import tv.torridex.recruit.bean.oss.SysOSS;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.util.FileUtils;
import tv.torridex.recruit.common.util.PermSettingUtils;
import tv.torridex.recruit.databinding.ActAddVideoBinding;
import tv.torridex.recruit.ui.adapter.IndicatorPagagerAdapter;
import tv.torridex.recruit.ui.fragment.preach.AddViewListFragment;
import tv.torridex.recruit.ui.fragment.preach.AddViewListViewModel;
import tv.torridex.recruit.ui.widget.popup.UploadPopupWindow;

@Route(path = "/ui/AddVideo")
public class AddVideoActivity extends AppActivity<AddVideoViewModel,
        ActAddVideoBinding> implements AddViewListViewModel.AddViewCallBack {
    private static final String TAG = "VideoActivity";
    @Override
    protected AddVideoViewModel getViewModel() {
        return new AddVideoViewModel(mContext, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.setViewModel(mViewModel);
        mBinding.viewPager.setNoScroll(true);
        // Keeps one page on each side alive, so with two tabs both fragments stay in memory while
        // switching.
        mBinding.viewPager.setOffscreenPageLimit(1);
        List<String> mCatiories = Arrays.asList("云端", "录播");
        // This list supplies both the tab titles here and the adapter's titles below, so its order
        // must match the order of the fragments added next.
        this.initAutoIndicator(mCatiories, mContext, mBinding.tabs, mBinding.viewPager);

        List<Fragment> fragments = new ArrayList<>();
        AddViewListFragment cloudFragment = AddViewListFragment.newInstance(AddVideoActivity.this, true);
        AddViewListFragment recordFragment = AddViewListFragment.newInstance(AddVideoActivity.this, false);
        fragments.add(cloudFragment);
        fragments.add(recordFragment);
        IndicatorPagagerAdapter mAdapter = new IndicatorPagagerAdapter(getSupportFragmentManager(),
                mCatiories, fragments);
        mBinding.viewPager.setAdapter(mAdapter);
    }

    @Override
    public void requestStoragePermission(ReplyCommand command) {
        // RxPermissions emits a single Boolean for the combined request, true only when both read
        // and write storage are granted. The command runs only in that case; otherwise
        // PermSettingUtils.checkMobile is called with the context.
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        command.run();
                    } else {
                        PermSettingUtils.checkMobile(mContext);
                    }
                });
    }

    /**
     * onActivityResult matches on this request code, and any reply with this code and RESULT_OK is
     * treated as a picked file.
     */
    private static final int FILE_SELECT_CODE = 0;

    @Override
    public void openFile() {
        // GET_CONTENT with CATEGORY_OPENABLE limits the choices to video items that can be opened
        // as streams. Wrapping the intent in a chooser lets the user pick which app handles it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "亲，木有文件管理器啊-_-!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are logged and passed to the superclass, so only RESULT_OK
        // results reach the switch.
        if (resultCode != RESULT_OK) {
            Log.e(TAG, "onActivityResult() error, resultCode: " + resultCode);
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case FILE_SELECT_CODE:
                // The chosen file is only logged, once as the raw URI path and once as the
                // absolute path resolved through FileUtils.getFilePathByUri; nothing is uploaded
                // from here.
                Uri uri = data.getData();
                Log.i(TAG, "------->" + uri.getPath());
                Log.i(TAG, "------->" + new File(FileUtils.getFilePathByUri(mContext, uri)).getAbsolutePath());
                break;
        }
    }

    @Override
    public void onFileSelect(Context context, SysOSS oss, String path, String fileName) {
        // A list fragment calls this with the SysOSS value, a local path and a name, and the popup
        // is anchored to this screen's root view.
        UploadPopupWindow window = new UploadPopupWindow(context, oss, path, fileName);
        window.show(mBinding.getRoot());
    }

    /**
     * Builds the tab strip. Adjust mode with an equal title weight of 1.0 splits the width evenly
     * among the tabs. Each title fades from the subtitle color to blue as it becomes selected, and
     * a blue underline of the dp_2 height, sized to the title text, marks the current tab.
     */
    protected void initAutoIndicator(List<String> tabs, Context context, MagicIndicator indicator, final ViewPager pager) {
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.cl_subtitle));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.cl_blue));
                simplePagerTitleView.setText(tabs.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                simplePagerTitleView.setAllCaps(false);
                // Tapping a title jumps to that page without the smooth-scroll animation.
                simplePagerTitleView.setOnClickListener(view -> pager.setCurrentItem(index, false));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(context.getResources().getColor(R.color.cl_blue));
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_2));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                return 1.0f;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Without these three forwarded callbacks, the indicator would not follow page changes
        // made by title taps or by code.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                indicator.onPageScrolled(i, v, i1);

            }

            @Override
            public void onPageSelected(int i) {
                indicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                indicator.onPageScrollStateChanged(i);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_video;
    }
}
