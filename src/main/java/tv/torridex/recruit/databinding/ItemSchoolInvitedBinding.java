/*
 * Binds a row layout holding four text views, two image views and an inner LinearLayout to five
 * variables, each set by id or by its own setter. Each String setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings then copies every changed string into its
 * view, and bit 0x20 stands for a full refresh that redraws all four. The image views and the
 * inner container get no bound values here and are only exposed as public fields. Instances are
 * made through inflate or bind, which check the root view's tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;

public class ItemSchoolInvitedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final TextView describe;
    public final ImageView enter;
    public final TextView itemName;
    public final TextView itemPerson;
    public final TextView itemPhone;
    public final LinearLayout layMark;
    public final ImageView mark;
    public final LinearLayout smContentView;
    // variables;
    private String mDescribe;
    /**
     * Bit layout: 0x2 phone, 0x4 title, 0x8 describe, 0x10 name, 0x20 full refresh.
     */
    private long mDirtyFlags;
    private String mName;
    private String mPhone;
    private int mStatusColor;
    private String mTitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two image views and the inner container carry no bound expressions, so they are
        // found by id into slots 5 to 7.
        sViewsWithIds.put(R.id.enter, 5);
        sViewsWithIds.put(R.id.lay_mark, 6);
        sViewsWithIds.put(R.id.mark, 7);
    }

    public ItemSchoolInvitedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slots 0 to 4 are the root, itemName, itemPerson, itemPhone and describe, found by their
        // tags; eight slots in all.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.describe = (TextView) bindings[4];
        this.describe.setTag(null);
        this.enter = (ImageView) bindings[5];
        this.itemName = (TextView) bindings[1];
        this.itemName.setTag(null);
        this.itemPerson = (TextView) bindings[2];
        this.itemPerson.setTag(null);
        this.itemPhone = (TextView) bindings[3];
        this.itemPhone.setTag(null);
        this.layMark = (LinearLayout) bindings[6];
        this.mark = (ImageView) bindings[7];
        this.smContentView = (LinearLayout) bindings[0];
        this.smContentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Unlike the variable bits, this overwrites every pending bit with 0x20, which
            // executeBindings treats as a request to refresh all four text views.
            mDirtyFlags = 0x20L;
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
        if (58 == variableId) {
            // The value is cast to Integer and unboxed, so a null or non-Integer value for id 58
            // throws.
            setStatusColor((Integer) variable);
        }
        else if (48 == variableId) {
            setPhone((String) variable);
        }
        else if (64 == variableId) {
            setTitle((String) variable);
        }
        else if (15 == variableId) {
            setDescribe((String) variable);
        }
        else if (44 == variableId) {
            setName((String) variable);
        }
        else {
            // Ids not listed here are rejected with false rather than an exception.
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatusColor(int StatusColor) {
        this.mStatusColor = StatusColor;
    }

    public int getStatusColor() {
        return mStatusColor;
    }

    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setDescribe(@Nullable String Describe) {
        this.mDescribe = Describe;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public String getDescribe() {
        return mDescribe;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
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
        // Taking and zeroing the flags under the lock lets a setter called during this pass raise
        // a fresh bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String phone = mPhone;
        String title = mTitle;
        String describe = mDescribe;
        String name = mName;
        // 0x28 is the describe bit 0x8 plus the full-refresh bit 0x20. After setDescribe alone the
        // flags are 0x8, and 0x8 & 0x28 is nonzero. After setPhone alone they are 0x2, and this
        // view is skipped.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.describe, describe);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The title variable feeds itemName, and on the next check the name variable feeds
            // itemPerson; the view names do not match the variable names.
            TextViewBindingAdapter.setText(this.itemName, title);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.itemPerson, name);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // 0x22 pairs the phone bit 0x2 with the full-refresh bit, so a phone change on its own
            // updates only itemPhone.
            TextViewBindingAdapter.setText(this.itemPhone, phone);
        }
    }

    @NonNull
    public static ItemSchoolInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSchoolInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSchoolInvitedBinding>inflate(inflater, R.layout.item_school_invited, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSchoolInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSchoolInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_school_invited, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSchoolInvitedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSchoolInvitedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_school_invited_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSchoolInvitedBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
