/*
 * A PopupWindow that fills a data-bound layout with one school's remark text and shows it centred
 * on screen. show() halves the activity window's alpha, and the dismiss listener sets it back to 1
 * whichever way the popup closes.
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
import tv.torridex.recruit.bean.school.CoSchool;
import tv.torridex.recruit.databinding.PopDescribeBinding;

/**
 * Shows the whole remark (备注) of a cooperating school, centred over a dimmed screen.
 */
public class ShowDescribePopupWindow extends PopupWindow {

    private final Context mContext;

    public ShowDescribePopupWindow(Context context, CoSchool school) {
        super(context);
        this.mContext = context;
        PopDescribeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_describe, null, false);
        setContentView(binding.getRoot());
        // The width is the display width less 200 pixels, not dp; for example, 720 gives 520.
        setWidth(context.getResources().getDisplayMetrics().widthPixels - 200);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Being focusable lets the back key dismiss the popup, together with outside touches.
        setFocusable(true);
        // The remark is read once here, so later changes to the school do not show in an open
        // popup.
        binding.describe.setText(school.getMarks());
        // The close icon dismisses the popup, which in turn runs the dismiss listener.
        RxView.clicks(binding.imgClose).subscribe(o -> dismiss());
        // Dismissal from any source restores the screen's alpha.
        setOnDismissListener(() -> backgroundAlpha(1.0f));
    }

    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
        // Dimming happens after the popup is placed; the offsets of 0, 0 centre it on screen.
        backgroundAlpha(0.5f);
    }

    private void backgroundAlpha(float bgAlpha) {
        // Only an Activity has a window to dim, so other contexts skip the change.
        if (!(mContext instanceof Activity)) return;
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
