/*
 * Shows school search results with the school name, contact person and phone, and a row tap sends
 * the school to onItemClick.
 */
package tv.torridex.recruit.ui.adapter.school;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.school.School;
import tv.torridex.recruit.databinding.ItemSearchSchoolBinding;
import tv.torridex.recruit.ui.adapter.BaseBindingAdapter;

public class SchoolSearchAdapter extends BaseBindingAdapter<ItemSearchSchoolBinding, School> {
    protected ContentItemCallback mCallback;
    private LayoutHelper mLayoutHelper;

    public SchoolSearchAdapter(Context context, int type, LayoutHelper layoutHelper, ContentItemCallback callback) {
        super(context, type);

        mLayoutHelper = layoutHelper;
        mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_school;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemSearchSchoolBinding> holder, int position) {
        ItemSearchSchoolBinding binding = holder.binding;
        School item = items.get(position);
        RxView.clicks(binding.getRoot()).subscribe(o -> mCallback.onItemClick(item));
        binding.setTitle(item.getSchool_name());
        // Hidden on each bind, so every result row has the same compact look.
        binding.itemPerson.setVisibility(View.GONE);
        // Surrounding spaces are trimmed from the contact name before the label is prefixed.
        binding.setName("对接人："+item.getWorker_name().trim());
        binding.setPhone("电话："+item.getPhone());

    }

    public interface ContentItemCallback extends AppCallback {
        void onItemClick(School item);
    }
}
