/*
 * Renders message entries (MessageItem) in a vlayout section through BaseBindingAdapter, using the
 * item_msg layout. Each bind first resets the status text and color, then binds the item and sends
 * root clicks to the callback. Finally it attaches a QBadgeView to the stream image, whose text
 * carries the unread count.
 */
package tv.torridex.recruit.ui.adapter.message;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.message.MessageItem;
import tv.torridex.recruit.databinding.ItemMsgBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;
import tv.torridex.recruit.ui.widget.badge.Badge;
import tv.torridex.recruit.ui.widget.badge.QBadgeView;

public class MsgNewAdapter extends BaseBindingAdapter<ItemMsgBinding, MessageItem> {
    private LayoutHelper mLayoutHelper;

    public interface ContentItemCallback extends AppCallback {
        void onItemClick(MessageItem data);
    }

    protected ContentItemCallback mCallback;

    public MsgNewAdapter(Context context, int itemType, LayoutHelper helper, ContentItemCallback callback) {
        super(context, itemType);
        this.mLayoutHelper = helper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(BaseBindingAdapter.ViewHolder<ItemMsgBinding> holder, int position) {
        ItemMsgBinding binding = holder.binding;
        // Holders are recycled, so the status text and color are reset before binding to keep a
        // previous row's values from showing.
        binding.setStatus(null);
        binding.setStatusColor(mContext.getResources().getColor(R.color.cl_0));
        final MessageItem data = items.get(position);
        // Clicks are not throttled, and the callback is called without a null check, so a non-null
        // callback must be passed to the constructor.
        RxView.clicks(binding.getRoot()).subscribe(o -> mCallback.onItemClick(data));
        binding.setItem(data);
        // The badge is anchored to the top end of itemStreamImage and rebuilt on every bind.
        Badge badge = new QBadgeView(mContext)
                .bindTarget(binding.itemStreamImage)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(2, true)
                .setGravityOffset(5, 0, true);
        // A positive count shows as-is, with no upper cap, so 3 becomes "3" and 250 becomes "250".
        // Zero or less sets null text.
        if (data.getUnRead() > 0) {
            badge.setBadgeText(String.valueOf(data.getUnRead()));
        } else {
            badge.setBadgeText(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg;
    }
}
