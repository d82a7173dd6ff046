/*
 * Renders top-level question entries (PreachQuestionListItem) in a vlayout section through
 * BaseBindingAdapter, using the item_question layout. Each bind writes the total with a unit
 * suffix, sets the unread badge, binds the whole item and routes throttled row clicks to the
 * optional callback.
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
import tv.torridex.recruit.databinding.ItemQuestionBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class QuestionAdapter extends BaseBindingAdapter<ItemQuestionBinding, PreachQuestionListItem> {
    private LayoutHelper mLayoutHelper;

    public interface ContentItemCallback extends AppCallback {
        void onClick(PreachQuestionListItem item);
    }

    protected ContentItemCallback mCallback;


    public QuestionAdapter(Context context, int itemType, LayoutHelper helper, ContentItemCallback callback) {
        super(context, itemType);
        this.mLayoutHelper = helper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(BaseBindingAdapter.ViewHolder<ItemQuestionBinding> holder, int position) {
        ItemQuestionBinding binding = holder.binding;
        final PreachQuestionListItem item = items.get(position);
        // The total is written straight to the view with a unit suffix; 7 becomes "7条".
        binding.itemTotal.setText(item.getTotal()+"条");
        // A count of 0 or less hides the badge with GONE. A count from 1 to 99 shows the number,
        // and above 99 it shows "..".
        if (item.getUnreadCount() > 0) {
            binding.badge.setVisibility(View.VISIBLE);
            if (item.getUnreadCount() > 99) {
                binding.badge.setText("..");
            } else {
                binding.badge.setText(String.valueOf(item.getUnreadCount()));
            }
        } else {
            binding.badge.setVisibility(View.GONE);
        }
        binding.setItem(item);
        // Only the first click in any one-second window reaches the callback.
        RxView.clicks(binding.getRoot())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Clicks are dropped when no callback was supplied.
                    if(mCallback != null)
                        mCallback.onClick(item);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_question;
    }
}
