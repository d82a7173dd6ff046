/*
 * Binds the system settings screen layout to a SystemSettingViewModel. It wires four
 * SettingItemView rows and an included title bar to the view model's commands, and shows the view
 * model's cacheSizeField as the third row's second text. Setting the view model, or a change in
 * cacheSizeField, only raises bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, re-applies just the groups they cover, then runs the included
 * title's bindings. Bit 0x1 tracks cacheSizeField, 0x2 the view model and 0x4 the constant setup,
 * which only invalidateAll sets.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.ui.activity.mine.SystemSettingViewModel;
import tv.torridex.recruit.ui.widget.function.SettingItemView;

public class ActSystemSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: indices 0 to 4 are the root and the four rows, 5 is the included
        // item_title layout placed inside root 0, and 6 is the refresh layout found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"item_title"}, new int[] {5}, new int[] {R.layout.item_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 6);
    }
    @Nullable
    private final ItemTitleBinding mboundView21;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SettingItemView mboundView1;
    @NonNull
    private final SettingItemView mboundView2;
    @NonNull
    private final SettingItemView mboundView3;
    @NonNull
    private final SettingItemView mboundView4;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private SystemSettingViewModel mViewModel;

    public ActSystemSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 reserves observable slots 0 and 1, which onFieldChange maps to
        // cacheSizeField and the view model.
        super(bindingComponent, root, 2);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView21 = (ItemTitleBinding) bindings[5];
        // Linking the included title binding here lets the lifecycle owner and invalidation calls
        // below reach it.
        setContainedBinding(this.mboundView21);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SettingItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SettingItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SettingItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SettingItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[6];


        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the constant bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending 0x1 or 0x2 bits are dropped. A full
                // pass still happens because the masks 0x6 and 0x7 in executeBindings both contain
                // 0x4.
                mDirtyFlags = 0x4L;
        }
        // The included title binding keeps its own dirty state, so it is invalidated separately.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is still pending while the included title has unbound changes, even when this
        // binding's flags are zero.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 72 is accepted. Any other id returns false so the caller knows nothing
        // was bound here. A value of another type fails the cast with ClassCastException.
        if (72 == variableId) {
            setViewModel((SystemSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SystemSettingViewModel ViewModel) {
        // Registering slot 1 listens to the new view model and drops the listener on the previous
        // one. A null view model only unregisters.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the change under the same id 72 that setVariable accepts.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public SystemSettingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for cacheSizeField and 1 for
        // the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCacheSizeField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.mine.SystemSettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCacheSizeField(android.databinding.ObservableField<java.lang.String> ViewModelCacheSizeField, int fieldId) {
        // Only fieldId 0 marks the cache text dirty. Any other property id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.mine.SystemSettingViewModel ViewModel, int fieldId) {
        // A fieldId 0 change on the view model sets 0x2, so the next pass re-reads every command
        // and the cache field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCacheSizeFieldGet = null;
        tv.torridex.recruit.ui.activity.mine.SystemSettingViewModel viewModel = mViewModel;
        ReplyCommand viewModelUpdatePwdCommand = null;
        ReplyCommand viewModelClearCachesCommand = null;
        ResponseCommand<java.lang.String> viewModelPageCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelCacheSizeField = null;
        ReplyCommand viewModelLogoutCommand = null;
        ReplyCommand viewModelBackCommand = null;

        // 0x6 means the view model changed or a full invalidate ran, and only then are the
        // commands read. With a null view model they stay null and are bound as null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.updatePwdCommand
                    viewModelUpdatePwdCommand = viewModel.updatePwdCommand;
                    // read viewModel.clearCachesCommand
                    viewModelClearCachesCommand = viewModel.clearCachesCommand;
                    // read viewModel.pageCommand
                    viewModelPageCommand = viewModel.pageCommand;
                    // read viewModel.logoutCommand
                    viewModelLogoutCommand = viewModel.logoutCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        // 0x7 adds the cache-field bit. If only cacheSizeField fires, dirtyFlags is 0x1: 0x1 & 0x6
        // is 0, so the commands are left alone, while 0x1 & 0x7 is 1, so only the cache text is
        // refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cacheSizeField
                    viewModelCacheSizeField = viewModel.cacheSizeField;
                }
                // Re-registering slot 0 moves the listener to the current cacheSizeField, which
                // matters once the view model is swapped. Passing null drops the listener.
                updateRegistration(0, viewModelCacheSizeField);


                if (viewModelCacheSizeField != null) {
                    // read viewModel.cacheSizeField.get()
                    viewModelCacheSizeFieldGet = viewModelCacheSizeField.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView21.setBackCommand(viewModelBackCommand);
            // The first row passes pageCommand together with a fixed path string to
            // ViewBindings.clickCommand. The other rows pass their command alone.
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView1, viewModelPageCommand, "/ui/EnvironmentConfig");
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView2, viewModelUpdatePwdCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView3, viewModelClearCachesCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView4, viewModelLogoutCommand);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView21.setTitle(getRoot().getResources().getString(R.string.str_mine_subtitle_systemsetting));
            // Runs only when the constant bit is set, and hides the first row.
            this.mboundView1.setVisibility(android.view.View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or field gives the third row a null second text.
            tv.torridex.recruit.ui.widget.function.SettingItemView.initializeItemSecondText(this.mboundView3, viewModelCacheSizeFieldGet);
        }
        // Runs the included title's own pending bindings after its back command and title were set
        // above.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.cacheSizeField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ActSystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActSystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it builds for the root.
        return (ActSystemSettingBinding) DataBindingUtil.inflate(inflater, R.layout.act_system_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActSystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActSystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then hands the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.act_system_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActSystemSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActSystemSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout. Any other view, or one without that tag,
        // throws RuntimeException.
        if (!"layout/act_system_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActSystemSettingBinding(bindingComponent, view);
    }
}
