/*
 * Base activity whose onCreate, in order, binds a data-binding layout as the content view, creates
 * the view model and a permissions helper, colours the status bar and then hands off to initData.
 * It also watches touch-downs: tapping outside a focused EditText or WebView hides the soft
 * keyboard, clears focus and notifies an optional listener.
 */
package tv.torridex.recruit.base;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.CallSuper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.manager.activity.AMBaseActivity;
import tv.torridex.recruit.common.util.ActivityUtils;

public abstract class BaseActivity<T extends BaseViewModel, E extends ViewDataBinding> extends AMBaseActivity {
    /**
     * context
     */
    protected Context mContext;
    /**
     * 视图模型
     */
    protected T mViewModel;
    /**
     * 权限框架
     */
    protected RxPermissions mRxPermissions;
    /**
     * 视图绑定
     */
    protected E mBinding;

    protected E getDataBinding() {
        // Also sets the activity's content view, so each call replaces the content with a new
        // binding.
        return DataBindingUtil.setContentView(this, getLayoutId());
    }

    protected abstract int getLayoutId();

    protected abstract T getViewModel();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    protected void setStatusBar() {
        ActivityUtils.setStatusBar(this);
        // Reads mContext, so this must run after onCreate assigns it; the colour is set only from
        // API 23 up, with an alpha argument of 0.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setColor(this, mContext.getResources().getColor(R.color.bg_title), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brought an existing task to the front finishes at once and returns
        // before any field is set, so mBinding, mViewModel and mContext stay null.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        mContext = this;
        mRxPermissions = new RxPermissions(this);
        mRxPermissions.setLogging(false);
        mBinding = getDataBinding();
        mViewModel = getViewModel();
        setStatusBar();
        initData(savedInstanceState);

    }

    /**
     * 触摸非输入框焦点让输入框焦点消失自动隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isKeyBoardAutoHidden()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                // Only a touch-down while an EditText or WebView holds focus is checked, and the
                // event always continues to super.
                if (isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                    v.clearFocus();
                    if (mKeyboardListener != null) {
                        mKeyboardListener.onKeyboardHide(v);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public OnHideKeyboardListener mKeyboardListener;

    public interface OnHideKeyboardListener {
        void onKeyboardHide(View v);
    }

    protected boolean isKeyBoardAutoHidden() {
        return true;
    }

    public void setKeyboardListener(OnHideKeyboardListener mKeyboardListener) {
        this.mKeyboardListener = mKeyboardListener;
    }

    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText || v instanceof WebView)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: a field at window position (100, 200) sized 300 by 50 spans x 100 to 400
            // and y 200 to 250, so a touch at (50, 220) is outside; comparisons are strict, so a
            // touch on an edge also counts as outside.
            int left = l[0], top = l[1], bottom = top
                    + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it instead of the one that started
        // the activity.
        setIntent(intent);
    }

    protected boolean isExitEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel = null;
        }
    }
}
