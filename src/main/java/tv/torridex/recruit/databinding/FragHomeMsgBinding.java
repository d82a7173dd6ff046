/*
 * Wraps the frag_home_msg layout and exposes its text view, tab indicator and view pager, which
 * are found by id, along with a MsgViewModel reference. The binding pass writes to no view:
 * executeBindings only takes and clears the dirty bits, so callers drive these views directly
 * through the public fields. setViewModel stores the reference without registering a listener,
 * setting a bit or requesting a rebind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.fragment.home.MsgViewModel;
import tv.torridex.recruit.ui.widget.viewpager.BaseViewPager;

public class FragHomeMsgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block, which maps the three view ids to binding slots 1 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView preach;
    @NonNull
    public final MagicIndicator tabs;
    @NonNull
    public final BaseViewPager viewPager;
    @Nullable
    private MsgViewModel mViewModel;
    /**
     * Bit 1 means the view model changed and bit 2 means a full refresh; the constructor's
     * invalidateAll replaces -1 with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragHomeMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, which onFieldChange handles.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.preach = (TextView) bindings[1];
        this.tabs = (MagicIndicator) bindings[2];
        this.viewPager = (BaseViewPager) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 is the viewModel variable id, the same as in the list binding; any other id returns
        // false.
        if (72 == variableId) {
            this.setViewModel((MsgViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MsgViewModel ViewModel) {
        // None of the bound views reads the model, so storing it triggers no rebind.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public MsgViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((MsgViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(MsgViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed; any other id is ignored.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Clearing the bits is its only effect: afterwards hasPendingBindings returns false until
        // invalidateAll or a view model change sets a bit again.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragHomeMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragHomeMsgBinding) DataBindingUtil.<FragHomeMsgBinding>inflate(inflater, R.layout.frag_home_msg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragHomeMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root's tag is checked.
        return bind(inflater.inflate(R.layout.frag_home_msg, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragHomeMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of frag_home_msg is accepted; any other view gets a
        // RuntimeException that names its tag.
        if ("layout/frag_home_msg_0".equals(view.getTag())) {
            return new FragHomeMsgBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

    static {
        // These slots match the casts in the constructor: 1 TextView, 2 MagicIndicator, 3
        // BaseViewPager.
        sViewsWithIds.put(R.id.preach, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
}
