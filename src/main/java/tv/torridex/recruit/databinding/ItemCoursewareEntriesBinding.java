/*
 * Binds one courseware entry row: an entry's file name, a size string and an observable truncation
 * setting feed the name and size text views. Setters store their value, set a bit in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the bits and updates only the views those
 * bits cover. Only the truncation field is registered as an observable, so calling set on it
 * refreshes the name's ellipsizing without calling the setter again. A change inside the entry
 * shows only after setEntry is called again.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.CoursewareItem;
import tv.torridex.recruit.common.bindings.TextViewBindings;
import tv.torridex.recruit.ui.widget.textview.MarqueeTextView;

public class ItemCoursewareEntriesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // delete and thumbnail have ids but no bound value. They go to slots 4 and 3, and the
        // constructor leaves their tags as they are.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.delete, 4);
    }

    @NonNull
    public final ImageView delete;
    @NonNull
    public final MarqueeTextView filename;
    @NonNull
    public final TextView filesize;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private ObservableField<TextUtils.TruncateAt> mTruncateAt;
    @Nullable
    private String mSize;
    @Nullable
    private CoursewareItem mEntry;
    // runtime
    private long mDirtyFlags = -1;

    public ItemCoursewareEntriesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observable slot, used for truncateAt.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.delete = (ImageView) bindings[4];
        this.filename = (MarqueeTextView) bindings[1];
        this.filename.setTag(null);
        this.filesize = (TextView) bindings[2];
        this.filesize.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbnail = (ImageView) bindings[3];
        setRootTag(root);
        // The full-refresh bit set here makes the first pass write the name, its ellipsizing and
        // the size.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 truncateAt, 0x2 entry, 0x4 size, and 0x8 full refresh, which every mask in
            // executeBindings includes.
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
        // An unknown id returns false, and a value of the wrong type throws ClassCastException.
        // The ObservableField cast checks only the raw type, not the element type.
        if (67 == variableId) {
            setTruncateAt((ObservableField<TextUtils.TruncateAt>) variable);
        } else if (55 == variableId) {
            setSize((String) variable);
        } else if (19 == variableId) {
            setEntry((CoursewareItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTruncateAt(@Nullable ObservableField<TextUtils.TruncateAt> TruncateAt) {
        // Observation in slot 0 moves to the new field, or stops for null. After that, set calls
        // on a replaced field are no longer seen.
        updateRegistration(0, TruncateAt);
        this.mTruncateAt = TruncateAt;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Nullable
    public ObservableField<TextUtils.TruncateAt> getTruncateAt() {
        return mTruncateAt;
    }

    public void setSize(@Nullable String Size) {
        this.mSize = Size;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Nullable
    public String getSize() {
        return mSize;
    }

    public void setEntry(@Nullable CoursewareItem Entry) {
        // The entry itself is not observed, so only this setter marks bit 0x2.
        this.mEntry = Entry;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public CoursewareItem getEntry() {
        return mEntry;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTruncateAt((ObservableField<TextUtils.TruncateAt>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTruncateAt(ObservableField<TextUtils.TruncateAt> TruncateAt, int fieldId) {
        // Only field id 0 marks truncateAt dirty. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ObservableField<TextUtils.TruncateAt> truncateAt = mTruncateAt;
        final String size = mSize;
        final CoursewareItem entry = mEntry;
        java.lang.String entryFilename = null;
        android.text.TextUtils.TruncateAt truncateAtGet = null;

        // 0xa means the entry changed or a full refresh. A null entry gives a null file name.
        if ((dirtyFlags & 0xaL) != 0) {
            // read entry.filename
            entryFilename = ((entry) != (null) ? entry.getFilename() : (null));


        }
        if ((dirtyFlags & 0x9L) != 0) {


            // A null field leaves truncateAtGet null, and that null is still passed to onEllipsize
            // below.
            if (truncateAt != null) {
                // read truncateAt.get()
                truncateAtGet = truncateAt.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.filename, entryFilename);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindings.onEllipsize(this.filename, truncateAtGet);
        }
        // 0xc means the size changed or a full refresh. After setSize alone the flags are 0x4, so
        // only this write runs and the file name is left untouched.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.filesize, size);
        }
    }

    @NonNull
    public static ItemCoursewareEntriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCoursewareEntriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable DataBindingComponent bindingComponent) {
        return (ItemCoursewareEntriesBinding) DataBindingUtil.inflate(inflater, R.layout.item_courseware_entries, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCoursewareEntriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCoursewareEntriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated directly and checked by bind. A root that lacks
        // the item_courseware_entries tag fails there with a RuntimeException.
        return bind(inflater.inflate(R.layout.item_courseware_entries, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCoursewareEntriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCoursewareEntriesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_courseware_entries_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCoursewareEntriesBinding(bindingComponent, view);
    }

}
