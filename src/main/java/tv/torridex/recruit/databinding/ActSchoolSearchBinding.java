/*
 * Binds a school search screen to a SchoolSearchViewModel. The screen has a search box, a history
 * panel holding a tag flow, and a refreshable list whose loading, empty, error and content states
 * are shown through three embedded page-state bindings. Each observable of the model occupies a
 * local field slot (0 search text, 1 layout manager, 2 adapter, 3 page state, 4 recycled pool, 5
 * history flag, 6 the model itself), and a change to it raises its own bit in mDirtyFlags.
 * executeBindings copies the bits, then re-registers and reads only the observables whose group
 * mask matches, and applies the matching view updates. The page state integer picks one state
 * view, and the history flag swaps the history panel with the refresh layout.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.school.SchoolSearchViewModel;

public class ActSchoolSearchBinding extends ViewDataBinding {

    /**
     * Three page-state layouts are included into the FrameLayout at slot 4; their bindings land in
     * slots 6, 7 and 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id alone: the title bar, the share text and the flow layout, in slots 9 to
     * 11.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final LinearLayout history;
    @NonNull
    public final LinearLayout itemLayoutTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView4;
    @Nullable
    private final PagestateEmptyBinding mboundView41;
    @Nullable
    private final PagestateErrorBinding mboundView42;
    @Nullable
    private final PagestateLoadingBinding mboundView43;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final EditText searchContent;
    @NonNull
    public final TextView streamShare;
    /**
     * Bits: 1 search text, 2 layout manager, 4 adapter, 8 page state, 16 pool, 32 history flag, 64
     * view model reference, 128 full invalidation. Starting at -1 marks everything dirty.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private SchoolSearchViewModel mViewModel;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);

        sIncludes.setIncludes(4, new String[]{"pagestate_empty", "pagestate_error", "pagestate_loading"}, new int[]{6, 7, 8}, new int[]{R.layout.pagestate_empty, R.layout.pagestate_error, R.layout.pagestate_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout_title, 9);
        sViewsWithIds.put(R.id.stream_share, 10);

        sViewsWithIds.put(R.id.flow_layout, 11);
    }

    public ActSchoolSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven local field slots, matching cases 0 to 6 of onFieldChange.
        super(bindingComponent, root, 7);
        // Slot 0 root, 1 search box, 2 history panel, 3 refresh layout, 4 state frame, 5 list, 6
        // to 8 included page states, 9 to 11 id-only views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.flowLayout = (TagFlowLayout) bindings[11];
        this.history = (LinearLayout) bindings[2];
        this.history.setTag(null);
        this.itemLayoutTitle = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (PagestateEmptyBinding) bindings[6];
        // Each included state binding is registered as a child so that rebinding and lifecycle
        // calls reach it.
        setContainedBinding(this.mboundView41);

        this.mboundView42 = (PagestateErrorBinding) bindings[7];
        setContainedBinding(this.mboundView42);

        this.mboundView43 = (PagestateLoadingBinding) bindings[8];
        setContainedBinding(this.mboundView43);

        this.recyclerView = (RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[3];
        this.refreshLayout.setTag(null);
        this.searchContent = (EditText) bindings[1];
        this.searchContent.setTag(null);
        this.streamShare = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Like every onChange handler below, this sets its bit only for a whole-object notification
     * (sdkInt 0). Notifications for a single property return false.
     */
    private boolean onChangeViewModel(SchoolSearchViewModel viewmodel, int sdkInt) {
        if (sdkInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> observablefield, int sdkInt) {
        if (sdkInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelIsHistoryShow(ObservableField<Boolean> observablefield, int sdkInt) {
        if (sdkInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> observablefield, int sdkInt) {
        if (sdkInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 feeds mask 200, which recomputes all four state visibilities together.
     */
    private boolean onChangeViewModelPageState(ObservableInt observableint, int sdkInt) {
        if (sdkInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> observablefield, int sdkInt) {
        if (sdkInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSearchContent(ObservableField<String> observablefield, int sdkInt) {
        if (sdkInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 128 is set. Every mask tested in executeBindings (193, 192, 214, 200, 224,
            // 128) includes 128, so each group reruns.
            this.mDirtyFlags = 128L;
        }
        // The included state bindings keep their own dirty flags, so they are invalidated
        // separately.
        this.mboundView41.invalidateAll();
        this.mboundView42.invalidateAll();
        this.mboundView43.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Any included binding with pending work makes this binding report pending work too.
        if (this.mboundView41.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView42.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView43.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 72 is recognised; any other id returns false.
        if (72 == variableId) {
            setViewModel((SchoolSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView41.setLifecycleOwner(lifecycleOwner);
        this.mboundView42.setLifecycleOwner(lifecycleOwner);
        this.mboundView43.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object variable, int sdkInt) {
        // These slot numbers must match the updateRegistration calls in executeBindings and
        // setViewModel; otherwise a change would raise the wrong bit.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSearchContent((ObservableField<String>) variable, sdkInt);
            case 1:
                return onChangeViewModelLayoutField((ObservableField<RecyclerView.LayoutManager>) variable, sdkInt);
            case 2:
                return onChangeViewModelAdapterField((ObservableField<RecyclerView.Adapter>) variable, sdkInt);
            case 3:
                return onChangeViewModelPageState((ObservableInt) variable, sdkInt);
            case 4:
                return onChangeViewModelPoolField((ObservableField<RecyclerView.RecycledViewPool>) variable, sdkInt);
            case 5:
                return onChangeViewModelIsHistoryShow((ObservableField<Boolean>) variable, sdkInt);
            case 6:
                return onChangeViewModel((SchoolSearchViewModel) variable, sdkInt);
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        int boxPageState;
        boolean pageState2StateContent;
        boolean pageState2StateEmpty;
        boolean pageState2StateError;
        boolean pageState2StateLoading;
        boolean showHistory;
        int historyShow;
        Boolean viewModelIsHistoryShowGet;
        RecyclerView.RecycledViewPool viewModelPoolFieldGet;
        RecyclerView.LayoutManager viewModelLayoutFieldGet;
        RecyclerView.Adapter viewModelAdapterFieldGet;
        String searchContentGet;
        int isHistoryShow;
        int recyclerViewBoolean;
        ReplyCommand viewModelLoadmoreCommand;
        ReplyCommand viewModelRefreshCommand;
        // The flags are copied and cleared under the lock, so bits raised during this pass are
        // kept for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boxPageState = 0;
        recyclerViewBoolean = 0;
        pageState2StateContent = false;
        pageState2StateEmpty = false;
        pageState2StateError = false;
        pageState2StateLoading = false;
        viewModelLoadmoreCommand = null;
        viewModelRefreshCommand = null;
        SchoolSearchViewModel viewModel = this.mViewModel;
        ReplyCommand viewModelErrorCommand2 = null;
        historyShow = 0;
        isHistoryShow = 0;
        searchContentGet = null;
        viewModelAdapterFieldGet = null;
        viewModelLayoutFieldGet = null;
        viewModelPoolFieldGet = null;
        viewModelIsHistoryShowGet = null;
        ObservableField<String> viewModelSearchContent = null;
        ObservableInt viewModelPageState = null;
        // 255 covers bits 1 to 128. If none is set, nothing is recomputed, and every view update
        // below is skipped as well.
        if ((255L & dirtyFlags) != 0L) {
            // 193 = 128 + 64 + 1: the search text is reread when it changed, when the model was
            // replaced, or on a full invalidation.
            if ((193L & dirtyFlags) != 0L) {
                viewModelSearchContent = viewModel != null ? viewModel.searchContent : null;
                // Re-registering on each pass moves the listener from the old model's field to the
                // current one, or drops it when the model is null.
                updateRegistration(0, viewModelSearchContent);
                if (viewModelSearchContent != null) {
                    searchContentGet = viewModelSearchContent.get();
                }
            }
            // 192 = 128 + 64: the commands are plain fields rather than observables, so only a new
            // model or a full invalidation refreshes them.
            if ((192L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    viewModelErrorCommand2 = viewModel.errorCommand;
                    viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                    viewModelRefreshCommand = viewModel.refreshCommand;
                } else {
                    viewModelErrorCommand2 = null;
                    viewModelLoadmoreCommand = null;
                    viewModelRefreshCommand = null;
                }
            }
            // 214 = 128 + 64 + 16 + 4 + 2. The layout manager, adapter and pool are read together
            // because initializeModel takes all three at once, so a change to any one of them
            // reapplies the whole set.
            if ((214L & dirtyFlags) != 0L) {
                ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;
                ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
                ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;
                if (viewModel != null) {
                    viewModelLayoutField = viewModel.layoutField;
                    viewModelAdapterField = viewModel.adapterField;
                    viewModelPoolField = viewModel.poolField;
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
            // 200 = 128 + 64 + 8, covering the page state group.
            if ((200L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    viewModelPageState = viewModel.pageState;
                }
                updateRegistration(3, viewModelPageState);
                if (viewModelPageState != null) {
                    // With no model or no page state field, boxPageState stays 0, which selects
                    // the empty state.
                    boxPageState = viewModelPageState.get();
                }
                // Example: page state 2 makes only loading true, and the list gets 8 (View.GONE).
                // Only a value of 1 makes the list 0 (View.VISIBLE). A value outside 0 to 3 hides
                // all four views.
                pageState2StateContent = boxPageState == 1;
                pageState2StateEmpty = boxPageState == 0;
                pageState2StateError = boxPageState == 3;
                pageState2StateLoading = boxPageState == 2;
                if ((200L & dirtyFlags) != 0L) {
                    dirtyFlags |= pageState2StateContent ? 512L : 256L;
                }
                recyclerViewBoolean = pageState2StateContent ? 0 : 8;
            }
            // 224 = 128 + 64 + 32, covering the history flag group.
            if ((224L & dirtyFlags) != 0L) {
                ObservableField<Boolean> viewModelIsHistoryShow = null;
                if (viewModel != null) {
                    viewModelIsHistoryShow = viewModel.isHistoryShow;
                }
                updateRegistration(5, viewModelIsHistoryShow);
                if (viewModelIsHistoryShow != null) {
                    viewModelIsHistoryShowGet = viewModelIsHistoryShow.get();
                }
                // A null Boolean unboxes to false, so a missing flag shows the refresh layout and
                // hides the history panel.
                showHistory = ViewDataBinding.safeUnbox(viewModelIsHistoryShowGet);
                if ((224L & dirtyFlags) != 0L) {
                    if (showHistory) {
                        dirtyFlags = dirtyFlags | 2048L | 8192L;
                    } else {
                        dirtyFlags = dirtyFlags | 1024L | 4096L;
                    }
                }
                // The two visibilities are always opposite: true makes the history panel visible
                // (0) and the refresh layout gone (8).
                isHistoryShow = showHistory ? 8 : 0;
                historyShow = showHistory ? 0 : 8;
            }
        }
        if ((224L & dirtyFlags) != 0L) {
            this.history.setVisibility(historyShow);
            this.refreshLayout.setVisibility(isHistoryShow);
        }
        // The empty-state text comes from resources and is loaded only on a full invalidation.
        if ((128L & dirtyFlags) != 0L) {
            this.mboundView41.setContent(this.getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((200L & dirtyFlags) != 0L) {
            this.mboundView41.setVisible(pageState2StateEmpty);
            this.mboundView42.setVisible(pageState2StateError);
            this.mboundView43.setVisible(pageState2StateLoading);
            this.recyclerView.setVisibility(recyclerViewBoolean);
        }
        if ((192L & dirtyFlags) != 0L) {
            // The error view's command and the refresh and load-more commands are rebound whenever
            // the model changes, and become null when the model is null.
            this.mboundView42.setCommand(viewModelErrorCommand2);
            RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, null, null);
        }
        if ((214L & dirtyFlags) != 0L) {
            // All three RecyclerView settings are applied in one call whenever any one of them, or
            // the model, changes.
            RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        if ((dirtyFlags & 193L) != 0L) {
            // Text flows one way here, from the model's field into the edit box; this binding
            // attaches no listener for typed text.
            TextViewBindingAdapter.setText(this.searchContent, searchContentGet);
        }
        // Runs the included bindings' pending work after the setters above have marked them dirty.
        executeBindingsOn(this.mboundView41);
        executeBindingsOn(this.mboundView42);
        executeBindingsOn(this.mboundView43);
    }

    @Nullable
    public SchoolSearchViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setViewModel(@Nullable SchoolSearchViewModel viewmodel) {
        // Slot 6 observes the model object itself. Its individual observables are registered in
        // executeBindings, once bit 64 forces their groups to rerun.
        this.updateRegistration(6, viewmodel);
        this.mViewModel = viewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @NonNull
    public static ActSchoolSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag check ensures the view came from this layout, whose slot indices the constructor
        // relies on. A mismatch throws instead of casting the wrong views.
        if (!"layout/act_school_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActSchoolSearchBinding(component, view);
        }
    }

    @NonNull
    public static ActSchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and unattached, then binds the result.
        return bind(inflater.inflate(R.layout.act_school_search, null, false), component);
    }

    @NonNull
    public static ActSchoolSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActSchoolSearchBinding) DataBindingUtil.inflate(inflater, R.layout.act_school_search, root, attachToRoot, component);
    }
}
