/*
 * Lists a course's sub-courses as numbered, swipeable rows in a vlayout section, each with a
 * delete button and a tappable content area. Taps do not change the list directly: they record the
 * tapped row's index in mDelPosition or mEditPosition and hand the Preach to
 * SubCourseItemCallback. The caller later calls removeData() or replace(course) to apply the
 * change at that recorded index. Each of those resets its index to -1, so it acts at most once per
 * tap.
 */
package tv.torridex.recruit.ui.adapter.preach;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.databinding.ItemEditSubcourseBinding;

public class EditSubCourseAdapter extends DelegateAdapter.Adapter<EditSubCourseAdapter.ContentViewHolder> {
    private final List<Preach> items = new ArrayList<>();
    private Context mContext;
    private final int itemType;
    private LayoutHelper mLayoutHelper;
    /**
     * Indexes saved at click time for the pending delete and edit; -1 means nothing is pending.
     */
    private int mDelPosition=-1,mEditPosition=-1;

    protected SubCourseItemCallback mCallback;

    public interface SubCourseItemCallback {
        void onClickDeleteSubCourse(Preach subCourse);

        void onClick(Preach subCourse);

    }

    public EditSubCourseAdapter(Context context, int itemType, LayoutHelper layoutHelper, SubCourseItemCallback callback) {
        this.mContext = context;
        this.itemType = itemType;
        this.mLayoutHelper = layoutHelper;
        this.mCallback = callback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public EditSubCourseAdapter.ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final ItemEditSubcourseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_edit_subcourse, parent, false);
        return new ContentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EditSubCourseAdapter.ContentViewHolder holder, final int position) {
        final ItemEditSubcourseBinding binding = holder.binding;
        final Preach subCourse = items.get(position);
        // Displayed numbers are one-based, so the row at position 0 shows 1.
        binding.setPosition(position + 1);
        binding.setCourse(subCourse);

        // Closes the swipe menu before reporting the delete. The position is looked up when the
        // click happens.
        RxView.clicks(binding.btnDelete).subscribe(o -> {
            binding.swipeLayout.smoothCloseMenu(0);
            // Uses indexOf rather than the bound position, which can be out of date after earlier
            // removals; the result is -1 if the course is no longer listed.
            mDelPosition = items.indexOf(subCourse);
            if (mCallback != null) {
                mCallback.onClickDeleteSubCourse(subCourse);
            }
        });
        RxView.clicks(binding.getRoot().findViewById(R.id.smContentView)).subscribe(o -> {
            if (mCallback != null) {
                // The edit index is recorded only when a callback exists, unlike the delete index.
                mEditPosition = items.indexOf(subCourse);
                mCallback.onClick(subCourse);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return itemType;
    }

    public void addDatas(List<Preach> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void addData(Preach course) {
        if (course != null) {
            items.add(course);
            notifyDataSetChanged();
        }
    }

    public void removeData() {
        // Applies the delete recorded by the last delete tap; with no pending tap it does nothing.
        if (mDelPosition != -1) {
            items.remove(mDelPosition);
            notifyItemRemoved(mDelPosition);
            mDelPosition = -1;
        }
    }
    public void removeAll() {
        // Clears the rows without a notify call, so the view updates only on a later notify.
        if (items != null) {
            items.clear();
        }
    }

    public void replace(Preach course) {
        // Puts course in place of the row last tapped for editing and refreshes only that row.
        if (mEditPosition != -1) {
            items.set(mEditPosition,course);
            notifyItemChanged(mEditPosition);
            mEditPosition = -1;
        }
    }
    /**
     * Removes by equality rather than by recorded index and refreshes the whole list; the pending
     * indexes are left unchanged.
     */
    public void removeData(Preach subCourse) {
        items.remove(subCourse);
        notifyDataSetChanged();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ItemEditSubcourseBinding binding;

        /**
         * createdTimes and existing both change under the class lock; finalize lowers existing
         * when a holder is collected.
         */
        public ContentViewHolder(ItemEditSubcourseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            synchronized (ContentViewHolder.class) {
                createdTimes++;
                existing++;
            }
        }

        public static int createdTimes = 0;
        public static volatile int existing = 0;

        @Override
        protected void finalize() throws Throwable {
            synchronized (ContentViewHolder.class) {
                existing--;
            }
            super.finalize();
        }
    }
}
