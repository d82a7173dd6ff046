/*
 * Binds the header of the multi-text detail screen: two text views for the title and the time,
 * above a NoScrollProgressWebView that is only located by id. Title and time are independent
 * String variables, each with its own setter, dirty bit and text view. executeBindings tests a
 * separate mask for each, so setting one does not rewrite the other. Both masks include the
 * catch-all bit set by invalidateAll, so the first pass writes both views. The static inflate and
 * bind methods create the binding and check the root's layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.widget.webview.NoScrollProgressWebView;

public class ItemMultiTextDetailHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The web view carries no bound expression, so it is mapped by id into slot 3, after the
        // root and the two text views.
        sViewsWithIds.put(R.id.webView, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final NoScrollProgressWebView webView;
    // variables
    @Nullable
    private String mTitle;
    @Nullable
    private String mTime;

    // holder for pending dirty flags
    private long mDirtyFlags = -1L;

    public ItemMultiTextDetailHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.webView = (NoScrollProgressWebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The catch-all bit 0x4 sits in both masks 0x5 and 0x6, so an invalidation
                // rewrites both the title and the time.
                mDirtyFlags = 0x4L;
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
        // Id 64 goes to the title and 63 to the time; any other id returns false and is ignored.
        if (64 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (63 == variableId) {
            setTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 only appears in mask 0x5, so a new title leaves the time view untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            // Bit 0x2 only appears in mask 0x6: after only setTime the flags are 0x2, and since
            // 0x2 & 0x5 is 0 and 0x2 & 0x6 is 2, only the time text is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and reset under the lock, so setters racing with this pass mark bits
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once so the pass uses a single snapshot; a null title or time is
        // passed to setText as it is.
        java.lang.String title = mTitle;
        java.lang.String time = mTime;

        long dirtyFlags_6 = dirtyFlags & 0x6L;
        long dirtyFlags_5 = dirtyFlags & 0x5L;
        if (dirtyFlags_5 != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if (dirtyFlags_6 != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, time);
        }
    }
    @NonNull
    public static ItemMultiTextDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTextDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach choice.
        return (ItemMultiTextDetailHeaderBinding)DataBindingUtil.<ItemMultiTextDetailHeaderBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_multi_text_detail_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMultiTextDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTextDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the layout tag.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_multi_text_detail_header, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMultiTextDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTextDetailHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's expected tag, null included, makes bind throw a
        // RuntimeException.
        if (!"layout/item_multi_text_detail_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMultiTextDetailHeaderBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): time
        flag 2 (0x4L): null
    flag mapping end*/
}
