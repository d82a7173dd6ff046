/*
 * Connects the select-video screen layout to a SelectVideoViewModel. The view model's commands
 * drive the title bar's back action, the error page's retry, and the refresh layout's
 * pull-to-refresh and load-more. Its page-state integer toggles the error and loading overlays,
 * and three observable fields supply the RecyclerView's layout manager, adapter and view pool.
 * Changes reach the views in two steps: observers and setters OR bits into mDirtyFlags under the
 * object lock, then executeBindings takes and clears the flags and updates only the view groups
 * those bits touch. The three included layouts keep their own bindings, which this class
 * invalidates, configures and executes along with its own.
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
import tv.torridex.recruit.ui.activity.preach.SelectVideoViewModel;

public class ActSelectVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final ItemTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final FrameLayout mboundView2;
    @Nullable
    private final PagestateErrorBinding mboundView21;
    @Nullable
    private final PagestateLoadingBinding mboundView22;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    /**
     * Bitmask of pending changes: 1 layout field, 2 adapter field, 4 page state, 8 pool field, 16
     * view model, 32 full refresh. It starts with every bit set, but the constructor's
     * invalidateAll narrows it to 32.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private SelectVideoViewModel mViewModel;

    static {
        // The seven slots match the binding-array size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Slot 2, the FrameLayout, holds the error and loading pages at slots 5 and 6. Slot 0, the
        // root, holds the title bar at slot 4.
        sIncludes.setIncludes(2, new String[]{"pagestate_error", "pagestate_loading"}, new int[]{5, 6},
                new int[]{R.layout.pagestate_error, R.layout.pagestate_loading});
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{4}, new int[]{R.layout.item_title});
        sViewsWithIds = null;
    }

    public ActSelectVideoBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 5 is the number of observable slots used by updateRegistration, numbered 0 to 4 in
        // onFieldChange.
        super(component, view, 5);
        // Array layout: 0 root LinearLayout, 1 refresh layout, 2 FrameLayout, 3 RecyclerView, 4 to
        // 6 the included bindings.
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (ItemTitleBinding) bindings[4];
        // Registering the child lets its pending changes run together with this binding's.
        this.setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view.
        this.mboundView01.setTag((Object) null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView21 = (PagestateErrorBinding) bindings[5];
        this.setContainedBinding(this.mboundView21);
        this.mboundView22 = (PagestateLoadingBinding) bindings[6];
        this.setContainedBinding(this.mboundView22);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag((Object) null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static ActSelectVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSelectVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a root whose tag names this layout is accepted; any other view, including one with
        // no tag, throws.
        if (!"layout/act_select_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActSelectVideoBinding(component, view);
        }
    }

    @NonNull
    public static ActSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSelectVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.act_select_video, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActSelectVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSelectVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActSelectVideoBinding) DataBindingUtil.inflate(inflater, R.layout.act_select_video, root, attachToRoot, component);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 32 instead of OR-ing it wipes narrower bits. That loses nothing, because
            // 32 is in every mask executeBindings tests, so every view group is refreshed anyway.
            this.mDirtyFlags = 32L;
        }

        // The children are invalidated too, so their title, visibility and command values are
        // rebound as well.
        this.mboundView0.invalidateAll();
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in any included binding counts, checked in the order title, error, loading.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        } else if (this.mboundView21.hasPendingBindings()) {
            return true;
        } else {
            return this.mboundView22.hasPendingBindings();
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.mboundView0.setLifecycleOwner(owner);
        this.mboundView21.setLifecycleOwner(owner);
        this.mboundView22.setLifecycleOwner(owner);
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // 72 is the only variable id this binding accepts; for any other id it returns false and
        // leaves the value untouched.
        if (72 == variableId) {
            this.setViewModel((SelectVideoViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(@Nullable SelectVideoViewModel viewModel) {
        // Slot 4 observes the view model itself, so a whole-object change sets bit 16 through
        // onChangeViewModel. Passing null drops the old observer.
        this.updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in the masks 48, 59 and 52, so a new view model refreshes the commands,
            // the RecyclerView setup and the page-state overlays.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public SelectVideoViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 layout field, 1 adapter field, 2 page
        // state, 3 pool field, 4 view model.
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
            return this.onChangeViewModel((SelectVideoViewModel) object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> layoutField, int fieldId) {
        // Only field id 0 marks the binding dirty. Other ids return false, so no rebind is
        // scheduled for them; the next three handlers follow the same rule.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> adapterField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelPageState(ObservableInt pageState, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> poolField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    private boolean onChangeViewModel(SelectVideoViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SelectVideoViewModel viewModel = this.mViewModel;
        RecyclerView.LayoutManager layoutManager = null;
        RecyclerView.Adapter adapter = null;
        RecyclerView.RecycledViewPool pool = null;
        ReplyCommand backCommand = null;
        ReplyCommand errorCommand = null;
        ReplyCommand refreshCommand = null;
        ReplyCommand loadmoreCommand = null;
        boolean errorVisible = false;
        boolean loadingVisible = false;
        // 63 is the union of every bit. With no flags set, all lookups are skipped, but the child
        // bindings still execute at the end.
        if ((63L & dirtyFlags) != 0L) {
            // 48 is bits 16 and 32. With a null view model the four commands stay null and are
            // pushed as null, which clears earlier handlers.
            if ((dirtyFlags & 48L) != 0L && viewModel != null) {
                loadmoreCommand = viewModel.loadmoreCommand;
                errorCommand = viewModel.errorCommand;
                refreshCommand = viewModel.refreshCommand;
                backCommand = viewModel.backCommand;
            }

            // 59 is bits 1, 2, 8, 16 and 32. A page-state change (bit 4) alone skips this block,
            // so the RecyclerView is not reinitialized.
            if ((dirtyFlags & 59L) != 0L) {
                ObservableField<RecyclerView.LayoutManager> layoutField = null;
                ObservableField<RecyclerView.Adapter> adapterField = null;
                ObservableField<RecyclerView.RecycledViewPool> poolField = null;
                if (viewModel != null) {
                    layoutField = viewModel.layoutField;
                    adapterField = viewModel.adapterField;
                    poolField = viewModel.poolField;
                }

                // Re-registering on every pass moves the observers to the current view model's
                // fields, or removes them when it is null.
                this.updateRegistration(0, layoutField);
                this.updateRegistration(1, adapterField);
                this.updateRegistration(3, poolField);
                if (layoutField != null) {
                    layoutManager = layoutField.get();
                }

                if (adapterField != null) {
                    adapter = adapterField.get();
                }

                if (poolField != null) {
                    pool = poolField.get();
                }
            }

            // 52 is bits 4, 16 and 32. For example, a page-state change sets bit 4: 4 & 52 is
            // nonzero, so the overlays update, while 4 & 48 and 4 & 59 are zero, so nothing else
            // is touched.
            if ((dirtyFlags & 52L) != 0L) {
                ObservableInt pageState = null;
                if (viewModel != null) {
                    pageState = viewModel.pageState;
                }

                this.updateRegistration(2, pageState);
                // A missing page state counts as 0 and hides both overlays. Only 3 shows the error
                // page and only 2 shows loading, so the two never show together.
                int state = pageState != null ? pageState.get() : 0;
                errorVisible = state == 3;
                loadingVisible = state == 2;
            }
        }

        if ((48L & dirtyFlags) != 0L) {
            this.mboundView0.setBackCommand(backCommand);
            this.mboundView21.setCommand(errorCommand);
            // The two trailing nulls leave the remaining callbacks of initRefresh unset.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, refreshCommand, loadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
        }

        // The title text and background come from resources and never change, so they are set only
        // on a full refresh.
        if ((32L & dirtyFlags) != 0L) {
            this.mboundView0.setTitle(this.getRoot().getResources().getString(R.string.str_label_video));
            this.mboundView0.setTitleBackground(getColorFromResource(this.getRoot(), R.color.cl_fafaff));
        }

        if ((dirtyFlags & 52L) != 0L) {
            this.mboundView21.setVisible(errorVisible);
            this.mboundView22.setVisible(loadingVisible);
        }

        if ((dirtyFlags & 59L) != 0L) {
            // The layout manager, pool and adapter are passed together, so a change to any one
            // field reapplies all three, with null for any absent field.
            RecyclerViewBindings.initializeModel(this.recyclerView, layoutManager, pool, adapter);
        }

        // The children run after the setters above, so they apply the new values in the same pass.
        this.executeBindingsOn(this.mboundView0);
        this.executeBindingsOn(this.mboundView21);
        this.executeBindingsOn(this.mboundView22);
    }
}
