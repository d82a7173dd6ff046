/*
 * Binds the message-list layout, a refresh layout around a frame holding a RecyclerView and three
 * included page-state layouts, to a MsgListViewModel. Bits in mDirtyFlags record what changed:
 * 0x1, 0x2, 0x4 and 0x8 for the view model's layout, adapter, pageState and pool observables, 0x10
 * for a new view model, 0x20 for a full invalidation. Setters and observable callbacks set bits
 * and request a rebind. executeBindings then takes and clears the bits under the lock, rereads
 * only the members whose bits are set, and pushes them into the refresh layout, the recycler view
 * and the included bindings. The included bindings are invalidated, queried and executed alongside
 * this one.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.home.MsgListViewModel;

public class FragHomeMsgListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the mapped view array to 7 slots and declares that the view in slot 2, the content
        // frame, holds three includes, stored in slots 4, 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, new String[]{"pagestate_empty", "pagestate_error", "pagestate_loading"}, new int[]{4, 5, 6}, new int[]{tv.torridex.recruit.R.layout.pagestate_empty, tv.torridex.recruit.R.layout.pagestate_error, tv.torridex.recruit.R.layout.pagestate_loading});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final FrameLayout contentFrame;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateEmptyBinding emptyState;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateErrorBinding errorState;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateLoadingBinding loadingState;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private MsgListViewModel mViewModel;

    // runtime flag
    private long mDirtyFlags = -1L;

    public FragHomeMsgListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots; local field ids 0 to 4 are the ones used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // Slot layout after mapping: 0 root, 1 refresh layout, 2 content frame, 3 recycler view, 4
        // to 6 the empty, error and loading includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout's binding tags are cleared from each bound view once it has been mapped.
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[2];
        this.contentFrame.setTag(null);
        this.emptyState = (tv.torridex.recruit.databinding.PagestateEmptyBinding) bindings[4];
        setContainedBinding(this.emptyState);
        this.errorState = (tv.torridex.recruit.databinding.PagestateErrorBinding) bindings[5];
        setContainedBinding(this.errorState);
        this.loadingState = (tv.torridex.recruit.databinding.PagestateLoadingBinding) bindings[6];
        setContainedBinding(this.loadingState);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Leaves 0x20 set, so the first executeBindings pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing is enough: every mask tested in
                // executeBindings (0x3f, 0x30, 0x3b, 0x34, 0x20) contains it.
                mDirtyFlags = 0x20L;
        }
        // Each included binding keeps its own dirty flags, so it has to be invalidated on its own.
        emptyState.invalidateAll();
        errorState.invalidateAll();
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported while any own bit is set or any include still has pending
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (errorState.hasPendingBindings()) {
            return true;
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 72 is mapped, to setViewModel; any other id changes nothing and returns false.
        if (72 == variableId) {
            setViewModel((MsgListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MsgListViewModel ViewModel) {
        // Moves the slot-4 listener from the old view model to the new one, so whole-object
        // notifications from the model reach onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 lies in the 0x30, 0x3b and 0x34 masks, so every member is reread from the
            // new model on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public MsgListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
        errorState.setLifecycleOwner(lifecycleOwner);
        loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 0 (layout) sets 0x1, 1
        // (adapter) 0x2, 2 (pageState) 0x4, 3 (pool) 0x8 and 4 (view model) 0x10. Returning true
        // asks for a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLayoutField((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onChangeViewModelAdapterField((ObservableField<RecyclerView.Adapter>) object, fieldId);
            case 2 :
                return onChangeViewModelPageState((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPoolField((ObservableField<RecyclerView.RecycledViewPool>) object, fieldId);
            case 4 :
                return onChangeViewModel((MsgListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        // Only fieldId 0, the whole-value notification an ObservableField sends when set, marks
        // the bit; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageState(ObservableInt ViewModelPageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MsgListViewModel ViewModel, int fieldId) {
        // A notification for a single property of the view model arrives with a nonzero id and is
        // ignored here; only an all-properties change sets 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPageStateGet = 0;
        boolean viewModelPageStateInt0 = false;
        boolean viewModelPageStateInt3 = false;
        boolean viewModelPageStateInt2 = false;
        RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        RecyclerView.Adapter viewModelAdapterFieldGet = null;
        ReplyCommand viewModelErrorCommand = null;
        ReplyCommand viewModelRefreshCommand = null;
        RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        // All reads go through this one local copy, so a single pass works from a single model
        // even if setViewModel runs meanwhile.
        MsgListViewModel viewModel = mViewModel;
        ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;
        ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;
        ObservableInt viewModelPageState = null;
        ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
        ReplyCommand viewModelLoadmoreCommand = null;

        // 0x3f covers all six bits; with none set, every read is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 is the view-model bit plus the full bit; the three commands are plain fields
            // with no listener, so only these two bits reread them.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadmoreCommand
                        viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                        // read viewModel.errorCommand
                        viewModelErrorCommand = viewModel.errorCommand;
                        // read viewModel.refreshCommand
                        viewModelRefreshCommand = viewModel.refreshCommand;
                    }
            }
            // 0x3b combines the layout, adapter, pool, view-model and full bits. All three fields
            // are read together because initializeModel takes all three values in one call. For
            // example, a lone adapter change gives 0x2, and 0x2 & 0x3b is nonzero, so all three
            // are reread.
            if ((dirtyFlags & 0x3bL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.layoutField
                        viewModelLayoutField = viewModel.layoutField;
                        // read viewModel.adapterField
                        viewModelAdapterField = viewModel.adapterField;
                        // read viewModel.poolField
                        viewModelPoolField = viewModel.poolField;
                    }
                    // Re-registering slots 0, 1 and 3 moves their listeners onto the current
                    // model's observables, or drops them when the model or a field is null.
                    updateRegistration(0, viewModelLayoutField);
                    updateRegistration(1, viewModelAdapterField);
                    updateRegistration(3, viewModelPoolField);


                    if (viewModelLayoutField != null) {
                        // read viewModel.layoutField.get()
                        viewModelLayoutFieldGet = viewModelLayoutField.get();
                    }
                    if (viewModelAdapterField != null) {
                        // read viewModel.adapterField.get()
                        viewModelAdapterFieldGet = viewModelAdapterField.get();
                    }
                    if (viewModelPoolField != null) {
                        // read viewModel.poolField.get()
                        viewModelPoolFieldGet = viewModelPoolField.get();
                    }
            }
            // 0x34 combines the pageState, view-model and full bits.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pageState
                        viewModelPageState = viewModel.pageState;
                    }
                    updateRegistration(2, viewModelPageState);


                    // A null pageState leaves the value at 0, so with no view model the empty
                    // state shows and the other two stay hidden.
                    if (viewModelPageState != null) {
                        // read viewModel.pageState.get()
                        viewModelPageStateGet = viewModelPageState.get();
                    }


                    // read (viewModel.pageState.get()) == (0)
                    viewModelPageStateInt0 = (viewModelPageStateGet) == (0);
                    // read (viewModel.pageState.get()) == (3)
                    viewModelPageStateInt3 = (viewModelPageStateGet) == (3);
                    // read (viewModel.pageState.get()) == (2)
                    viewModelPageStateInt2 = (viewModelPageStateGet) == (2);
            }
        }
        // The empty text comes from a string resource that does not depend on the view model, so
        // it is set only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
                this.emptyState.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // At most one state view is visible: 0 shows empty, 3 shows error and 2 shows
                // loading. For example, a value of 3 shows only the error layout, and any other
                // value such as 1 hides all three.
                this.emptyState.setVisible(viewModelPageStateInt0);
                this.errorState.setVisible(viewModelPageStateInt3);
                this.loadingState.setVisible(viewModelPageStateInt2);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                this.errorState.setCommand(viewModelErrorCommand);
                // The model's refresh and load-more commands go to the refresh layout; the two
                // remaining command arguments are always null here.
                tv.torridex.recruit.common.bindings.RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (tv.torridex.recruit.common.command.ReplyCommand) null, (tv.torridex.recruit.common.command.ReplyCommand) null);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
                // With no view model, all three values are null when passed here.
                tv.torridex.recruit.common.bindings.RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        // The includes run after their values have been set above, so those changes apply in this
        // same pass.
        executeBindingsOn(emptyState);
        executeBindingsOn(errorState);
        executeBindingsOn(loadingState);
    }

    @NonNull
    public static FragHomeMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragHomeMsgListBinding) DataBindingUtil.inflate(inflater, R.layout.frag_home_msg_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragHomeMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeMsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.frag_home_msg_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragHomeMsgListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeMsgListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws a RuntimeException naming
        // the tag it found.
        if (!"layout/frag_home_msg_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragHomeMsgListBinding(bindingComponent, view);
    }
}
