/*
 * Binds the frag_home_list layout to a MultiTextListViewModel. The layout is a refresh layout
 * around a FrameLayout that holds a swipe-menu RecyclerView and three included page-state views:
 * empty, error and loading. Setting the view model, or a change in its layoutField, adapterField,
 * pageState or poolField, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose mask matches. A page state from 0
 * to 3 shows exactly one of the list or the three state views. The included bindings are
 * invalidated, given the lifecycle owner and executed together with this one.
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
import com.tubb.smrv.SwipeMenuRecyclerView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.home.MultiTextListViewModel;

public class FragHomeListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @Nullable
    private MultiTextListViewModel mViewModel;
    /**
     * Bits: 1 layoutField, 2 adapterField, 4 pageState, 8 poolField, 16 the view model itself, 32
     * full refresh; it starts at -1, but the constructor's invalidateAll replaces that with 32.
     */
    private long mDirtyFlags = -1L;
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

    public FragHomeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView21 = (PagestateEmptyBinding) bindings[4];
        this.setContainedBinding(this.mboundView21);
        this.mboundView22 = (PagestateErrorBinding) bindings[5];
        this.setContainedBinding(this.mboundView22);
        this.mboundView23 = (PagestateLoadingBinding) bindings[6];
        this.setContainedBinding(this.mboundView23);
        this.recyclerView = (SwipeMenuRecyclerView) bindings[3];
        this.recyclerView.setTag((Object) null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag((Object) null);
        this.setRootTag(root);
        // Schedules the first full bind so every view is filled once.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 alone matches every mask in executeBindings, so all
            // views are rebound.
            this.mDirtyFlags = 32L;
        }

        // The included layouts are reset too, so their own content is rebound in the same pass.
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        this.mboundView23.invalidateAll();
        this.requestRebind();
    }

    /**
     * True if this binding or any of the three included ones still has dirty bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mboundView21.hasPendingBindings()) {
            return true;
        } else if (this.mboundView22.hasPendingBindings()) {
            return true;
        } else {
            return this.mboundView23.hasPendingBindings();
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 is the id of the viewModel variable; any other id returns false, telling the caller
        // the value was not taken.
        if (72 == variableId) {
            this.setViewModel((MultiTextListViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MultiTextListViewModel ViewModel) {
        // Slot 4 watches the view model object itself; passing a different model moves the
        // listener off the old one.
        this.updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 falls inside masks 48, 59 and 52, so a new model refreshes the commands, the
            // recycler setup and the page state.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public MultiTextListViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed down so the included bindings follow the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView22.setLifecycleOwner(lifecycleOwner);
        this.mboundView23.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones given to updateRegistration: 0 layoutField, 1 adapterField, 2
        // pageState, 3 poolField, 4 the view model.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelLayoutField((ObservableField) object, fieldId);
            case 1:
                return this.onChangeViewModelAdapterField((ObservableField) object, fieldId);
            case 2:
                return this.onChangeViewModelPageState((ObservableInt) object, fieldId);
            case 3:
                return this.onChangeViewModelPoolField((ObservableField) object, fieldId);
            case 4:
                return this.onChangeViewModel((MultiTextListViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        // Field id 0 means the whole observable changed; any other id is ignored and returns
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelPageState(ObservableInt ViewModelPageState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(MultiTextListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being updated sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ReplyCommand emptyCommand = null;
        ReplyCommand loadmoreCommand = null;
        ReplyCommand errorCommand = null;
        ReplyCommand refreshCommand = null;
        RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        RecyclerView.Adapter viewModelAdapterFieldGet = null;
        RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        boolean viewModelPageStateEmpty = false;
        boolean viewModelPageStateError = false;
        boolean viewModelPageStateLoading = false;
        int recyclerViewVisibility = 0;
        MultiTextListViewModel viewModel = this.mViewModel;
        // 63 covers all six bits; the masks below choose which view-model values must be read.
        if ((dirtyFlags & 63L) != 0L) {
            // 48 means the model was replaced or a full refresh is due; the commands are plain
            // fields, not observables, so they are reread only then, and with a null model they
            // stay null.
            if ((dirtyFlags & 48L) != 0L && viewModel != null) {
                emptyCommand = viewModel.emptyCommand;
                loadmoreCommand = viewModel.loadmoreCommand;
                errorCommand = viewModel.errorCommand;
                refreshCommand = viewModel.refreshCommand;
            }

            // 59 means layout, adapter or pool changed, or the model changed or a full refresh is
            // due; all three are read together because initializeModel takes them in one call.
            if ((dirtyFlags & 59L) != 0L) {
                ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;
                ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
                ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;
                if (viewModel != null) {
                    viewModelLayoutField = viewModel.layoutField;
                    viewModelAdapterField = viewModel.adapterField;
                    viewModelPoolField = viewModel.poolField;
                }

                // Re-registering on each pass moves the listeners onto the current model's
                // observables; a null field clears that slot.
                this.updateRegistration(0, viewModelLayoutField);
                this.updateRegistration(1, viewModelAdapterField);
                this.updateRegistration(3, viewModelPoolField);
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

            // 52 means pageState, the model or a full refresh. Example: only pageState changes, so
            // dirty is 4; 4&48 and 4&59 are 0, so the commands and recycler setup are skipped and
            // only the visibilities update.
            if ((dirtyFlags & 52L) != 0L) {
                ObservableInt viewModelPageState = null;
                // With no model or no pageState this stays 0, which shows the empty view.
                int viewModelPageStateGet = 0;
                if (viewModel != null) {
                    viewModelPageState = viewModel.pageState;
                }

                this.updateRegistration(2, viewModelPageState);
                if (viewModelPageState != null) {
                    viewModelPageStateGet = viewModelPageState.get();
                }

                // page state: 0 empty, 1 list, 2 loading, 3 error
                boolean viewModelPageStateList = viewModelPageStateGet == 1;
                viewModelPageStateEmpty = viewModelPageStateGet == 0;
                viewModelPageStateError = viewModelPageStateGet == 3;
                viewModelPageStateLoading = viewModelPageStateGet == 2;
                if ((dirtyFlags & 52L) != 0L) {
                    if (viewModelPageStateList) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // Example: state 2 sets loading true and the others false, and hides the list with
                // GONE; a value outside 0 to 3 hides all four views.
                recyclerViewVisibility = viewModelPageStateList ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 32L) != 0L) {
            // The empty text does not depend on the model, so it is set only on a full refresh.
            this.mboundView21.setContent(this.getRoot().getResources().getString(R.string.str_pagestate_empty));
        }

        if ((dirtyFlags & 48L) != 0L) {
            this.mboundView21.setCreateCommand(emptyCommand);
            this.mboundView22.setCommand(errorCommand);
            // Only the refresh and load-more handlers are given; the two remaining command slots
            // get null.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, refreshCommand, loadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
        }

        if ((dirtyFlags & 52L) != 0L) {
            this.mboundView21.setShow(viewModelPageStateEmpty);
            this.mboundView21.setVisible(viewModelPageStateEmpty);
            this.mboundView22.setVisible(viewModelPageStateError);
            this.mboundView23.setVisible(viewModelPageStateLoading);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }

        if ((dirtyFlags & 59L) != 0L) {
            // Gets null for any value that is not available, such as when no model is set.
            RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }

        // Runs the included bindings' pending work now, after their variables were set above, so
        // it applies in this same pass.
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.mboundView22);
        executeBindingsOn(this.mboundView23);
    }

    @NonNull
    public static FragHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragHomeListBinding) DataBindingUtil.<FragHomeListBinding>inflate(inflater, R.layout.frag_home_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragHomeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root's tag is checked.
        return bind(inflater.inflate(R.layout.frag_home_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragHomeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the root of frag_home_list; any other view is refused with a
        // RuntimeException that names its tag.
        if ("layout/frag_home_list_0".equals(view.getTag())) {
            return new FragHomeListBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

    static {
        int[] includes = new int[]{4, 5, 6};
        int[] layoutIds = new int[]{R.layout.pagestate_empty, R.layout.pagestate_error, R.layout.pagestate_loading};
        // The three layouts are included under slot 2's FrameLayout and fill slots 4, 5 and 6 in
        // that order.
        sIncludes.setIncludes(2, new String[]{"pagestate_empty", "pagestate_error", "pagestate_loading"}, includes, layoutIds);
    }
}
