/*
 * Binds the system message list layout to a SystemMsgListViewModel. The layout holds a
 * TwinklingRefreshLayout around a RecyclerView, plus a FrameLayout with three included page-state
 * bindings: empty, error and loading. The layout manager, adapter, recycled view pool and page
 * state fields, and the view model itself, each own one bit in mDirtyFlags. Callbacks and
 * setViewModel only set those bits and request a rebind. executeBindings clears the bits, passes
 * the list parts to the RecyclerView and the commands to the refresh layout, picks the visible
 * page-state overlay, then runs the included bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also pass through to the three included bindings.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.home.SystemMsgListViewModel;

public class FragHomeSystemmsgListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 7 slots. The three layouts included in the view at index 2, the
        // FrameLayout, are placed into slots 4, 5 and 6 in the order empty, error, loading.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"pagestate_empty", "pagestate_error", "pagestate_loading"},
            new int[] {4, 5, 6},
            new int[] {R.layout.pagestate_empty,
                R.layout.pagestate_error,
                R.layout.pagestate_loading});
        // There are no id-only views, so each of the slots 0 to 6 is either a bound view or an
        // included binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;
    @Nullable
    private final PagestateEmptyBinding mboundView21;
    @Nullable
    private final PagestateErrorBinding mboundView22;
    @Nullable
    private final PagestateLoadingBinding mboundView23;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    // variables
    @Nullable
    private SystemMsgListViewModel mViewModel;

    public FragHomeSystemmsgListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 local observable slots (0 to 4) are reserved, one for each field that onFieldChange
        // handles.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (PagestateEmptyBinding) bindings[4];
        // Each included binding is registered as contained in this binding. Its rebind requests
        // then run through this binding, which executes it at the end of executeBindings.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (PagestateErrorBinding) bindings[5];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (PagestateLoadingBinding) bindings[6];
        setContainedBinding(this.mboundView23);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask below. It is also the only bit that sets the
                // empty-state text.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated as well, so their own views are refreshed in the
        // same pass.
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A bind is pending if this binding or any of the three included bindings still has dirty
        // flags.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 72 is the only one accepted. Any other id returns false.
        if (72 == variableId) {
            setViewModel((SystemMsgListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SystemMsgListViewModel ViewModel) {
        // Slot 4 watches the view model itself. A notification from it with fieldId 0 sets 0x10.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public SystemMsgListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same lifecycle owner as this one.
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit mapping: 0 layoutField sets 0x1, 1 adapterField sets 0x2, 2 pageState sets
        // 0x4, 3 poolField sets 0x8, and 4 the view model sets 0x10.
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
                return onChangeViewModel((SystemMsgListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks it dirty. Anything else returns
        // false and causes no rebind.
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
    private boolean onChangeViewModel(SystemMsgListViewModel ViewModel, int fieldId) {
        // Only a fieldId 0 notification on the view model sets 0x10. Notifications for single
        // properties are ignored.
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
        // The flags are copied and cleared together under the lock. Changes made during this pass
        // set fresh bits and are handled in a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declare
        ReplyCommand ViewModelRefreshCommand = null;
        int ViewModelPageStateGet = 0;
        RecyclerView.LayoutManager ViewModelLayoutFieldGet = null;
        RecyclerView.Adapter ViewModelAdapterFieldGet = null;
        RecyclerView.RecycledViewPool ViewModelPoolFieldGet1 = null;
        RecyclerView.RecycledViewPool ViewModelPoolFieldGet = null;
        RecyclerView.Adapter ViewModelAdapterFieldGet1 = null;
        ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField = null;
        ReplyCommand ViewModelLoadmoreCommand = null;
        RecyclerView.LayoutManager ViewModelLayoutFieldGet1 = null;
        ObservableField<RecyclerView.Adapter> ViewModelAdapterField = null;
        ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField = null;
        ObservableInt ViewModelPageState = null;
        SystemMsgListViewModel ViewModel = mViewModel;
        boolean viewModelPageStateGetInt0 = false;
        boolean viewModelPageStateGetInt2 = false;
        boolean viewModelPageStateGetInt3 = false;
        ReplyCommand ViewModelErrorCommand = null;


        // 0x3f covers all six bits. With no bit set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // refreshCommand is a plain field. It is read again only on a model change (0x10) or a
            // full refresh (0x20).
            if (((dirtyFlags & 0x30L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.refreshCommand
                        ViewModelRefreshCommand = ViewModel.refreshCommand;
                    }
            }
            // 0x3b is 0x20, 0x10, 0x8, 0x2 and 0x1. A change to any of layout, adapter, pool or
            // model rereads all three list fields, because initializeModel takes them together.
            // Example: adapterField.set(a) sets 0x2 and this block runs, also rereading layout and
            // pool. A pageState change (0x4) does not run it.
            if (((dirtyFlags & 0x3bL) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.layoutField
                        ViewModelLayoutField = ViewModel.layoutField;
                        // read ViewModel.adapterField
                        ViewModelAdapterField = ViewModel.adapterField;
                        // read ViewModel.poolField
                        ViewModelPoolField = ViewModel.poolField;
                    }
                    // Registering even when the field is null moves each listener off a previous
                    // model's field. With a null model, all three slots are left unregistered.
                    updateRegistration(0, ViewModelLayoutField);
                    updateRegistration(1, ViewModelAdapterField);
                    updateRegistration(3, ViewModelPoolField);

                    // If the field is null, the value stays null and is passed to initializeModel
                    // as null.
                    if (ViewModelLayoutField != null) {
                        // read ViewModel.layoutField.get()
                        ViewModelLayoutFieldGet1 = ViewModelLayoutField.get();
                    }
                    // read ViewModel.layoutField.get()
                    ViewModelLayoutFieldGet = ViewModelLayoutFieldGet1;
                    if (ViewModelAdapterField != null) {
                        // read ViewModel.adapterField.get()
                        ViewModelAdapterFieldGet1 = ViewModelAdapterField.get();
                    }
                    // read ViewModel.adapterField.get()
                    ViewModelAdapterFieldGet = ViewModelAdapterFieldGet1;
                    if (ViewModelPoolField != null) {
                        // read ViewModel.poolField.get()
                        ViewModelPoolFieldGet1 = ViewModelPoolField.get();
                    }
                    // read ViewModel.poolField.get()
                    ViewModelPoolFieldGet = ViewModelPoolFieldGet1;
            }
            if (((dirtyFlags & 0x30L) != 0)) {

                    // loadmoreCommand and errorCommand are plain fields with the same rule as
                    // refreshCommand. With a null model they stay null.
                    if (ViewModel != null) {
                        // read ViewModel.loadmoreCommand
                        ViewModelLoadmoreCommand = ViewModel.loadmoreCommand;
                        // read ViewModel.errorCommand
                        ViewModelErrorCommand = ViewModel.errorCommand;
                    }
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (ViewModel != null) {
                        // read ViewModel.pageState
                        ViewModelPageState = ViewModel.pageState;
                    }
                    // pageState is watched in slot 2, so its set() calls refresh only the overlay
                    // visibility (mask 0x34).
                    updateRegistration(2, ViewModelPageState);

                    // If the model or pageState is null, the value stays 0, which makes the empty
                    // overlay visible. State 0 shows empty, 2 shows loading and 3 shows error. Any
                    // other value, for example 1, leaves all three flags false and every overlay
                    // hidden.
                    if (ViewModelPageState != null) {
                        // read ViewModel.pageState.get()
                        ViewModelPageStateGet = ViewModelPageState.get();
                    }


                        // read ViewModel.pageState.get() == 0
                        viewModelPageStateGetInt0 = (ViewModelPageStateGet) == (0);
                        // read ViewModel.pageState.get() == 2
                        viewModelPageStateGetInt2 = (ViewModelPageStateGet) == (2);
                        // read ViewModel.pageState.get() == 3
                        viewModelPageStateGetInt3 = (ViewModelPageStateGet) == (3);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The empty-state text is read from a string resource. It is set only on a full
            // refresh (0x20), not when the model changes.
            this.mboundView21.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // At most one overlay is visible, because each flag tests a different value. Example:
            // pageState 2 shows only the loading binding.
            this.mboundView21.setVisible(viewModelPageStateGetInt0);
            this.mboundView22.setVisible(viewModelPageStateGetInt3);
            this.mboundView23.setVisible(viewModelPageStateGetInt2);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The error overlay gets errorCommand. The refresh layout gets refreshCommand and
            // loadmoreCommand, and null for its last two command parameters.
            this.mboundView22.setCommand(ViewModelErrorCommand);
            RefreshLayoutBindings.initRefresh(this.refreshLayout, ViewModelRefreshCommand, ViewModelLoadmoreCommand, (ReplyCommand)null, (ReplyCommand)null);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // The RecyclerView receives the layout manager, pool and adapter in that order, and
            // any of them may be null.
            RecyclerViewBindings.initializeModel(this.recyclerView, ViewModelLayoutFieldGet, ViewModelPoolFieldGet, ViewModelAdapterFieldGet);
        }
        // The included bindings run last, so the content, visibility and command set above take
        // effect in this same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
    }

    @NonNull
    public static FragHomeSystemmsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and passes the parent and attach flag through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragHomeSystemmsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.frag_home_systemmsg_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragHomeSystemmsgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragHomeSystemmsgListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.frag_home_systemmsg_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragHomeSystemmsgListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragHomeSystemmsgListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/frag_home_systemmsg_list_0". A view from any other
        // layout throws a RuntimeException.
        if (!"layout/frag_home_systemmsg_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragHomeSystemmsgListBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.layoutField
        flag 1 (0x2L): viewModel.adapterField
        flag 2 (0x4L): viewModel.pageState
        flag 3 (0x8L): viewModel.poolField
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
