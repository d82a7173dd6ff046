/*
 * Gives typed access to the views of a row layout: an outer linear layout, an image, title and
 * description texts, an icon and a divider view. Every inflate and bind path reaches the
 * constructor, which resolves the six id-mapped views in one pass over the tree and keeps them in
 * final fields for callers to fill. With no variables declared, setVariable accepts any input and
 * executeBindings only drains the dirty flags, so nothing in the class writes to the views.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;

public class ItemFunctionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order of the put calls below, not the field order; the constructor's casts
     * must use the same numbers, for example icon is slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView itemDesc;
    @NonNull
    public final LinearLayout itemFunction;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final View itemLine;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.item_function, 1);
        sViewsWithIds.put(R.id.item_image, 2);
        sViewsWithIds.put(R.id.item_title, 3);
        sViewsWithIds.put(R.id.item_desc, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.item_line, 6);
    }

    public ItemFunctionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 passed here is the number of observable fields watched, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[5];
        this.itemDesc = (TextView) bindings[4];
        this.itemFunction = (LinearLayout) bindings[1];
        this.itemImage = (ImageView) bindings[2];
        // Cast to plain View, so any widget type placed at this id passes the cast.
        this.itemLine = (View) bindings[6];
        this.itemTitle = (TextView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root tag means a second bind on this view throws, since bind requires the
        // layout tag.
        this.mboundView0.setTag( null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x1 as the only flag and schedules executeBindings through requestRebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock that executeBindings uses to clear the flags; without it a long
     * field could be seen half-written.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable objects are registered with this binding.
        return false;
    }

    @NonNull
    public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFunctionBinding)DataBindingUtil.inflate(inflater, R.layout.item_function, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout params are not applied; the new
        // view still carries the tag that bind checks.
        return bind(inflater.inflate(R.layout.item_function, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFunctionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFunctionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check protects the constructor's slot casts, which would get the wrong types or
        // slots for a view from another layout.
        if (!"layout/item_function_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFunctionBinding(bindingComponent, view);
    }
}
