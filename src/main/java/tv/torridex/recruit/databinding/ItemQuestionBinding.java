/*
 * Shows one question list row from a PreachQuestionListItem: the stream cover image, the stream
 * title and a creation time passed through TimeUtils.getCurrentYearTime. The item is stored but
 * not observed, since there are zero observable slots. The row therefore changes only when setItem
 * or invalidateAll marks mDirtyFlags and executeBindings runs. A missing item or missing
 * streamInfo leaves the title, cover URL and createdAt as null before they reach the views. The
 * badge and total views are located by id and exposed, but this binding writes nothing to them.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.PreachQuestionListItem;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.ui.widget.image.AspectRatioImageView;

public class ItemQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two views have ids but no bound expressions. They take slots 4 and 5, after the
        // tagged slots 0 to 3.
        sViewsWithIds.put(R.id.badge, 4);
        sViewsWithIds.put(R.id.item_total, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final TextView badge;
    @NonNull
    public final AspectRatioImageView itemStreamImage;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final TextView itemTotal;
    // variables
    @Nullable
    private PreachQuestionListItem mItem;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Six slots: 0 to 3 are found by binding tags and 4 to 5 by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Found by id rather than by tag, so there is no tag to clear here or for itemTotal.
        this.badge = (TextView) bindings[4];
        this.itemStreamImage = (AspectRatioImageView) bindings[1];
        this.itemStreamImage.setTag(null);
        this.itemTitle = (TextView) bindings[2];
        this.itemTitle.setTag(null);
        this.itemTotal = (TextView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes all three bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is full refresh and 0x1 comes from setItem. Both fall inside the single mask
                // 0x3 that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the same id setItem passes to notifyPropertyChanged. A value of the wrong type
        // throws ClassCastException, and other ids return false.
        if (38 == variableId) {
            setItem((PreachQuestionListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable PreachQuestionListItem Item) {
        // Nothing is registered for the item, so changes inside it after this call are not shown
        // until setItem or invalidateAll runs again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public PreachQuestionListItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so this always returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setItem call during this pass schedules a fresh
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreachQuestionListItem item = mItem;
        PreachQuestionListItem.StreamInfo itemStreamInfo = null;
        java.lang.String itemStreamInfoCreatedAt = null;
        java.lang.String itemStreamInfoTitle = null;
        java.lang.String itemStreamInfoCoverUrl = null;
        java.lang.String itemStreamInfoCreatedAtText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The chained null checks mean a null item or a null streamInfo leaves all three
                // strings null.
                if (item != null) {
                    // read item.streamInfo
                    itemStreamInfo = item.getStreamInfo();
                }


                if (itemStreamInfo != null) {
                    // read item.streamInfo.createdAt
                    itemStreamInfoCreatedAt = itemStreamInfo.getCreatedAt();
                    // read item.streamInfo.title
                    itemStreamInfoTitle = itemStreamInfo.getTitle();
                    // read item.streamInfo.coverUrl
                    itemStreamInfoCoverUrl = itemStreamInfo.getCoverUrl();
                }
                // createdAt, which may be null, goes through TimeUtils.getCurrentYearTime, and its
                // result is turned into text by String.valueOf for mboundView3.
                itemStreamInfoCreatedAtText = java.lang.String.valueOf(TimeUtils.getCurrentYearTime(itemStreamInfoCreatedAt));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the cover URL, which may be null, to loadImage with R.drawable.img_list_bg
            // and TransformationManagers.round(8).
            ImageViewBindings.loadImage(this.itemStreamImage, itemStreamInfoCoverUrl, R.drawable.img_list_bg, TransformationManagers.round(8));
            TextViewBindingAdapter.setText(this.itemTitle, itemStreamInfoTitle);
            TextViewBindingAdapter.setText(this.mboundView3, itemStreamInfoCreatedAtText);
        }
    }
    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_question and optionally attach it to root.
        return (ItemQuestionBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the layout tag.
        return bind(inflater.inflate(R.layout.item_question, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or with no tag, throws RuntimeException before a binding
        // is built.
        if (!"layout/item_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuestionBinding(bindingComponent, view);
    }
}
