/*
 * Renders child question entries (PreachQuestionListItem.ExtInfo) in a vlayout section on top of
 * BaseBindingAdapter, which supplies the holder, the item list and inflation of
 * item_child_question. Each bind fills the total with a unit suffix, the title, a time formatted
 * by TimeUtils and an unread badge. It then routes throttled clicks on the row to the optional
 * callback.
 */
package tv.torridex.recruit.ui.adapter.message;

import android.content.Context;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.preach.PreachQuestionListItem;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.databinding.ItemChildQuestionBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class ChildQuestionAdapter extends BaseBindingAdapter<ItemChildQuestionBinding, PreachQuestionListItem.ExtInfo> {
    private LayoutHelper mLayoutHelper;

    public interface ContentItemCallback extends AppCallback {
        void onClick(PreachQuestionListItem.ExtInfo info);
    }

    protected ContentItemCallback mCallback;

    public ChildQuestionAdapter(Context context, int itemType, LayoutHelper helper, ContentItemCallback callback) {
        super(context, itemType);
        this.mLayoutHelper = helper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(BaseBindingAdapter.ViewHolder<ItemChildQuestionBinding> holder, int position) {
        ItemChildQuestionBinding binding = holder.binding;
        final PreachQuestionListItem.ExtInfo info = items.get(position);
        // The count gets a unit suffix; a total of 12 becomes "12条".
        binding.setTotal(info.getTotal()+"条");
        binding.setName(info.getTitle());
        binding.setTime(TimeUtils.getCurrentYearTime(info.getCreatedAt()));
        // A count of 0 or less hides the badge with GONE, so it takes no space. A count from 1 to
        // 99 shows the number, and anything above 99, such as 150, shows ".." instead.
        if (info.getUnreadCount() > 0) {
            binding.badge.setVisibility(View.VISIBLE);
            if (info.getUnreadCount() > 99) {
                binding.badge.setText("..");
            } else {
                binding.badge.setText(String.valueOf(info.getUnreadCount()));
            }
        } else {
            binding.badge.setVisibility(View.GONE);
        }
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap fires the callback once.
        RxView.clicks(binding.getRoot())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // With no callback supplied, clicks are ignored.
                    if(mCallback != null)
                        mCallback.onClick(info);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_child_question;
    }
}
