/*
 * Binds the resource list screen's views to a ResourceListViewModel: a root LinearLayout, a
 * TwinklingRefreshLayout around a RecyclerView, and a FrameLayout holding three included
 * page-state layouts for empty, error and loading. Each observable the view model exposes is
 * registered under a local id from 0 to 5, and a change to it sets a matching bit in mDirtyFlags.
 * Bit 64 marks a full rebind. executeBindings later takes and clears those bits under the lock,
 * reads only the view model fields whose bits are set, and pushes them into the views and the
 * included bindings. The static inflate and bind methods build an instance from the layout
 * resource or from an already inflated view.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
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
import tv.torridex.recruit.ui.fragment.home.ResourceListViewModel;

public class FragResourceListBinding extends ViewDataBinding {
    /**
     * Describes the three page-state layouts included inside view slot 2, each bound into its own
     * slot from 4 to 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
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
    /**
     * Bit set of pending updates: 1 foreground, 2 layout manager, 4 adapter, 8 page state, 16 view
     * pool, 32 the view model itself, 64 everything. It starts at -1 so every bit reads dirty
     * until invalidateAll in the constructor sets it to 64.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ResourceListViewModel mViewModel;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 2 is the FrameLayout, and its includes land in slots 4, 5 and 6, which is why
        // mapBindings is asked for 7 slots.
        sIncludes.setIncludes(2, new String[]{"pagestate_empty", "pagestate_error", "pagestate_loading"}, new int[]{4, 5, 6}, new int[]{R.layout.pagestate_empty, R.layout.pagestate_error, R.layout.pagestate_loading});
        sViewsWithIds = null;
    }

    public FragResourceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of observable local ids, 0 through 5, that onFieldChange dispatches on.
        super(bindingComponent, root, 6);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (PagestateEmptyBinding) bindings[4];
        // Marks the included empty-state binding as a child of this one; executeBindingsOn at the
        // end of executeBindings runs it.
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
        // Sets bit 64 so the first pass writes every view, including the empty-state text.
        invalidateAll();
    }

    @NonNull
    public static FragResourceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragResourceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params are applied, then checks the
        // root tag through bind.
        return bind(inflater.inflate(R.layout.frag_resource_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragResourceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragResourceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragResourceListBinding) DataBindingUtil.inflate(inflater, R.layout.frag_resource_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragResourceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragResourceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other view fails with a
        // RuntimeException naming the tag it found.
        if ("layout/frag_resource_list_0".equals(view.getTag())) {
            return new FragResourceListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 64 alone selects every branch in executeBindings, since
            // each mask tested there contains 64.
            this.mDirtyFlags = 64;
        }
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        this.mboundView23.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the change handlers use to set bits. The included bindings
            // are asked afterwards, and the first pending one ends the search.
            if (this.mDirtyFlags != 0) {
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 is the variable id for the view model. Any other id is left alone and reported as
        // false, so callers know it was not consumed.
        if (72 == variableId) {
            setViewModel((ResourceListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ResourceListViewModel viewModel) {
        // Local id 5 observes the view model object itself and replaces any earlier registration,
        // so its property notifications reach onChangeViewModel.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every mask executeBindings tests except the one for the empty text, so
            // a new view model re-reads all of its fields.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public ResourceListViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView22.setLifecycleOwner(lifecycleOwner);
        this.mboundView23.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each cast follows the type
        // registered in that slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelForegroundColor((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelLayoutField((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelAdapterField((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelPageState((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelPoolField((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModel((ResourceListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelForegroundColor(ObservableField<Drawable> viewModelForegroundColor, int fieldId) {
        // Only fieldId 0 counts as a change here. Any other id returns false and marks nothing
        // dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> viewModelLayoutField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> viewModelAdapterField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 feeds only the branches tested with mask 104, so a page state change redraws the three
     * overlays without touching the list setup or the commands.
     */
    private boolean onChangeViewModelPageState(ObservableInt viewModelPageState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModel(ResourceListViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }


    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelPageStateIsEmpty = false;
        Drawable viewModelForegroundColorGet = null;
        RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        RecyclerView.Adapter viewModelAdapterFieldGet = null;
        boolean viewModelPageStateIsError = false;
        boolean viewModelPageStateIsLoading = false;
        RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        ReplyCommand viewModelEmptyCommand = null;
        ReplyCommand viewModelLoadmoreCommand = null;
        ReplyCommand viewModelErrorCommand = null;
        ReplyCommand viewModelRefreshCommand = null;
        // Flags are copied and cleared as one step. A change that arrives while this pass runs
        // sets a new bit and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResourceListViewModel viewModel = this.mViewModel;
        ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;
        ObservableField<Drawable> viewModelForegroundColor = null;
        ObservableInt viewModelPageState = null;
        ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;
        ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
        int viewModelPageStateGet = 0;
        if ((dirtyFlags & 127) != 0) {
            // 97 = 64|32|1: the foreground is re-read on a full rebind, a new view model, or a
            // foregroundColor change.
            if ((dirtyFlags & 97) != 0) {
                if (viewModel != null) {
                    viewModelForegroundColor = viewModel.foregroundColor;
                }
                // Points slot 0 at the current field, so a field from a replaced view model is no
                // longer the one observed.
                updateRegistration(0, viewModelForegroundColor);
                if (viewModelForegroundColor != null) {
                    viewModelForegroundColorGet = viewModelForegroundColor.get();
                }
            }
            // 118 = 64|32|16|4|2. Layout manager, adapter and pool are read together because
            // initializeModel takes all three, so a change to any one reapplies the whole set.
            if ((dirtyFlags & 118) != 0) {
                if (viewModel != null) {
                    viewModelPoolField = viewModel.poolField;
                    viewModelAdapterField = viewModel.adapterField;
                    viewModelLayoutField = viewModel.layoutField;
                } else {
                    viewModelPoolField = null;
                    viewModelAdapterField = null;
                    viewModelLayoutField = null;
                }
                updateRegistration(1, viewModelLayoutField);
                updateRegistration(2, viewModelAdapterField);
                updateRegistration(4, viewModelPoolField);
                if (viewModelLayoutField != null) {
                    viewModelLayoutFieldGet = viewModelLayoutField.get();
                }
                if (viewModelAdapterField != null) {
                    viewModelAdapterFieldGet = viewModelAdapterField.get();
                }
                if (viewModelPoolField != null) {
                    viewModelPoolFieldGet = viewModelPoolField.get();
                }
            }
            // 104 = 64|32|8. For example, setting pageState to 2 sets bit 8, and 8 & 104 is
            // nonzero, so loading becomes visible while empty and error are hidden. Since 8 & 97
            // and 8 & 118 are zero, the foreground and the list setup are skipped.
            if ((dirtyFlags & 104) != 0) {
                if (viewModel != null) {
                    viewModelPageState = viewModel.pageState;
                }
                updateRegistration(3, viewModelPageState);
                if (viewModelPageState != null) {
                    viewModelPageStateGet = viewModelPageState.get();
                }
                // A null view model leaves the state at 0, which shows the empty overlay. A value
                // such as 1 matches none of 0, 2 and 3 and hides all three.
                viewModelPageStateIsError = viewModelPageStateGet == 3;
                viewModelPageStateIsLoading = viewModelPageStateGet == 2;
                viewModelPageStateIsEmpty = viewModelPageStateGet == 0;
            }
            // Commands are plain fields, not observables, so they are refreshed only on a full
            // rebind or a new view model (96 = 64|32). With no view model they all stay null.
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                viewModelEmptyCommand = viewModel.emptyCommand;
                viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                viewModelErrorCommand = viewModel.errorCommand;
                viewModelRefreshCommand = viewModel.refreshCommand;
            }
        }
        // View.setForeground on a LinearLayout exists only from API 23, so older builds skip the
        // foreground entirely.
        if (!((dirtyFlags & 97) == 0 || getBuildSdkInt() < 23)) {
            this.mboundView0.setForeground(viewModelForegroundColorGet);
        }
        if ((dirtyFlags & 64) != 0) {
            // Bit 64 alone guards this, since the empty text comes from resources rather than from
            // the view model.
            this.mboundView21.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((dirtyFlags & 104) != 0) {
            this.mboundView21.setVisible(viewModelPageStateIsEmpty);
            this.mboundView22.setVisible(viewModelPageStateIsError);
            this.mboundView23.setVisible(viewModelPageStateIsLoading);
        }
        if ((dirtyFlags & 96) != 0) {
            this.mboundView21.setCreateCommand(viewModelEmptyCommand);
            this.mboundView22.setCommand(viewModelErrorCommand);
            // Refresh and load-more commands go to the refresh layout, and the last two command
            // slots are passed as null.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
        }
        if ((dirtyFlags & 118) != 0) {
            // Nulls are passed through unchanged when the view model or one of its fields is
            // absent.
            RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        // The included bindings run their own pending work now, so the values set above on them
        // take effect in this same pass.
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.mboundView22);
        executeBindingsOn(this.mboundView23);
    }
}
