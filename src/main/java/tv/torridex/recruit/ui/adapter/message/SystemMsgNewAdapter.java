package tv.torridex.recruit.ui.adapter.message;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.message.SystemMessageItem;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.databinding.ItemSystemMessageBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;
import tv.torridex.recruit.ui.widget.badge.QBadgeView;

public class SystemMsgNewAdapter extends BaseBindingAdapter<ItemSystemMessageBinding, SystemMessageItem> {
    private LayoutHelper mLayoutHelper;
    protected ContentItemCallback mCallback;


    public SystemMsgNewAdapter(Context context, int viewType, LayoutHelper layoutHelper, ContentItemCallback callback
    ) {
        super(context, viewType);
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemSystemMessageBinding> holder, int position) {
        ItemSystemMessageBinding binding = holder.binding;
        binding.setStatus(null);
        binding.setStatusColor(mContext.getResources().getColor(R.color.cl_0));
        SystemMessageItem item = items.get(position);
        RxView.clicks(binding.getRoot()).subscribe(view -> {
            mCallback.onItemClick(item);
        });
        binding.setTitle("系统消息");
        binding.setContent(item.content);
        binding.setTime(TimeUtils.getCurrentYearTime(item.createdAt));
        if (item.status == 1){
            new QBadgeView(mContext).bindTarget(binding.itemStreamImage)
                    .setBadgeGravity(Gravity.TOP | Gravity.END)
                    .setBadgeTextSize(2, true)
                    .setGravityOffset(5, 0, true)
                    .setBadgeText("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_system_message;
    }

    public interface ContentItemCallback extends AppCallback {

        void onItemClick(SystemMessageItem item);

    }

}
