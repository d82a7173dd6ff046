/*
 * Binds a relative-layout loading panel containing an AVLoadingIndicatorView to a single boolean,
 * visible. setVisible stores the value, marks bit 0x1 and requests a rebind. executeBindings
 * clears the bits and sets the panel to GONE when visible is false and VISIBLE when true. The
 * indicator is only exposed as a public field, and nothing here starts, stops or configures it.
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
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

import tv.torridex.recruit.R;

public class PagestateLoadingBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private boolean mVisible;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final AVLoadingIndicatorView progressbar;
    private long mDirtyFlags = -1L;
    
    static {
        // The indicator is located by its id into slot 1, while the root fills slot 0.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.progressbar, 1);
    }
    
    public PagestateLoadingBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // This is a two-slot array. Only the root's tag is cleared afterwards, and the indicator
        // keeps whatever tag it has.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 2, PagestateLoadingBinding.sIncludes, PagestateLoadingBinding.sViewsWithIds);
        this.mboundView0 = (RelativeLayout)mapBindings[0];
        this.mboundView0.setTag(null);
        this.progressbar = (AVLoadingIndicatorView)mapBindings[1];
        this.setRootTag(root);
        // The first pass runs with visible still false, so the panel starts hidden until
        // setVisible(true).
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full rebind, and it matches the single mask 0x3 used below.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only id 73 is accepted. The value is unboxed, so a null throws NullPointerException, and
        // any other id returns false.
        boolean b = false;
        if (73 == variableId) {
            this.setVisible((Boolean)variable);
            b = true;
        }
        return b;
    }
    
    public void setVisible(final boolean mVisible) {
        this.mVisible = mVisible;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(73);
        super.requestRebind();
    }
    
    public boolean getVisible() {
        return this.mVisible;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long n2;
        // Copies and zeroes the flags under the lock, so a setVisible during the pass leads to
        // another pass.
        synchronized (this) {
            n2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean b = this.mVisible;
        int n4 = 0;
        // Mask 0x3 means the visible bit or full rebind. For example, setVisible(false) leaves
        // flags 0x1, which gives 8 (GONE), while setVisible(true) gives 0 (VISIBLE).
        if ((n2 & 0x3L) != 0x0L) {
            if (b) {
                n2 |= 0x8L;
            }
            else {
                n2 |= 0x4L;
            }
            if (!b) {
                n4 = 8;
            }
        }
        if ((n2 & 0x3L) != 0x0L) {
            this.mboundView0.setVisibility(n4);
        }
    }
    
    @NonNull
    public static PagestateLoadingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PagestateLoadingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates into the given parent, attaching when b is true.
        return (PagestateLoadingBinding)DataBindingUtil.inflate(layoutInflater, R.layout.pagestate_loading, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static PagestateLoadingBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PagestateLoadingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates detached, then bind checks the root tag.
        return bind(layoutInflater.inflate(R.layout.pagestate_loading, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static PagestateLoadingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static PagestateLoadingBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A view without this exact tag throws a RuntimeException.
        if ("layout/pagestate_loading_0".equals(view.getTag())) {
            return new PagestateLoadingBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
