/*
 * Binds a row layout with a RelativeLayout root and three text views to title, name and phone
 * strings. Each setter stores its value, sets one dirty bit, reports the change under the
 * variable's id and requests a rebind. executeBindings then writes only the strings whose bit is
 * set, or all three when the full-refresh bit 0x8 is set. setVariable routes ids 48, 64 and 44 to
 * those setters. Instances come from inflate or bind, which require the layout's tag on the root
 * view.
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

public class ItemSearchSchoolBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView itemName;
    public final TextView itemPerson;
    public final TextView itemPhone;
    // variables;
    private String mName;
    private String mPhone;
    private String mTitle;
    /**
     * Bits: 0x1 phone, 0x2 title, 0x4 name, 0x8 full refresh; raised by the setters and
     * invalidateAll, cleared by executeBindings.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        // Every bound view is found by tag, so no id table is needed.
        sViewsWithIds = null;
    }

    public ItemSearchSchoolBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll below narrows it to 0x8.
        this.mDirtyFlags = -1L;
        // Four slots: root at 0, then itemName, itemPerson and itemPhone at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemName = (TextView) bindings[1];
        this.itemName.setTag(null);
        this.itemPerson = (TextView) bindings[2];
        this.itemPerson.setTag(null);
        this.itemPhone = (TextView) bindings[3];
        this.itemPhone.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each matched id casts the value to String, so a value of any other type throws
        // ClassCastException.
        if (48 == variableId) {
            setPhone((String) variable);
        }
        else if (64 == variableId) {
            setTitle((String) variable);
        }
        else if (44 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is reported under the variable id, and the view update is left to the
        // scheduled rebind.
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Nullable
    public String getPhone() {
        return mPhone;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized (this) {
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
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock keeps a setter that runs during this pass from
        // having its bit cleared before it is applied.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String phone = mPhone;
        String title = mTitle;
        String name = mName;
        // 0xa is the title bit 0x2 plus full refresh 0x8. For example, calling setTitle and then
        // setPhone before the pass leaves the flags at 0x3. Then 0x3 & 0xa is 0x2, so itemName is
        // set; 0x3 & 0xc is 0, so itemPerson is left alone; and 0x3 & 0x9 is 0x1, so itemPhone is
        // set.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.itemName, title);
        }
        // The name variable is shown in itemPerson, while itemName shows the title.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.itemPerson, name);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.itemPhone, phone);
        }
    }

    @NonNull
    public static ItemSearchSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchSchoolBinding>inflate(inflater, R.layout.item_search_school, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_search_school, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing root tag throws a RuntimeException that includes the tag found.
        if (!"layout/item_search_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchSchoolBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
