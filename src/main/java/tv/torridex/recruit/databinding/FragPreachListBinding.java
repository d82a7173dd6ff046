/*
 * Binds the frag_preach_list layout to a PreachListViewModel. The view model supplies a
 * RecyclerView layout manager, adapter and view pool, an integer page state, and commands for
 * refresh, load more, empty and error actions. Three included bindings (empty, error, loading) sit
 * beside the list in a FrameLayout, and the page state decides which of them, or the list, is
 * shown. Setters and observable callbacks set bits in mDirtyFlags, and executeBindings reads them
 * to refresh only what changed before running the included bindings' own passes. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are forwarded to the three included bindings as well.
 */
package tv.torridex.recruit.databinding;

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

import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.command.ReplyCommand;

public class FragPreachListBinding extends ViewDataBinding {
    /**
     * Sized for the 11 binding slots of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The view at binding index 2 (the FrameLayout mboundView2) includes three layouts, whose
        // bindings fill slots 4, 5 and 6 in that order.
        sIncludes.setIncludes
                (2,
                        new String[]{"pagestate_empty", "pagestate_error", "pagestate_loading"},
                        new int[]{4, 5, 6},
                        new int[]{tv.torridex.recruit.R.layout.pagestate_empty, tv.torridex.recruit.R.layout.pagestate_error, tv.torridex.recruit.R.layout.pagestate_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found only by id, receive no bound data, and keep their tags.
        sViewsWithIds.put(tv.torridex.recruit.R.id.ll_search, 7);
        sViewsWithIds.put(tv.torridex.recruit.R.id.et_search, 8);
        sViewsWithIds.put(tv.torridex.recruit.R.id.tv_cancel, 9);
        sViewsWithIds.put(tv.torridex.recruit.R.id.rl_icon_search, 10);
    }

    // views
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.LinearLayout llSearch;
    @NonNull
    public final com.tubb.smrv.SwipeMenuRecyclerView recyclerView;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rlIconSearch;
    @NonNull
    public final android.widget.TextView tvCancel;
    /**
     * Empty-state binding: it gets its text on a full refresh and the empty command, and both
     * setShow and setVisible take the empty-state flag.
     */
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateEmptyBinding mboundView21;
    /**
     * Error-state binding: it gets the error command and is visible only for the error state.
     */
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateErrorBinding mboundView22;
    /**
     * Loading-state binding: it is visible only for the loading state.
     */
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateLoadingBinding mboundView23;
    // variables
    @Nullable
    private tv.torridex.recruit.ui.fragment.home.PreachListViewModel mViewModel;
    /**
     * Bits are 0x1 layoutField, 0x2 adapterField, 0x4 pageState, 0x8 poolField, 0x10 view model
     * and 0x20 full refresh. The all-ones start is replaced by 0x20 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    /**
     * Allocates five observer slots, 0 to 4, matching the cases in onFieldChange. The included
     * bindings are registered as contained bindings of this one, and only views that carry data
     * have their tags cleared.
     */
    public FragPreachListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.etSearch = (android.widget.EditText) bindings[8];
        this.llSearch = (android.widget.LinearLayout) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (tv.torridex.recruit.databinding.PagestateEmptyBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (tv.torridex.recruit.databinding.PagestateErrorBinding) bindings[5];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (tv.torridex.recruit.databinding.PagestateLoadingBinding) bindings[6];
        setContainedBinding(this.mboundView23);
        this.recyclerView = (com.tubb.smrv.SwipeMenuRecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.rlIconSearch = (android.widget.RelativeLayout) bindings[10];
        this.tvCancel = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 passes every mask in executeBindings (0x3f, 0x30, 0x3b, 0x34 and 0x20). The included
     * bindings are invalidated too, so their own passes also rebind fully.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding or any of the three included bindings still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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

    /**
     * Only id 72 is accepted; other ids report false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setViewModel((tv.torridex.recruit.ui.fragment.home.PreachListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable tv.torridex.recruit.ui.fragment.home.PreachListViewModel ViewModel) {
        // Moves observer slot 4 to the new view model.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public tv.torridex.recruit.ui.fragment.home.PreachListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The included bindings get the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps observer slots to dirty bits: 0 layoutField 0x1, 1 adapterField 0x2, 2 pageState 0x4, 3
     * poolField 0x8, 4 view model 0x10. Each handler accepts only field id 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLayoutField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 1:
                return onChangeViewModelAdapterField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);
            case 2:
                return onChangeViewModelPageState((android.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelPoolField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);
            case 4:
                return onChangeViewModel((tv.torridex.recruit.ui.fragment.home.PreachListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLayoutField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAdapterField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPageState(ObservableInt ViewModelPageState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPoolField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(tv.torridex.recruit.ui.fragment.home.PreachListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock, so changes that arrive
     * mid-pass are kept for a later pass. Example: pageState set to 3 leaves 0x4, which passes
     * 0x3f and 0x34 but not 0x30 or 0x3b. The error view becomes the only visible state, the list
     * turns GONE, and commands and RecyclerView parts are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.torridex.recruit.ui.fragment.home.PreachListViewModel viewModel = mViewModel;
        int viewModelPageStateGetViewIntPAGESTATECONTENTViewVISIBLEViewGONE = 0;
        ReplyCommand viewModelEmptyCommand = null;
        boolean viewModelPageStateGetViewIntPAGESTATEEMPTY = false;
        boolean viewModelPageStateGetViewIntPAGESTATELOADING = false;
        ReplyCommand viewModelRefreshCommand = null;
        ReplyCommand viewModelErrorCommand = null;
        boolean viewModelPageStateGetViewIntPAGESTATEERROR = false;
        ReplyCommand viewModelLoadmoreCommand = null;
        RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        RecyclerView.Adapter viewModelAdapterFieldGet = null;
        RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Commands are read only when the view model itself changed or on a full refresh; the
            // block that applies them uses the same 0x30 test, so stale nulls are never pushed.
            if (((dirtyFlags & 0x30L) != 0) && (viewModel != null)) {
                // read viewModel.emptyCommand
                viewModelEmptyCommand = viewModel.emptyCommand;
                // read viewModel.loadmoreCommand
                viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                // read viewModel.errorCommand
                viewModelErrorCommand = viewModel.errorCommand;
                // read viewModel.refreshCommand
                viewModelRefreshCommand = viewModel.refreshCommand;
            }
            // 0x3b covers the three RecyclerView fields plus view model and full refresh.
            // Re-registering slots 0, 1 and 3 each time means a replaced view model's fields stop
            // triggering rebinds.
            if ((dirtyFlags & 0x3bL) != 0) {
                ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;
                ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
                ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;

                if (viewModel != null) {
                    // read viewModel.layoutField
                    viewModelLayoutField = viewModel.layoutField;
                    // read viewModel.adapterField
                    viewModelAdapterField = viewModel.adapterField;
                    // read viewModel.poolField
                    viewModelPoolField = viewModel.poolField;
                }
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
            // 0x34 is pageState, view model or full refresh.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt viewModelPageState = null;

                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.pageState;
                }
                updateRegistration(2, viewModelPageState);


                // read viewModel.pageState.get()
                int viewModelPageStateGet = 0;
                // With no view model or no pageState field, the value stays 0 and the screen shows
                // the empty state.
                if (viewModelPageState != null) {
                    viewModelPageStateGet = viewModelPageState.get();
                }

                // page states: 0 empty, 1 content, 2 loading, 3 error
                boolean viewModelPageStateGetViewIntPAGESTATECONTENT = viewModelPageStateGet == 1;
                viewModelPageStateGetViewIntPAGESTATEEMPTY = viewModelPageStateGet == 0;
                viewModelPageStateGetViewIntPAGESTATEERROR = viewModelPageStateGet == 3;
                viewModelPageStateGetViewIntPAGESTATELOADING = viewModelPageStateGet == 2;

                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelPageStateGetViewIntPAGESTATECONTENT) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.pageState.get() == PageState.CONTENT ? View.VISIBLE : View.GONE
                viewModelPageStateGetViewIntPAGESTATECONTENTViewVISIBLEViewGONE = viewModelPageStateGetViewIntPAGESTATECONTENT ? View.VISIBLE : View.GONE;
            }
        }
        // The empty text comes from string resources and depends on no observed value, so it is
        // set only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView21.setContent(getRoot().getResources().getString(tv.torridex.recruit.R.string.str_pagestate_empty));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView21.setCreateCommand(viewModelEmptyCommand);
            this.mboundView22.setCommand(viewModelErrorCommand);
            // Refresh and load-more commands are wired together; initRefresh receives null for its
            // last two commands.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Example: pageState 2 makes only mboundView23 visible and hides the list.
            this.mboundView21.setShow(viewModelPageStateGetViewIntPAGESTATEEMPTY);
            this.mboundView21.setVisible(viewModelPageStateGetViewIntPAGESTATEEMPTY);
            this.mboundView22.setVisible(viewModelPageStateGetViewIntPAGESTATEERROR);
            this.mboundView23.setVisible(viewModelPageStateGetViewIntPAGESTATELOADING);
            this.recyclerView.setVisibility(viewModelPageStateGetViewIntPAGESTATECONTENTViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // Whenever any RecyclerView field or the view model changed, all three current values
            // (nulls included) are passed together.
            RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        // The included bindings run their own passes last, after their variables were set above,
        // so those values take effect in this pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
    }

    @NonNull
    public static FragPreachListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragPreachListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for it.
        return (FragPreachListBinding) DataBindingUtil.<FragPreachListBinding>inflate(inflater, tv.torridex.recruit.R.layout.frag_preach_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragPreachListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragPreachListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.frag_preach_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragPreachListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragPreachListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, throwing RuntimeException that includes
        // the tag it found.
        if (!"layout/frag_preach_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragPreachListBinding(bindingComponent, view);
    }
}
