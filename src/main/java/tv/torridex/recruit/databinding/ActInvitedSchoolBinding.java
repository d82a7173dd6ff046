/*
 * Binds a screen made of a back button, a publish text view, a pull-to-refresh layout around a
 * recycler view, and three included page-state layouts (empty, error, loading) to a
 * SchoolInvitedViewModel. The view model and four of its observables are registered in five
 * observation slots. Each change notification sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object lock and pushes only the
 * affected values: click and refresh commands, the recycler's layout manager, pool and adapter,
 * and which page-state view is visible. The included bindings receive values through setters and
 * are executed at the end of each pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.school.SchoolInvitedViewModel;

public class ActInvitedSchoolBinding extends ViewDataBinding {
    /**
     * Describes the three layouts included under binding index 4; it is filled once in the static
     * block and shared by every instance's constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the title view's id to binding index 9 so mapBindings places it even though no value is
     * ever bound to it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Dirty bits: 0x1 layoutField, 0x2 adapterField, 0x4 pageState, 0x8 poolField, 0x10 view model, 0x20 constants
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final TextView streamPublish;
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final FrameLayout mboundView4;
    @Nullable
    private final PagestateEmptyBinding mboundView41;
    @Nullable
    private final PagestateErrorBinding mboundView42;
    @Nullable
    private final PagestateLoadingBinding mboundView43;
    /**
     * Read only in executeBindings; replace it through setViewModel so the observation slot and
     * the dirty bit stay in step.
     */
    @Nullable
    private SchoolInvitedViewModel mViewModel;

    static {
        // Ten slots cover every view mapBindings returns: indexes 0 to 5 for tagged views, 6 to 8
        // for the includes and 9 for the title.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
        String[] layoutNames = new String[]{"pagestate_empty", "pagestate_error", "pagestate_loading"};
        int[] indexes = new int[]{6, 7, 8};
        int[] layoutIds = new int[]{R.layout.pagestate_empty, R.layout.pagestate_error, R.layout.pagestate_loading};
        // The includes sit inside the view at index 4, the FrameLayout kept as mboundView4, so
        // their bindings land at indexes 6, 7 and 8.
        includes.setIncludes(4, layoutNames, indexes, layoutIds);
        sIncludes = includes;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.title, 9);
    }

    public ActInvitedSchoolBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 5 is the number of observable slots, matching local field ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(component, view, 5);
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, sIncludes, sViewsWithIds);
        this.mDirtyFlags = -1L;
        LinearLayout rootLayout = (LinearLayout)bindings[0];
        this.mboundView0 = rootLayout;
        // The tag cleared here is the layout tag mapBindings used to locate the view; the title at
        // index 9 was found by id and keeps its tag.
        rootLayout.setTag((Object)null);
        ImageView backView = (ImageView)bindings[1];
        this.mboundView1 = backView;
        backView.setTag((Object)null);
        FrameLayout stateContainer = (FrameLayout)bindings[4];
        this.mboundView4 = stateContainer;
        stateContainer.setTag((Object)null);
        PagestateEmptyBinding emptyBinding = (PagestateEmptyBinding)bindings[6];
        this.mboundView41 = emptyBinding;
        // Setting each include as a contained binding makes a rebind it requests go to this
        // binding, which executes it from executeBindings.
        this.setContainedBinding(emptyBinding);
        PagestateErrorBinding errorBinding = (PagestateErrorBinding)bindings[7];
        this.mboundView42 = errorBinding;
        this.setContainedBinding(errorBinding);
        PagestateLoadingBinding loadingBinding = (PagestateLoadingBinding)bindings[8];
        this.mboundView43 = loadingBinding;
        this.setContainedBinding(loadingBinding);
        RecyclerView recycler = (RecyclerView)bindings[5];
        this.recyclerView = recycler;
        recycler.setTag((Object)null);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout)bindings[3];
        this.refreshLayout = refresh;
        refresh.setTag((Object)null);
        TextView publishView = (TextView)bindings[2];
        this.streamPublish = publishView;
        publishView.setTag((Object)null);
        TextView titleView = (TextView)bindings[9];
        this.title = titleView;
        this.setRootTag(view);
        // invalidateAll leaves only bit 0x20 set. Because 0x20 belongs to the 48, 59 and 52 masks
        // in executeBindings, the first pass still computes and applies every value.
        this.invalidateAll();
    }

    /**
     * Field id 0 is the notification for the whole observable. Only then is bit 0x1 set and true
     * returned, so the base class schedules a rebind; any other id is ignored.
     */
    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> field, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }

        return false;
    }

    /**
     * Same rule as the layout handler, marking bit 0x2 for the adapter observable.
     */
    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> field, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }

        return false;
    }

    /**
     * Same rule, marking bit 0x4, which only the page-state mask 52 reads.
     */
    private boolean onChangeViewModelPageState(ObservableInt pageState, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }

        return false;
    }

    /**
     * Same rule, marking bit 0x8 for the recycled view pool observable.
     */
    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> field, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }

        return false;
    }

    /**
     * Bit 0x10 is part of every mask in executeBindings, so a whole-view-model notification
     * re-reads the commands, the recycler objects and the page state.
     */
    private boolean onChangeViewModel(SchoolInvitedViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }

        return false;
    }

    @NonNull
    public static ActInvitedSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActInvitedSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry this exact layout tag; a view with any other tag or none raises a
        // RuntimeException that names the tag found.
        if("layout/act_invited_school_0".equals(view.getTag())) {
            return new ActInvitedSchoolBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static ActInvitedSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActInvitedSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated with no parent and not attached, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.act_invited_school, (ViewGroup)null, false), component);
    }

    @NonNull
    public static ActInvitedSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActInvitedSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Here DataBindingUtil creates the binding, so the root can be attached to the given
        // parent when attachToRoot is true.
        return (ActInvitedSchoolBinding)DataBindingUtil.inflate(inflater, R.layout.act_invited_school, root, attachToRoot, component);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared inside the lock, so a change that arrives while views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SchoolInvitedViewModel viewModel = this.mViewModel;
        ReplyCommand emptyCommand;
        ReplyCommand errorCommand;
        ReplyCommand refreshCommand;
        RecyclerView.LayoutManager manager;
        ReplyCommand publishCommand;
        ReplyCommand loadmoreCommand;
        ReplyCommand backCommand;
        RecyclerView.RecycledViewPool pool;
        boolean emptyVisible;
        boolean errorVisible;
        boolean loadingVisible;
        int recyclerVisibility;
        RecyclerView.Adapter adapter;
        // 63 covers all six bits; when none are set every local stays null or false and none of
        // the blocks below run.
        if((dirtyFlags & 63L) != 0L) {
            // Commands are plain fields, so they are read only when the view model itself changed
            // (0x10) or on the constants pass (0x20). A null view model leaves every command null,
            // and those nulls are what get bound.
            if((dirtyFlags & 48L) != 0L && viewModel != null) {
                emptyCommand = viewModel.emptyCommand;
                publishCommand = viewModel.publishCommand;
                loadmoreCommand = viewModel.loadmoreCommand;
                errorCommand = viewModel.errorCommand;
                refreshCommand = viewModel.refreshCommand;
                backCommand = viewModel.backCommand;
            } else {
                emptyCommand = null;
                errorCommand = null;
                refreshCommand = null;
                publishCommand = null;
                loadmoreCommand = null;
                backCommand = null;
            }

            // 59 is 0x1, 0x2, 0x8, 0x10 and 0x20. A change to any of the three recycler
            // observables or to the view model re-reads all three, because initializeModel takes
            // them in one call.
            if((dirtyFlags & 59L) != 0L) {
                ObservableField<RecyclerView.Adapter> adapterField;
                ObservableField<RecyclerView.RecycledViewPool> poolField;
                ObservableField<RecyclerView.LayoutManager> layoutField;
                if(viewModel != null) {
                    layoutField = viewModel.layoutField;
                    adapterField = viewModel.adapterField;
                    poolField = viewModel.poolField;
                } else {
                    adapterField = null;
                    poolField = null;
                    layoutField = null;
                }

                // updateRegistration moves the listener in slots 0, 1 and 3 to the current
                // observables, so after a view model swap the old ones no longer mark this binding
                // dirty.
                this.updateRegistration(0, layoutField);
                this.updateRegistration(1, adapterField);
                this.updateRegistration(3, poolField);
                manager = layoutField != null ? layoutField.get() : null;
                adapter = adapterField != null ? adapterField.get() : null;
                pool = poolField != null ? poolField.get() : null;
            } else {
                adapter = null;
                pool = null;
                manager = null;
            }

            // 52 is 0x4, 0x10 and 0x20: a page-state change, a view-model change or the constants
            // pass.
            long pageStateFlags = dirtyFlags & 52L;
            if(pageStateFlags != 0L) {
                ObservableInt pageState = viewModel != null ? viewModel.pageState : null;
                this.updateRegistration(2, pageState);
                // A missing view model or page state counts as state 0, so the empty layout shows.
                // For example, state 2 gives loadingVisible true, the other two false and the
                // recycler GONE; only state 1 shows the recycler and hides all three includes.
                int state = pageState != null ? pageState.get() : 0;
                boolean isContent = state == 1;
                emptyVisible = state == 0;
                errorVisible = state == 3;
                loadingVisible = state == 2;
                if(pageStateFlags != 0L) {
                    if(isContent) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                recyclerVisibility = isContent ? View.VISIBLE : View.GONE;
            } else {
                emptyVisible = false;
                errorVisible = false;
                loadingVisible = false;
                recyclerVisibility = 0;
            }
        } else {
            emptyCommand = null;
            errorCommand = null;
            refreshCommand = null;
            adapter = null;
            manager = null;
            publishCommand = null;
            loadmoreCommand = null;
            backCommand = null;
            pool = null;
            emptyVisible = false;
            errorVisible = false;
            loadingVisible = false;
            recyclerVisibility = 0;
        }

        // Uses the same 48 mask under which the commands were read, so nulls are pushed only when
        // the view model is null or was set to null.
        if((dirtyFlags & 48L) != 0L) {
            ViewBindings.clickCommand(this.mboundView1, backCommand);
            this.mboundView41.setCreateCommand(emptyCommand);
            this.mboundView42.setCommand(errorCommand);
            // The last two command arguments of initRefresh are always null here; only refresh and
            // load-more are wired.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, refreshCommand, loadmoreCommand, (ReplyCommand)null, (ReplyCommand)null);
            ViewBindings.clickCommand(this.streamPublish, publishCommand);
        }

        // Resource strings for the empty layout are set only on the constants pass, so they are
        // applied once per invalidateAll rather than on every change.
        if((dirtyFlags & 32L) != 0L) {
            this.mboundView41.setContent(this.getRoot().getResources().getString(R.string.str_pagestate_empty));
            this.mboundView41.setButtonText(this.getRoot().getResources().getString(R.string.str_label_invite));
            this.mboundView41.setShow(true);
        }

        // The four visibilities are pushed together so exactly one view shows for states 0 to 3.
        // Any other state value tells all three includes not to show and leaves the recycler GONE.
        if((dirtyFlags & 52L) != 0L) {
            this.mboundView41.setVisible(emptyVisible);
            this.mboundView42.setVisible(errorVisible);
            this.mboundView43.setVisible(loadingVisible);
            this.recyclerView.setVisibility(recyclerVisibility);
        }

        if((dirtyFlags & 59L) != 0L) {
            RecyclerViewBindings.initializeModel(this.recyclerView, manager, pool, adapter);
        }

        // The includes run last so they see the commands, texts and visibility set above in the
        // same pass.
        this.executeBindingsOn(this.mboundView41);
        this.executeBindingsOn(this.mboundView42);
        this.executeBindingsOn(this.mboundView43);
    }

    @Nullable
    public SchoolInvitedViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in an include also counts, since the includes are executed only from this
        // binding's executeBindings.
        return this.mboundView41.hasPendingBindings() || this.mboundView42.hasPendingBindings() || this.mboundView43.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x20 is enough to recompute everything (see the constructor). The
            // includes are invalidated too so their own values are reapplied.
            this.mDirtyFlags = 32L;
        }

        this.mboundView41.invalidateAll();
        this.mboundView42.invalidateAll();
        this.mboundView43.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration: 0 layout manager, 1 adapter, 2 page state, 3
        // pool, 4 view model. An unknown slot returns false and causes no rebind.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelLayoutField((ObservableField)object, fieldId);
            case 1:
                return this.onChangeViewModelAdapterField((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModelPageState((ObservableInt)object, fieldId);
            case 3:
                return this.onChangeViewModelPoolField((ObservableField)object, fieldId);
            case 4:
                return this.onChangeViewModel((SchoolInvitedViewModel)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded to each include so their observables follow the same owner as this binding.
        this.mboundView41.setLifecycleOwner(owner);
        this.mboundView42.setLifecycleOwner(owner);
        this.mboundView43.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // 72 is the only variable id this layout accepts, and it is routed to setViewModel. Any
        // other id returns false, telling the caller the variable does not belong to this layout.
        if(72 == variableId) {
            this.setViewModel((SchoolInvitedViewModel)variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(@Nullable SchoolInvitedViewModel viewModel) {
        // Registering in slot 4 before storing makes later notifications from the view model
        // itself set bit 0x10 through onChangeViewModel.
        this.updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        // Listeners of this binding are told the view model variable changed, and then a rebind is
        // scheduled to apply the new bit.
        this.notifyPropertyChanged(72);
        super.requestRebind();
    }
}
