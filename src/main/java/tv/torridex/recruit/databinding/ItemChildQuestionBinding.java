/*
 * Shows three nullable strings (total, time, name) in three TextViews of the item_child_question
 * layout. Each setter stores its value, sets one dirty bit, notifies listeners and requests a
 * rebind. executeBindings later takes and clears the dirty mask under a lock and rewrites only the
 * views whose bit, or the full-refresh bit 0x8, is set. The static inflate and bind factories all
 * end in the constructor, and bind first checks the root view's layout tag.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;

public class ItemChildQuestionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that are found by resource ID to slots 4 and 5 of the bindings array;
     * slots 0 to 3 are views found by their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.in, 4);
        sViewsWithIds.put(R.id.badge, 5);
    }

    public final android.widget.TextView badge;
    public final android.widget.ImageView in;
    public final android.widget.TextView itemTitle;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with the
     * single full-refresh bit.
     */
    private long mDirtyFlags = -1;
    private android.widget.RelativeLayout mboundView0;
    private android.widget.TextView mboundView2;
    private android.widget.TextView mboundView3;

    public ItemChildQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots are collected from the view tree; the setTag(null) calls that follow clear the
        // binding tags only on the tagged views (slots 0 to 3).
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.badge = (android.widget.TextView) bindings[5];
        this.in = (android.widget.ImageView) bindings[4];
        this.itemTitle = (android.widget.TextView) bindings[1];
        this.itemTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so every text view is written once, with null text if
        // no setter has been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone already appears in each of the masks 0xc, 0xa
                // and 0x9, so all three views refresh on the next pass.
                mDirtyFlags = 0x8L;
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

    /**
     * Routes a value by its numeric variable ID and returns false for any other ID. A value of the
     * wrong type throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (66 == variableId) {
                setTotal((String) variable);
            }
            else if (63 == variableId) {
                setTime((String) variable);
            }
            else if (44 == variableId) {
                setName((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the super constructor was given zero slots), so
        // there is never a field change to react to.
        return false;
    }

    @Nullable
    private String mTotal;
    @Nullable
    private String mTime;
    @Nullable
    private String mName;

    /**
     * The bit is set inside the lock so it cannot race with executeBindings, which reads and
     * clears the mask under the same lock.
     */
    public void setTotal(@Nullable String Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Nullable
    public String getTotal() {
        return mTotal;
    }
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask together means a setter that runs during this pass marks
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String total = mTotal;
        java.lang.String time = mTime;
        java.lang.String name = mName;

        // 0xc is the name bit 0x4 plus 0x8. Example: only setName was called, so flags = 0x4; 0x4
        // & 0xc is nonzero, but 0x4 & 0xa and 0x4 & 0x9 are both 0, so only itemTitle is
        // rewritten.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, name);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, time);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, total);
        }
    }
    @NonNull
    public static ItemChildQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChildQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemChildQuestionBinding)DataBindingUtil.<ItemChildQuestionBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_child_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChildQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChildQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_child_question, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChildQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChildQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout, so the bindings array is never
        // mapped against the wrong view tree.
        if (!"layout/item_child_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChildQuestionBinding(bindingComponent, view);
    }
	/* flag mapping
		flag 0 (0x1L): total
		flag 1 (0x2L): time
		flag 2 (0x4L): name
		flag 3 (0x8L): null
	flag mapping end*/
}
