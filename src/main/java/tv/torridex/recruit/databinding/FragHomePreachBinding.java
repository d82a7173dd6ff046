/*
 * Binds the frag_home_preach layout, a LinearLayout holding a MagicIndicator tab strip and a
 * BaseViewPager that are public fields for the owning code to set up. A PreachViewModel can be
 * stored and returned, but executeBindings only takes and clears the dirty bits, so nothing in the
 * views is driven by it. The constructor maps the views by id and calls invalidateAll, which sets
 * bit 2 and requests a rebind.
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
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.fragment.home.PreachViewModel;
import tv.torridex.recruit.ui.widget.viewpager.BaseViewPager;

public class FragHomePreachBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids tabs and viewPager are mapped to slots 1 and 2 so mapBindings can locate them;
        // slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tv.torridex.recruit.R.id.tabs, 1);
        sViewsWithIds.put(tv.torridex.recruit.R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final MagicIndicator tabs;
    @NonNull
    public final BaseViewPager viewPager;
    // variables
    @Nullable
    private PreachViewModel mViewModel;

    // runtime flag
    private long mDirtyFlags = -1L;

    public FragHomePreachBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single observable slot, id 0, handled in onFieldChange as the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only tagged view; tabs and viewPager were found by id.
        this.rootLayout.setTag(null);
        this.tabs = (MagicIndicator) bindings[1];
        this.viewPager = (BaseViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 stands for a full invalidation; bit 0x1 comes from view-model
                // notifications.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set; there are no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 72 is the only one mapped, to setViewModel; others return false.
        if (72 == variableId) {
            setViewModel((PreachViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PreachViewModel ViewModel) {
        // Just keeps the reference, with no registration and no dirty bit, so setting it triggers
        // no rebind.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public PreachViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to onChangeViewModel; every other slot yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PreachViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PreachViewModel ViewModel, int fieldId) {
        // Only fieldId 0, an all-properties notification, sets 0x1; other ids leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits under the lock stops hasPendingBindings from reporting work; no
            // view is written here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragHomePreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomePreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragHomePreachBinding) DataBindingUtil.inflate(inflater, R.layout.frag_home_preach, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragHomePreachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomePreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.frag_home_preach, null, false), bindingComponent);
    }

    @NonNull
    public static FragHomePreachBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomePreachBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag unless the root carries this layout's
        // tag.
        if (!"layout/frag_home_preach_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragHomePreachBinding(bindingComponent, view);
    }
}
