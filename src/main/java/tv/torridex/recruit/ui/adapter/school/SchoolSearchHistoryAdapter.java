/*
 * Binds school search history entries into a vlayout delegate list. Each row's title comes from
 * the entry's name through the item_school_search binding. The layout helper given at construction
 * is returned unchanged, and the callback is only stored for code that extends this adapter.
 */
package tv.torridex.recruit.ui.adapter.school;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.message.SystemMessageItem;
import tv.torridex.recruit.bean.school.History;
import tv.torridex.recruit.databinding.ItemSchoolSearchBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class SchoolSearchHistoryAdapter extends BaseBindingAdapter<ItemSchoolSearchBinding, History> {

    private LayoutHelper mLayoutHelper;
    protected ContentItemCallback mCallback;

    public SchoolSearchHistoryAdapter(Context mContext, int itemType, LayoutHelper mLayoutHelper, ContentItemCallback mCallback) {
        super(mContext, itemType);
        this.mLayoutHelper = mLayoutHelper;
        this.mCallback = mCallback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(BaseBindingAdapter.ViewHolder<ItemSchoolSearchBinding> holder, int position) {
        // Reads the entry by position with no bounds check here, so items must hold at least
        // position + 1 entries when a row binds.
        holder.binding.setTitle(items.get(position).getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_school_search;
    }

    public interface ContentItemCallback extends AppCallback {
        void onItemClick(SystemMessageItem systemMessageItem);
    }
}
