/*
 * Supplies a vlayout section that never has rows. getItemCount is 0, so the holder and bind
 * methods exist only to meet the adapter contract. Any holder it made would be a blank view of
 * zero height.
 */
package tv.torridex.recruit.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * A vlayout section with no rows. The lists put it first so the DelegateAdapter always has a
 * section, whatever the content sections hold.
 */
public class EmptyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private final int itemType;

    public EmptyAdapter(Context context, int itemType) {
        this.mContext = context;
        this.itemType = itemType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item helper fits a section that would hold at most one view.
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(mContext);
        // The height is zero, so even a holder that did get created would take no space.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // The caller picks the type so it stays distinct from the view types of the other
        // sections.
        return itemType;
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
