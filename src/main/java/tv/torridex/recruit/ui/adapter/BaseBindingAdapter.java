package tv.torridex.recruit.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the vlayout section adapters whose rows are one data-binding layout each. Subclasses
 * give the layout and the layout helper and bind items[position] in onBindViewHolder.
 *
 * @param <B> binding of the row layout
 * @param <T> item type
 */
public abstract class BaseBindingAdapter<B extends ViewDataBinding, T> extends DelegateAdapter.Adapter<BaseBindingAdapter.ViewHolder<B>> {

    protected Context mContext;
    protected final int itemType;
    /**
     * Starts empty, so addData works before setDatas. setDatas keeps the caller's list itself.
     */
    protected List<T> items = new ArrayList<>();

    public BaseBindingAdapter(Context context, int itemType) {
        this.mContext = context;
        this.itemType = itemType;
    }

    /**
     * 行布局
     */
    protected abstract int getLayoutId();

    @Override
    public ViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutId(), parent, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
     * A null list counts as empty.
     */
    public void setDatas(List<T> datas) {
        this.items = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    /** Appends to the shown list; a caller that already grew that very list only has it redrawn. */
    public void addDatas(List<T> datas) {
        if (datas != null) {
            if (datas != items) items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /** Appends the item unless this very item is already in the shown list (the caller added it). */
    public void addData(T data) {
        if (data != null) {
            boolean shown = false;
            for (T item : items) shown |= item == data;
            if (!shown) items.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the equal item in place, or appends the item when there is none.
     */
    public void setData(T data) {
        if (data == null) return;
        int index = items.indexOf(data);
        if (index >= 0) {
            items.set(index, data);
            notifyItemChanged(index);
        } else {
            addData(data);
        }
    }

    public static class ViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final B binding;

        public ViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
