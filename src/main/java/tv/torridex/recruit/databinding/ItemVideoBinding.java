/*
 * Binds one file row: the name comes from a ResourceItem, the size from a separate string and the
 * checkbox state from a selection flag. Setters for item, selection and size mark one bit in
 * mDirtyFlags, notify their property id and request a rebind. executeBindings takes and clears the
 * bits and updates only the matching views. The thumbnail and function images are located by id
 * and are never written here. One observable slot exists for a TruncateAt field, and its change
 * handler marks bit 1.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.resource.ResourceItem;

public class ItemVideoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox checkbox;
    /**
     * Bits: 1 truncateAt field changed, 2 item, 8 selection, 16 size, 32 full refresh set by
     * invalidateAll.
     */
    private long mDirtyFlags;
    @Nullable
    private ResourceItem mItem;
    @Nullable
    private ObservableField<TextUtils.TruncateAt> mTruncateAt;
    @Nullable
    private boolean mIsSelect;
    @NonNull
    public final TextView filename;
    @NonNull
    public final TextView filesize;
    @NonNull
    public final ImageView function;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private String mDownloadingsize;
    @Nullable
    private String mSize;
    @NonNull
    public final ImageView thumbnail;

    public void setItem(@Nullable ResourceItem item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // The filename is read from the item at bind time, so later changes inside the same item
        // show only after another setItem or invalidateAll.
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public ResourceItem getItem() {
        return this.mItem;
    }

    public void setTruncateAt(@Nullable ObservableField<TextUtils.TruncateAt> truncateAt) {
        this.mTruncateAt = truncateAt;
    }

    @Nullable
    public ObservableField<TextUtils.TruncateAt> getTruncateAt() {
        return this.mTruncateAt;
    }

    public void setDownloadingsize(@Nullable String downloadingsize) {
        mDownloadingsize = downloadingsize;
    }

    @Nullable
    public String getDownloadingsize() {
        return this.mDownloadingsize;
    }

    public void setIsSelect(boolean isSelect) {
        mIsSelect = isSelect;
        synchronized (this) {
            // Bit 8 feeds only the 40 mask, so just the checkbox state is rewritten.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    public boolean getIsSelect() {
        return this.mIsSelect;
    }

    public void setSize(@Nullable String size) {
        this.mSize = size;
        synchronized (this) {
            // Bit 16 feeds only the 48 mask; the string is shown exactly as given, with no
            // formatting here.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Nullable
    public String getSize() {
        return this.mSize;
    }

    /**
     * The flags are taken and zeroed under the lock before any field is read, so a setter running
     * during this pass leaves its bit for the next one.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ResourceItem item = this.mItem;
        boolean isSelect = this.mIsSelect;
        String size = this.mSize;
        String itemFilename = null;
        // 34 = 32|2. A null item leaves itemFilename null, which is then passed to the text
        // adapter rather than keeping the previous name.
        if ((dirtyFlags & 34L) != 0L && item != null) {
            itemFilename = item.getFilename();
        }

        boolean sizeChanged = (48L & dirtyFlags) != 0L;
        // 40 = 32|8: selection changed or full refresh.
        if ((40L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkbox, isSelect);
        }

        if ((dirtyFlags & 34L) != 0L) {
            TextViewBindingAdapter.setText(this.filename, itemFilename);
        }

        if (sizeChanged) {
            TextViewBindingAdapter.setText(this.filesize, size);
        }

    }

    /**
     * Bit 32 is part of every mask used in executeBindings, so one pass rewrites the checkbox,
     * filename and filesize.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Unknown ids return false; a null for id 36 throws NullPointerException when it is unboxed to
     * boolean.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        if (38 == variableId) {
            this.setItem((ResourceItem) value);
            handled = true;
        } else if (67 == variableId) {
            this.setTruncateAt((ObservableField) value);
            handled = true;
        } else if (18 == variableId) {
            this.setDownloadingsize((String) value);
            handled = true;
        } else if (36 == variableId) {
            this.setIsSelect((Boolean) value);
            handled = true;
        } else if (55 == variableId) {
            this.setSize((String) value);
            handled = true;
        }

        return handled;
    }

    /**
     * Slot 0 is the only observable slot, matching the count 1 passed to super in the constructor.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeTruncateAt((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Any fieldId other than 0 is ignored; returning true lets the base class schedule a rebind.
     */
    private boolean onChangeTruncateAt(ObservableField<TextUtils.TruncateAt> truncateAt, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * bindings: 0 root, 1 filename, 2 filesize and 3 checkbox found by tag, 4 thumbnail and 5
     * function found through sViewsWithIds. Only the views found by tag have their tag cleared.
     */
    public ItemVideoBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(component, view, 6, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[3];
        this.checkbox.setTag((Object) null);
        this.filename = (TextView) bindings[1];
        this.filename.setTag((Object) null);
        this.filesize = (TextView) bindings[2];
        this.filesize.setTag((Object) null);
        this.function = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.thumbnail = (ImageView) bindings[4];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemVideoBinding) DataBindingUtil.inflate(inflater, R.layout.item_video, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_video, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any root whose tag is not the item_video layout tag is rejected with a RuntimeException.
        if (!"layout/item_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemVideoBinding(component, view);
        }
    }

    static {
        sIncludes = null;
        // Maps resource ids to their slots in the bindings array so mapBindings can find these two
        // untagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 4);
        sViewsWithIds.put(R.id.function, 5);
    }
}
