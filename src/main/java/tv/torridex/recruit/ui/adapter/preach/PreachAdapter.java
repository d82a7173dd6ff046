/*
 * Binds each Preach item into an item_preach row for a vlayout delegate. Its status string becomes
 * a coloured label, and row taps and delete-button taps are passed to a ContentItemCallback. The
 * layout helper and callback come in through the constructor, while the item list and context come
 * from BaseBindingAdapter. removeData drops one item and refreshes the whole list.
 */
package tv.torridex.recruit.ui.adapter.preach;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.databinding.ItemPreachBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class PreachAdapter extends BaseBindingAdapter<ItemPreachBinding, Preach> {
    /**
     * Comes from the caller and is returned unchanged by onCreateLayoutHelper.
     */
    private LayoutHelper mLayoutHelper;

    /**
     * May be null: both click handlers check it before calling.
     */
    protected ContentItemCallback mCallback;
    public PreachAdapter(Context context, int itemType, LayoutHelper layoutHelper, ContentItemCallback clickCallback) {
        super(context, itemType);
        this.mLayoutHelper = layoutHelper;
        this.mCallback = clickCallback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemPreachBinding> holder, int position) {
        final ItemPreachBinding binding = holder.binding;

        // Clears the label and colour a recycled row kept from its previous item, before the new
        // values are worked out.
        binding.setStatus(null);
        binding.setTextColor(mContext.getResources().getColor(R.color.cl_0)); //设置颜色
        final Preach preach = items.get(position);
        //是否显示试讲标记
        if (preach.isTest()) binding.setShowTryPreach(true);
        else binding.setShowTryPreach(false);
        String str = null;
        int color = 0;
        // Stays -1 when the status matches no case, and -1 falls to the default branch shared with
        // case 7. For example, status "foo" or a null status shows "回放" in cl_9e9e9e grey.
        int type = -1;
        // A missing status is switched on as "null", which matches no case.
        switch (String.valueOf(preach.getStatus())) {
            case "pause": type = 1; break; //暂停
            case "ready": type = 2; break;//预告
            case "pending": type = 3; break;//进行中
            case "upload": type = 4; break; //上传
            case "edit": type = 5; break; //编辑
            case "forbid": type = 6; break;//禁止
            case "over": type = 7; break;//回放
            case "live": type = 0; break;//直播中
        }
        switch (type) {
            case 0:
                str = "直播中";
                color = mContext.getResources().getColor(R.color.cl_app_green);
                break;
            case 1:
                str = "暂停";
                color = mContext.getResources().getColor(R.color.cl_app_red);
                break;
            case 2:
                str = "预告";
                color = mContext.getResources().getColor(R.color.cl_app_blue);
                break;
            case 3:
                str = "进行中";
                color = mContext.getResources().getColor(R.color.cl_app_green);
                break;
            case 4:
                // An "upload" item shows an empty label in the base text colour.
                str = "";
                color = mContext.getResources().getColor(R.color.cl_0);
                break;
            case 5:
                str = "编辑中";
                color = mContext.getResources().getColor(R.color.cl_app_blue);
                break;
            case 6:
                str = "禁止";
                color = mContext.getResources().getColor(R.color.cl_app_red);
                break;
            default:
            case 7:
                str = "回放";
                color = mContext.getResources().getColor(R.color.cl_9e9e9e);
                break;
        }

        // The item, label and colour are set together after both switches, so the row never shows
        // a half-updated status.
        binding.setItem(preach);
        binding.setStatus(str);
        binding.setTextColor(color);

        RxView.clicks(binding.getRoot())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    if (mCallback != null) {
                        mCallback.onClick(preach);
                    }
                });
        RxView.clicks(binding.btnDelete).subscribe(o -> {
            // Closes the swipe menu before reporting the delete. This click has no throttle.
            binding.swipeLayout.smoothCloseMenu(0);
            if (mCallback != null) {
                mCallback.onDelete(preach);
            }
        });
    }

    public void removeData(Preach course) {
        // Removes the first element equal to the course. The whole list is refreshed even when
        // items is null or nothing was removed.
        if (items !=  null) items.remove(course);
        notifyDataSetChanged();
    }

    /**
     * Implemented by the screen that owns this adapter. onClick receives the tapped item and
     * onDelete the item whose delete button was pressed.
     */
    public interface ContentItemCallback extends AppCallback {
        void onClick(Preach preach);

        void onDelete(Preach course);
    }

    @Override
    protected int getLayoutId() { return R.layout.item_preach; }
}
