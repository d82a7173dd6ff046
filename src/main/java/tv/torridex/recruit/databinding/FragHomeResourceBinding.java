/*
 * Binds a resource screen to a ResourceViewModel, wiring its back and publish commands to click
 * handlers on an image and a text view. setViewModel registers the model and raises bit 0x1, and
 * invalidateAll raises 0x2. executeBindings reads both commands whenever either bit is set and
 * hands them to ViewBindings.clickCommand. The preach, tabs and viewPager views carry no
 * expressions and are only exposed as fields.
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
import tv.torridex.recruit.ui.fragment.home.ResourceViewModel;

public class FragHomeResourceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // preach, tabs and viewPager are found by id into slots 3, 4 and 5. They take no
        // expressions, so the constructor leaves their tags untouched.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preach, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView preach;
    @NonNull
    public final android.widget.TextView streamPublish;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator tabs;
    @NonNull
    public final tv.torridex.recruit.ui.widget.viewpager.BaseViewPager viewPager;
    // variables
    @Nullable
    private ResourceViewModel mViewModel;

    public FragHomeResourceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the view model itself.
        super(bindingComponent, root, 1);
        // Six slots: 0 the root, 1 the back image, 2 streamPublish, and 3 to 5 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.preach = (android.widget.TextView) bindings[3];
        this.streamPublish = (android.widget.TextView) bindings[2];
        this.streamPublish.setTag(null);
        this.tabs = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4];
        this.viewPager = (tv.torridex.recruit.ui.widget.viewpager.BaseViewPager) bindings[5];
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-invalidation bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is full invalidation. The mask 0x3 in executeBindings contains it, so
                // both click handlers are bound again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so only this binding's own flags count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is accepted, and a value that is not a ResourceViewModel throws
        // ClassCastException. Other ids return false.
        if (72 == variableId) {
            setViewModel((ResourceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ResourceViewModel ViewModel) {
        // Slot 0 listens to the view model, and a replacement moves the listener. With null, the
        // next pass passes null to both click handlers.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public ResourceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ResourceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ResourceViewModel ViewModel, int fieldId) {
        // Only field id 0 raises bit 0x1; other ids return false.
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
        // The flags are copied and cleared under the lock, so changes made during the pass raise
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelPublishCommand = null;
        tv.torridex.recruit.ui.fragment.home.ResourceViewModel viewModel = mViewModel;

        // Either bit, a view model change or full invalidation, re-reads both commands.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, both commands stay null and are still passed on below.
                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                    // read viewModel.publishCommand
                    viewModelPublishCommand = viewModel.publishCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The back image in slot 1 gets backCommand, and streamPublish gets publishCommand.
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView1, viewModelBackCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.streamPublish, viewModelPublishCommand);
        }
    }

    @NonNull
    public static FragHomeResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragHomeResourceBinding>inflate(inflater, R.layout.frag_home_resource, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragHomeResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag and binds through bind.
        return bind(inflater.inflate(R.layout.frag_home_resource, null, false), bindingComponent);
    }

    @NonNull
    public static FragHomeResourceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeResourceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks this tag and is rejected with a
        // RuntimeException naming the tag it has.
        if (!"layout/frag_home_resource_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragHomeResourceBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
