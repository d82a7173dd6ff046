/*
 * Binds each Preach item into a numbered catalogue row (item_course_menu). The item's status
 * decides the function button's icon and enabled state, and "over", "live" and "pause" also get a
 * status badge. Taps on the row, and on the button for "live", "over" or "upload" items, call
 * onLiverClickPlay. Each call passes the item and whether its 1-based row number equals overCount.
 */
package tv.torridex.recruit.ui.adapter.preach;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.databinding.ItemCourseMenuBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class PreachMenuAdapter extends BaseBindingAdapter<ItemCourseMenuBinding, Preach> {

    private LayoutHelper mLayoutHelper;
    /**
     * Called without a null check, so it must be non-null before any row is tapped.
     */
    LiveMenuItemCallback mCallback;

    /**
     * Compared with each row's 1-based number. The matching row has its button enabled when
     * "ready" and is reported with isOver true.
     */
    private int overCount = 0;

    public PreachMenuAdapter(Context mContext, int itemType, LayoutHelper mLayoutHelper, LiveMenuItemCallback mCallback) {
        super(mContext, itemType);
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mCallback = mCallback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemCourseMenuBinding> holder, int position) {
        ItemCourseMenuBinding binding = holder.binding;
        //先重置复用item上的点击监听
        RxView.clicks(binding.getRoot()).subscribe(o -> { });
        RxView.clicks(binding.btnFunction).subscribe(o -> { });
        final Preach preach = items.get(position);

        binding.setCourse(preach);
        // Row numbers start at 1, so position 0 is shown as 1.
        int p = position + 1;
        binding.setPosition (p);

        // Stays 0 for statuses not listed, such as "edit", so no icon or enabled state is set for
        // them. The status must be non-null, because switching on a null String throws
        // NullPointerException.
        int status = 0;
        switch (preach.getStatus()) {
            case "ready": status = 1; break;
            case "pause": status = 5; break;
            case "live": status = 2; break;
            case "upload":
            case "over": status = 3; break;
        }
        boolean statusVisible = true;
        int iconResId = 0;
        switch (status) {
            case 1:
                // For example, with overCount 3 only row 3 gets a usable button while "ready".
                if (overCount == p) {
                    binding.btnFunction.setEnabled(true);
                    binding.btnFunction.setClickable(true);
                } else {
                    binding.btnFunction.setEnabled(false);
                    binding.btnFunction.setClickable(false);
                }
                iconResId = R.drawable.icon_catalogue_live_selector; break;
            // A paused row's button is enabled but keeps only the empty handler set above.
            case 5:
                iconResId = R.drawable.icon_catalogue_suspend_pressed;
                binding.btnFunction.setEnabled(true);
                binding.btnFunction.setClickable(true); break;
            case 2:
            case 3:
                iconResId = R.drawable.icon_catalogue_play_selector;
                // Only "live", "over" and "upload" rows get a button that starts playback.
                RxView.clicks(binding.btnFunction).subscribe(b -> {
                    mCallback.onLiverClickPlay(preach, overCount == (position + 1));
                });
                binding.btnFunction.setEnabled(true);
                binding.btnFunction.setClickable(true); break;
        }
        if (iconResId != 0) binding.btnFunction.setImageResource(iconResId);

        String statusStr = "";
        Drawable drawable = null;
        int color = 0;
        // Unlike the switch above, this check ignores case. Any status other than these three
        // hides the badge with empty text, no background and colour 0.
        if ("over".equalsIgnoreCase(preach.getStatus())) {
            statusStr = "回看";
            drawable = AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_course_rect_normal);
            color = AppApplication.getAppContext().getResources().getColor(R.color.cl_app_green);
        } else if ("live".equalsIgnoreCase(preach.getStatus())) {
            statusStr = "直播中";
            drawable = AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_course_rect_normal);
            color = AppApplication.getAppContext().getResources().getColor(R.color.cl_app_green);
        } else if ("pause".equalsIgnoreCase(preach.getStatus())) {
            statusStr = "暂停中";
            drawable = AppApplication.getAppContext().getResources().getDrawable(R.drawable.bg_course_rect_pause);
            color = AppApplication.getAppContext().getResources().getColor(R.color.cl_f89422);
        } else statusVisible = false;
        binding.setStatus(statusStr);
        binding.setStatusBackground(drawable);
        binding.setStatusVisible(statusVisible);
        binding.setStatusColor(color);
        // Set last so it replaces the empty row handler installed at the start of binding.
        RxView.clicks(binding.getRoot()).subscribe(o -> {
            mCallback.onLiverClickPlay(preach, overCount == (position + 1));
        });
    }

    @Override
    protected int getLayoutId() { return R.layout.item_course_menu; }

    /**
     * Implemented by the screen that owns this adapter. isOver is true only for the row whose
     * number equals overCount.
     */
    public interface LiveMenuItemCallback {
        void onLiverClickPlay(Preach preach, boolean isOver);
    }
}
