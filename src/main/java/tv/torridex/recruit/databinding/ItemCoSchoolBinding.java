/*
 * Shows four nullable strings (phone, title, describe, name) in four TextViews of a swipe row
 * whose root is a SwipeHorizontalMenuLayout. The enter icon, mark views, menu container and delete
 * button are only exposed as fields for callers and are never written here. Each string setter
 * stores its value, sets its dirty bit, notifies listeners and requests a rebind. executeBindings
 * takes and clears the mask under a lock and rewrites only the matching views, with 0x20 forcing
 * all four.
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

public class ItemCoSchoolBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views found by resource ID fill slots 5 to 10 of the bindings array; the tagged views
     * take slots 0 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smContentView, 5);
        sViewsWithIds.put(R.id.enter, 6);
        sViewsWithIds.put(R.id.lay_mark, 7);
        sViewsWithIds.put(R.id.mark, 8);
        sViewsWithIds.put(R.id.smMenuViewRight, 9);
        sViewsWithIds.put(R.id.btnDelete, 10);
    }
    // views
    public final android.widget.TextView btnDelete;
    public final android.widget.TextView describe;
    public final android.widget.ImageView enter;
    public final android.widget.TextView itemName;
    public final android.widget.TextView itemPerson;
    public final android.widget.TextView itemPhone;
    public final android.widget.LinearLayout layMark;
    public final android.widget.ImageView mark;
    public final android.widget.LinearLayout smContentView;
    public final android.widget.LinearLayout smMenuViewRight;
    public final com.tubb.smrv.SwipeHorizontalMenuLayout swipeLayout;
    // variables
    private int mStatusColor;

    private long mDirtyFlags = -1;

    public ItemCoSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Views taken from the ID map (btnDelete, enter, layMark, mark, smContentView,
        // smMenuViewRight) keep their tags; only the tagged views have setTag(null) called below.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnDelete = (android.widget.TextView) bindings[10];
        this.describe = (android.widget.TextView) bindings[4];
        this.describe.setTag(null);
        this.enter = (android.widget.ImageView) bindings[6];
        this.itemName = (android.widget.TextView) bindings[1];
        this.itemName.setTag(null);
        this.itemPerson = (android.widget.TextView) bindings[2];
        this.itemPerson.setTag(null);
        this.itemPhone = (android.widget.TextView) bindings[3];
        this.itemPhone.setTag(null);
        this.layMark = (android.widget.LinearLayout) bindings[7];
        this.mark = (android.widget.ImageView) bindings[8];
        this.smContentView = (android.widget.LinearLayout) bindings[5];
        this.smMenuViewRight = (android.widget.LinearLayout) bindings[9];
        this.swipeLayout = (com.tubb.smrv.SwipeHorizontalMenuLayout) bindings[0];
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of all four masks in executeBindings (0x28, 0x24, 0x30, 0x22), so
                // every text view is refreshed.
                mDirtyFlags = 0x20L;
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
     * Routes a value by its numeric variable ID and returns false for an unknown one. For ID 58, a
     * null value throws NullPointerException when the Integer is unboxed, and a non-Integer value
     * throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (58 == variableId) {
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
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setStatusColor(int StatusColor) {
        this.mStatusColor = StatusColor;
    }
    public int getStatusColor() {
        return mStatusColor;
    }
    @Nullable
    private String mPhone;
    @Nullable
    private String mTitle;
    @Nullable
    private String mDescribe;
    @Nullable
    private String mName;

    /**
     * Each string setter owns one bit: phone 0x2, title 0x4, describe 0x8, name 0x10.
     */
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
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
        synchronized(this) {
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
        synchronized(this) {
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
        synchronized(this) {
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
        // The mask is copied and zeroed in the same lock, so a setter running during this pass
        // leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phone = mPhone;
        java.lang.String title = mTitle;
        java.lang.String describe = mDescribe;
        java.lang.String name = mName;

        // Example: setDescribe and setPhone were called, so flags = 0xa. 0xa & 0x28 and 0xa & 0x22
        // are nonzero, so describe and itemPhone are rewritten. 0xa & 0x24 and 0xa & 0x30 are 0,
        // so itemName and itemPerson keep their text.
        if ((dirtyFlags & 0x28L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.describe, describe);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The title value is shown in the view named itemName, not the name value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, title);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The name value is shown in itemPerson.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemPerson, name);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemPhone, phone);
        }
    }
    @NonNull
    public static ItemCoSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCoSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCoSchoolBinding)DataBindingUtil.<ItemCoSchoolBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_co_school, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCoSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCoSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_co_school, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCoSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCoSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other view throws before
        // the constructor maps its children.
        if (!"layout/item_co_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCoSchoolBinding(bindingComponent, view);
    }
	/* flag mapping
		flag 0 (0x1L): statusColor
		flag 1 (0x2L): phone
		flag 2 (0x4L): title
		flag 3 (0x8L): describe
		flag 4 (0x10L): name
		flag 5 (0x20L): null
	flag mapping end*/
}
