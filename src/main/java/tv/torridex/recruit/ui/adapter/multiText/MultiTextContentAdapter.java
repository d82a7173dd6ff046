/*
 * Shows multi-text entries as swipeable rows and maps each item's status string to a label and a
 * colour before binding. Row taps report the status together with the item. Taps on the delete
 * button close the swipe menu and then report the item for deletion, and the caller can drop it
 * from the list with removeData. Both click streams pass at most one click per second.
 */
package tv.torridex.recruit.ui.adapter.multiText;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.multitext.MultiTextItem;
import tv.torridex.recruit.databinding.ItemMultiTextContentBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class MultiTextContentAdapter extends BaseBindingAdapter<ItemMultiTextContentBinding, MultiTextItem> {
    private LayoutHelper mLayoutHelper;
    protected ContentItemCallback mCallback;


    public MultiTextContentAdapter(Context context, int viewType, LayoutHelper layoutHelper, ContentItemCallback callback) {
        super(context, viewType);
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemMultiTextContentBinding> holder, int position) {
        ItemMultiTextContentBinding binding = holder.binding;
        MultiTextItem item = items.get(position);
        String name;
        int color;
        // Matching is exact and case-sensitive: pass is green, commit and refused are both red,
        // and edit is blue. Any other value falls to the default label in black. getStatus() must
        // not be null, because a switch on a null string throws NullPointerException.
        switch (item.getStatus()) {
            case "pass":
                name = "通过";
                color = mContext.getResources().getColor(R.color.cl_app_green);
                break;
            case "commit":
                name = "审核中";
                color = mContext.getResources().getColor(R.color.cl_app_red);
                break;
            case "refused":
                name = "未通过";
                color = mContext.getResources().getColor(R.color.cl_app_red);
                break;
            case "edit":
                name = "编辑中";
                color = mContext.getResources().getColor(R.color.cl_app_blue);
                break;
            default:
                name = "未知";
                color = mContext.getResources().getColor(R.color.cl_app_black);
                break;
        }
        // The item, the label and the colour are all set on the binding, so the layout reads the
        // status display from these variables, not from the raw item.
        binding.setItem(item);
        binding.setStatus(name);
        binding.setStatusColor(color);
        RxView.clicks(binding.getRoot()).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if (mCallback != null) {
                mCallback.onClick(item.getStatus(), item);
            }
        });
        RxView.clicks(binding.btnDelete).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            // The menu is closed before the callback runs, so the swiped row returns to rest
            // whatever the handler does next.
            binding.swipeLayout.smoothCloseMenu(0);
            if (mCallback != null) {
                mCallback.onDelete(item);
            }
        });
    }

    /**
     * Removal uses equals on the list, so an item that is not present changes nothing.
     * notifyDataSetChanged still runs and rebinds every row.
     */
    public void removeData(MultiTextItem data){
       if(items != null){
           items.remove(data);
       }
       notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_multi_text_content;
    }

    public interface ContentItemCallback extends AppCallback {
        void onClick(String status, MultiTextItem item);
        void onDelete(MultiTextItem item);
    }

}
