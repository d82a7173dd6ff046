/*
 * A PopupWindow built from a data-bound layout and shown centred over the activity window. show()
 * dims that window to half alpha. The dismiss listener restores full alpha however the popup
 * closes, whether through the close icon, an outside touch or the back key.
 */
package tv.torridex.recruit.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.databinding.PopRegisterBinding;

/**
 * 注册说明: accounts are not opened in the app, so "register" on the login page shows this note
 * centred over a dimmed screen until it is closed.
 */
public class RegisterPopupWindow extends PopupWindow {

    private final Context mContext;
    private final PopRegisterBinding mBinding;

    public RegisterPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_register, null, false);
        setContentView(mBinding.getRoot());
        // The width is the screen width minus 200 raw pixels, not dp; for example, 1080 gives 880.
        setWidth(context.getResources().getDisplayMetrics().widthPixels - 200);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Focusable, so the back key reaches the popup and closes it.
        setFocusable(true);
        // Each click on the close icon dismisses the popup.
        RxView.clicks(mBinding.imgClose).subscribe(o -> dismiss());
        // Undoes the dimming from show(). Without this, the screen would stay dim after closing.
        setOnDismissListener(() -> backgroundAlpha(1.0f));
    }

    public void show(View view) {
        // The view only supplies the window token; the popup is centred on screen with no offset.
        showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * 设置屏幕的背景透明度, 1 表示完全不透明
     */
    private void backgroundAlpha(float bgAlpha) {
        // Dimming needs an activity's window. With any other context, nothing is dimmed or
        // restored.
        if (!(mContext instanceof Activity)) return;
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
