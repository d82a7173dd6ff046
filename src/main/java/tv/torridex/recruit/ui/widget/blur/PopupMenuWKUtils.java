/*
 * Shows a popup menu over a blurred background from one shared instance, and animates its items in
 * and out. _show builds a fresh binding and BlurPopupWindow on each call, works out the pixel
 * offsets on first use, wires up the click handling, then shows the window and starts the opening
 * animations. The window closes through _close, a back press or a background touch. In each case
 * the dismiss listener runs the closing animations and then drops the window, the binding and the
 * view lists. initLayout fills only topView.
 */
package tv.torridex.recruit.ui.widget.blur;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.Lunar;
import tv.torridex.recruit.databinding.MenuCenterWkBinding;

/**
 * Process-wide instance. The offsets live here and carry over from one show to the next; the
 * window, binding and view lists are held only while the menu is open.
 */
public class PopupMenuWKUtils {
    private static final String TAG = "PopupMenuUtil";


    private BlurPopupWindow mPopupWindow;

    /**
     * Keyframes in pixels for the opening translationY: items start at the bottom offset,
     * overshoot upward and settle at 0; null means the offsets are not yet computed.
     */
    float[] animatorProperty = null;

    /**
     * Closing offsets in pixels: top (310dp) moves the top row, and bottom (210dp) moves the
     * middle and bottom rows.
     */
    int top = 0;
    int bottom = 0;

    List<View> topView = new ArrayList<>();
    List<View> middleView = new ArrayList<>();
    List<View> bottomView = new ArrayList<>();

    private MenuCenterWkBinding rootBinding;

    private static class MenuUtilHolder {

        /**
         * Holder idiom: the instance is created when getInstance first loads this class, and the
         * JVM makes that class initialisation thread-safe.
         */
        public static PopupMenuWKUtils INSTANCE = new PopupMenuWKUtils();
    }

    public static PopupMenuWKUtils getInstance() {
        return MenuUtilHolder.INSTANCE;
    }


    /**
     * Each call inflates a new layout and builds a new window, which replaces any earlier
     * references held in the fields.
     */
    private void _createView(final Context context) {
        rootBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.menu_center_wk,
                null, false);
        mPopupWindow = new BlurPopupWindow.Builder<>(context)
                .setContentView(rootBinding.getRoot())
                .setAnimationDuration(300)
                .setDismissOnClickBack(true)
                .setDismissOnTouchBackground(true)
                .setOnDismissListener(window -> {
                    // This runs before the fields are nulled because _closePopupWindowAction reads
                    // rootBinding and the view lists.
                    _closePopupWindowAction();
                    // The listener runs while the window is still attached (it fades out), so the
                    // references are dropped here unconditionally; the running animations keep their views.
                    mPopupWindow = null;
                    rootBinding = null;
                    topView.clear();
                    middleView.clear();
                    bottomView.clear();
                }).build();

        // The offsets use the density of the first context only; later calls reuse them.
        if (animatorProperty == null) {
            top = dip2px(context, 310);
            bottom = dip2px(context, 210);

            // Example at density 2.0: bottom = 420, so items start 420px down, pass 60 and -30,
            // and come to rest at 0.
            animatorProperty = new float[]{bottom, 60, -30, -30, 0};
        }

        rootBinding.executePendingBindings();

        initLayout(context);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 310dp at
        // density 2.75 gives 852.5 + 0.5 = 853.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 初始化控件
     */
    @SuppressLint("DefaultLocale")
    private void initLayout(final Context context) {
        Calendar calendar = Calendar.getInstance();

        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to get months 1 to 12.
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        Lunar.getCommonLunar(y, m, d);

        // Clearing first keeps views from an earlier binding out of the list.
        topView.clear();
        topView.add(rootBinding.func1);
        topView.add(rootBinding.func2);
        topView.add(rootBinding.func3);


        // A tap on popRlClick goes through _close, so the dismiss listener and its closing
        // animations run.
        RxView.clicks(rootBinding.popRlClick)
                .subscribe(okToStudy -> _close());

        // The command receives a route path and navigates with an enter animation built from the
        // menu's root view.
        rootBinding.setCommand(path -> {
            ARouter.getInstance()
                    .build(path)
                    .withOptionsCompat(ActivityUtils.enterAnim(rootBinding.getRoot()))
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // The menu closes only once navigation reaches its target, so it stays
                            // open if routing fails.
                            _close();
                        }
                    });
        });
    }


    /**
     * 开启的动画
     */
    private void _openPopupWindowAction() {
        // Turns the icon 135 degrees over 200ms; closing turns it back over 300ms.
        ObjectAnimator imgAnimator = ObjectAnimator.ofFloat(rootBinding.popIvImg, "rotation", 0f, 135.0f);
        imgAnimator.setDuration(200);
        imgAnimator.start();

        for (int i = 0; i < topView.size(); i++) {
            View view = topView.get(i);
            // The first and last views of a row take 500ms and the inner ones 430ms, so the outer
            // items settle last; with func1 to func3, func1 and func3 get 500 and func2 gets 430.
            if (i == 0 || i == topView.size() - 1) {
                _startAnimation(view, 500, animatorProperty);
            } else {
                _startAnimation(view, 430, animatorProperty);
            }
        }

        for (int i = 0; i < middleView.size(); i++) {
            View view = middleView.get(i);
            if (i == 0 || i == middleView.size() - 1) {
                _startAnimation(view, 500, animatorProperty);
            } else {
                _startAnimation(view, 430, animatorProperty);
            }
        }

        for (int i = 0; i < bottomView.size(); i++) {
            View view = bottomView.get(i);
            if (i == 0 || i == bottomView.size() - 1) {
                _startAnimation(view, 500, animatorProperty);
            } else {
                _startAnimation(view, 430, animatorProperty);
            }

        }
    }

    /**
     * 关闭
     */
    private void _closePopupWindowAction() {
        // Closing moves each row down from 0 to its offset, with the outer items over 300ms and
        // the inner ones over 200ms.
        if (rootBinding.popIvImg != null && rootBinding.popRlClick != null) {
            ObjectAnimator imgAnimator = ObjectAnimator.ofFloat(rootBinding.popIvImg, "rotation", 135.0f, 0f);
            imgAnimator.setDuration(300);
            imgAnimator.start();

            for (int i = 0; i < topView.size(); i++) {
                View view = topView.get(i);
                if (i == 0 || i == topView.size() - 1) {
                    _closeAnimation(view, 300, top);
                } else {
                    _closeAnimation(view, 200, top);
                }
            }

            for (int i = 0; i < middleView.size(); i++) {
                View view = middleView.get(i);
                if (i == 0 || i == middleView.size() - 1) {
                    _closeAnimation(view, 300, bottom);
                } else {
                    _closeAnimation(view, 200, bottom);
                }
            }

            for (int i = 0; i < middleView.size(); i++) {
                View view = middleView.get(i);
                if (i == 0 || i == middleView.size() - 1) {
                    _closeAnimation(view, 300, bottom);
                } else {
                    _closeAnimation(view, 200, bottom);
                }
            }

            for (int i = 0; i < bottomView.size(); i++) {
                View view = bottomView.get(i);
                if (i == 0 || i == bottomView.size() - 1) {
                    _closeAnimation(view, 300, bottom);
                } else {
                    _closeAnimation(view, 200, bottom);
                }
            }

        }
    }


    public void _show(Context context) {
        // add Views
        _createView(context);
        // _createView has just built a new window, so this check looks only at the new window and
        // not at any window that is already showing.
        if (mPopupWindow != null && !mPopupWindow.isShown()) {
            mPopupWindow.show();
            _openPopupWindowAction();
        }

    }

    public void _close() {
        // dismiss is called only on a window that is showing; the listener then clears the binding
        // and the lists.
        if (mPopupWindow != null && mPopupWindow.isShown()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    public boolean _isShowing() {
        // This becomes false as soon as _close or the dismiss listener has nulled the window, even
        // while it is still fading out.
        if (mPopupWindow == null)
            return false;
        else return mPopupWindow.isShown();
    }


    private void _closeAnimation(View view, int duration, int property) {
        // The animation starts from 0 whatever the view's current translation is, so a view that
        // is still opening jumps to 0 first.
        ObjectAnimator tabP1 = ObjectAnimator.ofFloat(view, "translationY", 0, property);
        tabP1.setDuration(duration);
        tabP1.start();
    }

    private void _startAnimation(View view, int duration, float... property) {
        // The keyframes are spaced evenly over the duration: with five values over 500ms, the view
        // is at bottom at 0ms, 60 at 125, -30 at 250 and 375, and 0 at 500.
        ObjectAnimator tabP1 = ObjectAnimator.ofFloat(view, "translationY", property);
        tabP1.setDuration(duration);
        tabP1.start();
    }


}
