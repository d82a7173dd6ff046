/*
 * Lists brief preach items. Each row binds the whole item to the layout, writes its sub-number
 * with a fixed suffix into the unread label, and forwards row taps to the callback given at
 * construction.
 */
package tv.torridex.recruit.ui.adapter.mine;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.mine.BriefPreach;
import tv.torridex.recruit.databinding.ItemRecuitPreachBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class RecruitPreachAdapter extends BaseBindingAdapter<ItemRecuitPreachBinding, BriefPreach> {
    private LayoutHelper mLayoutHelper;
    protected ContentItemCallback mCallback;


    public RecruitPreachAdapter(Context context, int viewType, LayoutHelper layoutHelper, ContentItemCallback callback) {
        super(context, viewType);
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemRecuitPreachBinding> holder, int position) {
        ItemRecuitPreachBinding binding = holder.binding;
        BriefPreach item = items.get(position);
        // getSubNum() is joined into a string, so a value of 3 shows as 3 followed by the suffix
        // character.
        binding.itemUnread.setText(item.getSubNum()+"条");
        binding.setItem(item);
        // throttleFirst lets the first click through and drops the rest within the next second, so
        // a quick double tap reports the item once. The null check lets the adapter be built
        // without a callback.
        RxView.clicks(binding.getRoot()).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if (mCallback != null) {
                mCallback.onClick(item);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recuit_preach;
    }

    public interface ContentItemCallback extends AppCallback {

        void onClick(BriefPreach item);

    }

}
