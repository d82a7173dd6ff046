/*
 * Base data-bound activity that forwards each lifecycle callback to its ActivityViewModel, reports
 * resume and pause to Umeng, and handles back presses either with a double-press exit or through
 * the view model's handleBack. Start-up callbacks are forwarded after super and teardown callbacks
 * before super. Static helpers set system-bar flags for stable or immersive layouts. The
 * adaptiveKeyboard methods treat a change in the ScrollView's bottom larger than keyHeight as the
 * keyboard opening or closing, then shift or scroll the content, zoom one optional view and hide
 * another.
 */
package tv.torridex.recruit.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ScrollView;

import com.umeng.analytics.MobclickAgent;

import timber.log.Timber;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.AppConfig;
import tv.torridex.recruit.R;
import tv.torridex.recruit.common.manager.ActivityManager;
import tv.torridex.recruit.common.util.ActivityUtils;
import tv.torridex.recruit.common.util.KeyboardBugWorkaround;
import tv.torridex.recruit.common.util.ToastUtils;

/**
 * mViewModel, inherited from BaseActivity, may be null; every forward below checks it, so an
 * activity without a view model still works.
 */
public abstract class AppActivity<T extends ActivityViewModel, E extends ViewDataBinding> extends BaseActivity<T, E> implements AppCallback {

    // 是否退出app标记
    private boolean isExitApplication;

    /**
     * Set from the display metrics by initKeyboard and 0 until then.
     */
    protected int screenHeight = 0;//屏幕高度
    /**
     * Threshold in pixels, screenHeight / 5, that the ScrollView's bottom must move by to count as
     * the keyboard opening or closing.
     */
    protected int keyHeight = 0; //判断软键盘弹起的高度阈值
    /**
     * Target scale for zoomIn and zoomOut; at the default 1.0 those methods only translate, so a
     * subclass changes it to get a visible shrink.
     */
    protected float scale = 1.0f; //缩放比例

    /**
     * 隐藏或者显示系统的ui
     * @param onlyStatusBar 是否同时设置导航栏
     */
    protected void showOrHideSystemUI(boolean onlyStatusBar) {
        // 判断安卓版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, draws bar backgrounds in R.color.cl_app; when onlyStatusBar is
            // true the navigation bar is colored too, and both branches set only LAYOUT_STABLE.
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(AppApplication.getAppContext().getResources().getColor(R.color.cl_app));
            // 判断是否设置底部虚拟按键颜色
            if (onlyStatusBar) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setNavigationBarColor(AppApplication.getAppContext().getResources().getColor(R.color.cl_app));
            } else{
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 判断是否透明底部虚拟按键
            if (onlyStatusBar) {
                // KitKat cannot color the bars, so translucent flags are used instead: the status
                // bar always, and the navigation bar only when onlyStatusBar is true; below KitKat
                // nothing changes.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏不能被隐藏的版本，当在全屏模式下，键盘显示与隐藏会引起屏幕的跳动异常等，
     * 这个方法的作用就是让内容区域尽量不被键盘所遮挡
     */
    @Override
    protected void setStatusBar() {
        // Replaces BaseActivity's status bar setup and only attaches KeyboardBugWorkaround.
        KeyboardBugWorkaround.assistActivity(this);
    }

    /**
     * android4.4版本使用透明状态栏
     *
     * @param activity 需要处理的Activity
     */
    private void setTransparentForWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        }
    }

    /**
     * 隐藏系统底部导航栏
     */
    public static void hideBottomUIMenu(Activity activity) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT < 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe show the bars for a moment without clearing these
            // flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forwarding after super means the view model receives CREATE only once BaseActivity's
        // onCreate has completed.
        super.onCreate(savedInstanceState);
        if (mViewModel != null) {
            mViewModel.onCreate();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mViewModel != null) {
            mViewModel.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Teardown callbacks reach analytics and the view model before super, mirroring the
        // start-up order, so bound streams end while the activity is still in its current state.
        MobclickAgent.onPause(this);
        if (mViewModel != null) {
            mViewModel.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mViewModel != null) {
            mViewModel.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if(isExitEnabled()){
            if(!isExitApplication) {
                // The first press arms the flag and shows the hint. The posted runnable disarms it
                // after AppConfig.CLICKS * 2000 ms, which is 2000 ms with CLICKS = 1, so the app
                // exits only on a second press inside that window.
                isExitApplication = true;
                ToastUtils.show(R.string.str_hint_exit_app);
                mBinding.getRoot().postDelayed(() -> isExitApplication = false, AppConfig.CLICKS * 2_000);
            } else {
                // To exit, Umeng is told before the process dies, this activity and every activity
                // that ActivityManager tracks are finished, and then the process is killed.
                MobclickAgent.onKillProcess(this);
                super.onBackPressed();
                ActivityManager.getInstance().finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else if(mViewModel != null){
            // handleBack returns true when the view model consumed the press; otherwise the
            // default back behavior runs.
            if (!mViewModel.handleBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The framework calls this two-argument variant only for activities declared with
        // persistableMode persistAcrossReboots, so in other activities the view model's save hook
        // does not run.
        super.onSaveInstanceState(outState, outPersistentState);
        if(mViewModel!=null) {
            mViewModel.onSaveInstanceState(outState, outPersistentState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(mViewModel!=null) {
            mViewModel.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mViewModel!=null) {
            mViewModel.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 隐藏系统bar
     * @param decorView
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void hideSystemUI(View decorView){
        // Pairs the hide flags with the LAYOUT_* flags so content is already laid out behind the
        // bars and does not jump when they hide or come back.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN //显示完整屏幕
                |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                |View.SYSTEM_UI_FLAG_LAYOUT_STABLE //视图扩展布局到竖排屏幕
                |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航
        );
    }

    /**
     * Drops FULLSCREEN and HIDE_NAVIGATION but keeps the LAYOUT_* flags, so the bars return over
     * the content without resizing it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showSystemUI(View decorView){
        //设置让应用主题内容占据状态栏和导航栏
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE//视图扩展布局到竖排屏幕
                |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 初始化软键盘布局
     */
    protected void initKeyboard() {
        //全屏模式下需要额外处理，才能正确计算软键盘的高度
        if (ActivityUtils.isFullScreen(this)) {
            KeyboardBugWorkaround.assistActivity(this);
        }
        //获得屏幕高度
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        //弹起高度为屏幕高度的1/5 1920 height = 384
        keyHeight = screenHeight / 5;
    }

    /**
     *
     * @param scrollView 有滑动的父类
     * @param contentView 布局下view
     * @param zoomView 需要缩小的view
     * @param hideView 键盘弹起时需要隐藏的view
     * @param focusViews 需要键盘的聚焦问题
     */
    protected void adaptiveKeyboard2(ScrollView scrollView, View contentView, View zoomView, View hideView, View... focusViews) {
        // initKeyboard sets keyHeight; for example, a 2400-pixel-high display gives 480, so the
        // ScrollView's bottom must move by more than 480 pixels to register.
        initKeyboard();

        // Consuming every touch turns off finger scrolling of the ScrollView, so only the layout
        // listener below moves the content.
        scrollView.setOnTouchListener((v, event) -> {
            return true;
        });

        // Layouts where the old or new bottom is 0, such as the first layout, are ignored; a
        // shrink larger than keyHeight counts as the keyboard opening and a growth larger than
        // keyHeight counts as it closing.
        View.OnLayoutChangeListener onLayoutChangeListener2 = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
            //现在认为只要控件将Activity向上推的高度超过了1/5屏幕高，就认为软键盘弹起
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                // 求出内容区域总高度
                int height = contentView.getBottom() - bottom;
                // height is how far contentView's bottom reaches below the shrunken ScrollView
                // bottom; for example, a content bottom of 1800 and a new bottom of 1200 give 600,
                // so the content slides up 600 px over 100 ms, and content that already fits is
                // not moved.
                if (height > 0) {
                    // 缩小并移动scrollview
                    ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", 0, -height);
                    animator.setDuration(100);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    if (zoomView != null) {
                        zoomIn(zoomView, height);
                    }
                }
                // The hide view is hidden whenever the keyboard opens, even when the content did
                // not need to move.
                if(hideView != null) {
                    hideView.setVisibility(View.INVISIBLE);
                }
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                // 最后一行应该显示的位置
                int end = contentView.getBottom() - oldBottom;
                // end compares the content bottom with the bottom from before the keyboard closed;
                // only content that reached past it is animated back from its current translation
                // to 0.
                if (end > 0) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", contentView.getTranslationY(), 0);
                    animator.setDuration(100);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                    if (zoomView != null) {
                        zoomOut(zoomView);
                    }
                }
                if(hideView != null) {
                    hideView.setVisibility(View.VISIBLE);
                }
            }
        };

        // 为Focus添加这个监听的意思是当input输入时，判断是否存键盘弹起过了
        // 存在就直接addOnLayoutChangeListener
        // 不存在就根据焦点的状态，来添加或是清除监听
        if (focusViews != null) {
            for (View view : focusViews) {
                // setOnFocusChangeListener replaces any focus listener already on these views.
                // While a focus view has focus, the layout listener is detached, and it is
                // attached again when focus leaves.
                view.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        scrollView.removeOnLayoutChangeListener(onLayoutChangeListener2);
                    } else {
                        scrollView.addOnLayoutChangeListener(onLayoutChangeListener2);
                    }
                });
            }
        }
        // Attached immediately, so keyboard handling is active from the start until a focus view
        // gains focus.
        scrollView.addOnLayoutChangeListener(onLayoutChangeListener2);
    }

    /**
     *
     * @param scrollView 有滑动的父类
     * @param contentView 布局下view
     * @param zoomView 需要缩小的view
     * @param hideView 键盘弹起时需要隐藏的view
     * @param focusViews 需要键盘的聚焦问题
     */
    protected void adaptiveKeyboard(ScrollView scrollView, View contentView, View zoomView, View hideView, View... focusViews) {
        initKeyboard();

        scrollView.setOnTouchListener((v, event) -> {
            return true;
        });

        // Uses the same detection as adaptiveKeyboard2, but scrolls the content inside the
        // ScrollView instead of translating contentView.
        View.OnLayoutChangeListener onLayoutChangeListener2 = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {

            //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
            //现在认为只要控件将Activity向上推的高度超过了1/5屏幕高，就认为软键盘弹起
            Timber.d("oldBottom - bottom:" + (oldBottom - bottom) + ",keyHeight:" + keyHeight);
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                // 求出内容区域总高度
                int height = contentView.getBottom() - bottom;
                // The scroll target scrollView.getHeight() is clamped by ScrollView to its maximum
                // scroll, which brings the bottom into view; posting it, even with a 0 delay, runs
                // it after the current layout pass.
                if (height > 0) {
                    // 滚动到底部软件盘上面
                    new Handler().postDelayed(() -> scrollView.smoothScrollTo(0, scrollView.getHeight()), 0);
                    if (zoomView != null) {
                        zoomIn(zoomView, height);
                    }
                }
                if(hideView != null) {
                    hideView.setVisibility(View.INVISIBLE);
                }
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                // 最后一行应该显示的位置
                int end = contentView.getBottom() - oldBottom;
                // When the keyboard closes, scrolls back to the top and then restores the zoom
                // view.
                if (end > 0) {
                    //先滚动到正常，再缩小
                    new Handler().postDelayed(() -> scrollView.smoothScrollTo(0, 0), 0);
                    if (zoomView != null) {
                        zoomOut(zoomView);
                    }
                }
                if(hideView != null) {
                    hideView.setVisibility(View.VISIBLE);
                }
            }
        };

        // 为Focus添加这个监听的意思是当input输入时，判断是否存键盘弹起过了
        // 存在就直接addOnLayoutChangeListener
        // 不存在就根据焦点的状态，来添加或是清除监听
        if (focusViews != null) {
            for (View view : focusViews) {
                view.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        scrollView.removeOnLayoutChangeListener(onLayoutChangeListener2);
                    } else {
                        scrollView.addOnLayoutChangeListener(onLayoutChangeListener2);
                    }
                });
            }
        }
        scrollView.addOnLayoutChangeListener(onLayoutChangeListener2);
    }

    /**
     * Pivots at the bottom centre, scales the view to scale and lifts it by dist over 300 ms;
     * because scale defaults to 1.0, only the lift is visible unless a subclass changes scale.
     */
    public void zoomIn(View view, float dist) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scale);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scale);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, -dist);
        // The two play().with() chains join translation, scaleX and scaleY into one group that
        // starts together.
        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    /**
     * Translation resumes from the view's current value, so an interrupted lift still returns to
     * 0, while scale restarts from scale before going back to 1.0.
     */
    public void zoomOut(View view) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator mAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1.0f);
        ObjectAnimator mAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1.0f);
        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);

        mAnimatorSet.play(mAnimatorTranslateY).with(mAnimatorScaleX);
        mAnimatorSet.play(mAnimatorScaleX).with(mAnimatorScaleY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }
}
