/*
 * Connects the frag_add_view_list layout to an AddViewListViewModel. setViewModel stores the model
 * and marks it dirty, and observable fields on the model report changes through onFieldChange.
 * Each change sets one bit in mDirtyFlags, and executeBindings re-reads only the values tied to
 * the bits it finds; the flag mapping at the end of the class names each bit. Bit 0x80 is set by
 * invalidateAll and forces every block. The page-state container holds three included bindings
 * (empty, error, loading) that share this binding's invalidation, pending check, lifecycle owner
 * and execution pass.
 */
package tv.torridex.recruit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragAddViewListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Root view in slot 0; it is private, so only this class sets its foreground.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Included empty-state binding from slot 5; executeBindings gives it the empty text, the
     * create command and its visibility.
     */
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateEmptyBinding mPagestateEmpty;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateErrorBinding mPagestateError;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateLoadingBinding mPagestateLoading;
    /**
     * Current view model; when it is null, every bound value keeps its default.
     */
    @Nullable
    private tv.torridex.recruit.ui.fragment.preach.AddViewListViewModel mViewModel;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x80.
     */
    private long mDirtyFlags = -1L;
    static {
        // Eight slots in total; setIncludes attaches the three page-state layouts inside view slot
        // 2 to slots 5, 6 and 7, in the order of the name array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2,
            new String[] {"pagestate_empty", "pagestate_error", "pagestate_loading"},
            new int[] {5, 6, 7},
            new int[] {tv.torridex.recruit.R.layout.pagestate_empty,
                    tv.torridex.recruit.R.layout.pagestate_error,
                    tv.torridex.recruit.R.layout.pagestate_loading});
        // With no id table, mapBindings fills slots 1 to 4 without an id lookup.
        sViewsWithIds = null;
    }

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final tv.torridex.recruit.ui.widget.state.StateButton submit;
    /**
     * Slot 2, the container that holds the three included page-state layouts.
     */
    @NonNull
    private final android.widget.FrameLayout flPageState;

    public FragAddViewListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observed local fields; ids 0 to 6 are the ones used by
        // updateRegistration and onFieldChange below.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flPageState = (android.widget.FrameLayout) bindings[2];
        this.flPageState.setTag(null);
        this.mPagestateEmpty = (tv.torridex.recruit.databinding.PagestateEmptyBinding) bindings[5];
        // Registers each included binding as a child of this one.
        setContainedBinding(this.mPagestateEmpty);
        this.mPagestateError = (tv.torridex.recruit.databinding.PagestateErrorBinding) bindings[6];
        setContainedBinding(this.mPagestateError);
        this.mPagestateLoading = (tv.torridex.recruit.databinding.PagestateLoadingBinding) bindings[7];
        setContainedBinding(this.mPagestateLoading);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.submit = (tv.torridex.recruit.ui.widget.state.StateButton) bindings[4];
        this.submit.setTag(null);
        // Tags the root with this binding; invalidateAll then marks a full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x80 is enough for a full rebind, because every block in
            // executeBindings tests a mask that contains 0x80: 0xc0, 0xc1, 0xd6, 0xc8, 0xe0 and
            // 0x80 itself.
            mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        mPagestateEmpty.invalidateAll();
        mPagestateError.invalidateAll();
        mPagestateLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no dirty bit set here, pending work in any included layout makes this binding
        // pending.
        if (mPagestateEmpty.hasPendingBindings()) {
            return true;
        }
        if (mPagestateError.hasPendingBindings()) {
            return true;
        }
        if (mPagestateLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 72 is the same id that setViewModel passes to notifyPropertyChanged; any other id
            // falls to the default branch and returns false.
            case 72 :
                setViewModel((tv.torridex.recruit.ui.fragment.preach.AddViewListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable tv.torridex.recruit.ui.fragment.preach.AddViewListViewModel ViewModel) {
        // Local id 6 routes changes reported by the model itself to onChangeViewModel; calling
        // this again with another model moves that registration to the new object.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 falls inside every mask except the bare 0x80 check, so all model-derived
            // values are re-read, but the empty-page text is not reset.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that its model property changed, then asks for a
        // rebind of its own views.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.ui.fragment.preach.AddViewListViewModel getViewModel() {
        return mViewModel;
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to each included binding so that all of them observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mPagestateEmpty.setLifecycleOwner(lifecycleOwner);
        mPagestateError.setLifecycleOwner(lifecycleOwner);
        mPagestateLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 foregroundColor, 1 layoutField, 2
        // adapterField, 3 pageState, 4 poolField, 5 enable, 6 the model. The return value says
        // whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelForegroundColor((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelLayoutField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 2 :
                return onChangeViewModelAdapterField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);
            case 3 :
                return onChangeViewModelPageState((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelPoolField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);
            case 5 :
                return onChangeViewModelEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((tv.torridex.recruit.ui.fragment.preach.AddViewListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelForegroundColor(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelForegroundColor, int fieldId) {
        // Only field id 0 is handled; it sets bit 0x1, which selects the foreground block. Any
        // other field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        // Bit 0x2 shares the recycler block (mask 0xd6) with the adapter and pool bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageState(android.databinding.ObservableInt ViewModelPageState, int fieldId) {
        // Bit 0x8 reruns only the page-state read and the three visibility setters.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnable(android.databinding.ObservableBoolean ViewModelEnable, int fieldId) {
        // Bit 0x20 reruns the enable block, which shows or removes the submit button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.fragment.preach.AddViewListViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the whole model dirty (0x40); a change reported for any other
        // property id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means changes that arrive during this pass
        // set bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model or an observable is null: false, 0 or null.
        boolean viewModelEnableBoolean = false;
        android.databinding.ObservableBoolean viewModelEnable = null;
        tv.torridex.recruit.ui.fragment.preach.AddViewListViewModel viewModel = mViewModel;
        int viewModelPageStateGet = 0;
        tv.torridex.recruit.common.command.ReplyCommand viewModelEmptyCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelRefreshCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelDoneCommand = null;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        android.support.v7.widget.RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        android.support.v7.widget.RecyclerView.Adapter viewModelAdapterFieldGet = null;
        boolean viewModelPageStateViewVisibleEmpty = false;
        android.databinding.ObservableInt viewModelPageState = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelLoadmoreCommand = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelForegroundColor = null;
        boolean viewModelPageStateViewVisibleError = false;
        android.graphics.drawable.Drawable viewModelForegroundColorGet = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelErrorCommand = null;
        boolean viewModelPageStateViewVisibleLoading = false;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutField1 = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> viewModelAdapterField1 = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> viewModelPoolField1 = null;

        // The 0xc0 mask combines the model bit (0x40) and the invalidate bit (0x80). For example,
        // setViewModel sets 0x40, so 0x40 & 0xc0 is non-zero and all five commands are re-read; a
        // pageState change alone sets 0x8, which fails this mask, so the commands stay as they
        // are.
        if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyCommand
                    viewModelEmptyCommand = viewModel.emptyCommand;
                    // read viewModel.loadmoreCommand
                    viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                    // read viewModel.doneCommand
                    viewModelDoneCommand = viewModel.doneCommand;
                    // read viewModel.errorCommand
                    viewModelErrorCommand = viewModel.errorCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {



                if (viewModel != null) {
                    // read viewModel.foregroundColor
                    viewModelForegroundColor = viewModel.foregroundColor;
                }
                // Registration runs even when the field is null, so the listener on id 0 follows
                // whichever foregroundColor field the current model holds.
                updateRegistration(0, viewModelForegroundColor);


                if (viewModelForegroundColor != null) {
                    // read viewModel.foregroundColor.get()
                    viewModelForegroundColorGet = viewModelForegroundColor.get();
                }
        }
        // 0xd6 is 0x80 | 0x40 | 0x10 | 0x4 | 0x2, so a change in any of layoutField, adapterField
        // or poolField re-reads all three, because initializeModel below takes them together.
        if ((dirtyFlags & 0xd6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.layoutField
                    viewModelLayoutField1 = viewModel.layoutField;
                    // read viewModel.adapterField
                    viewModelAdapterField1 = viewModel.adapterField;
                    // read viewModel.poolField
                    viewModelPoolField1 = viewModel.poolField;
                }
                // Ids 1, 2 and 4 match the cases in onFieldChange for these three fields.
                updateRegistration(1, viewModelLayoutField1);
                updateRegistration(2, viewModelAdapterField1);
                updateRegistration(4, viewModelPoolField1);


                if (viewModelLayoutField1 != null) {
                    // read viewModel.layoutField.get()
                    viewModelLayoutFieldGet = viewModelLayoutField1.get();
                }
                if (viewModelAdapterField1 != null) {
                    // read viewModel.adapterField.get()
                    viewModelAdapterFieldGet = viewModelAdapterField1.get();
                }
                if (viewModelPoolField1 != null) {
                    // read viewModel.poolField.get()
                    viewModelPoolFieldGet = viewModelPoolField1.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.pageState;
                }
                updateRegistration(3, viewModelPageState);


                // A null model or a null pageState leaves the state at 0, which by the rule below
                // shows the empty page and hides the error and loading pages.
                if (viewModelPageState != null) {
                    // read viewModel.pageState.get()
                    viewModelPageStateGet = viewModelPageState.get();
                }

                // page state 0 shows the empty page, 3 the error page, 2 the loading page
                viewModelPageStateViewVisibleEmpty = viewModelPageStateGet == 0;
                viewModelPageStateViewVisibleError = viewModelPageStateGet == 3;
                viewModelPageStateViewVisibleLoading = viewModelPageStateGet == 2;
        }
        // 0xe0 adds the enable bit 0x20 to the model and invalidate bits.
        if ((dirtyFlags & 0xe0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.enable
                    viewModelEnable = viewModel.enable;
                }
                updateRegistration(5, viewModelEnable);


                if (viewModelEnable != null) {
                    // read viewModel.enable.get()
                    viewModelEnableBoolean = viewModelEnable.get();
                }
            if((dirtyFlags & 0xe0L) != 0) {
                if(viewModelEnableBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // LinearLayout gets setForeground only from API 23, so on older builds the foreground is
        // skipped even when its bit is set.
        if ((dirtyFlags & 0xc1L) != 0 && getBuildSdkInt() >= 23) {
            this.rootLayout.setForeground(viewModelForegroundColorGet);
        }
        // Only invalidateAll sets 0x80, so the empty-page text is loaded from resources on a full
        // rebind and not on model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mPagestateEmpty.setContent(getRoot().getResources().getString(tv.torridex.recruit.R.string.str_pagestate_empty));
        }
        // With a null model, every target here receives a null command.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mPagestateEmpty.setCreateCommand(viewModelEmptyCommand);
            this.mPagestateError.setCommand(viewModelErrorCommand);
            // initRefresh receives the refresh and load-more commands; its last two command
            // arguments are passed as null.
            tv.torridex.recruit.common.command.ReplyCommand noCommand = null;
            tv.torridex.recruit.common.bindings.RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, noCommand, noCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.submit, viewModelDoneCommand);
        }
        // States 0, 2 and 3 each show exactly one page; any other value hides all three.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.mPagestateEmpty.setVisible(viewModelPageStateViewVisibleEmpty);
            this.mPagestateError.setVisible(viewModelPageStateViewVisibleError);
            this.mPagestateLoading.setVisible(viewModelPageStateViewVisibleLoading);
        }
        if ((dirtyFlags & 0xd6L) != 0) {
            // Called with all three current values whenever any of them changed; each one is null
            // if the model or its field is null.
            tv.torridex.recruit.common.bindings.RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // When enable is false or absent, submit is set to GONE, which removes it from the
            // layout rather than just hiding it.
            this.submit.setVisibility(((viewModelEnableBoolean) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // Runs the included bindings' pending work in this same pass, after the values above were
        // handed to them.
        executeBindingsOn(mPagestateEmpty);
        executeBindingsOn(mPagestateError);
        executeBindingsOn(mPagestateLoading);
    }
    @NonNull
    public static FragAddViewListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragAddViewListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Parent-aware inflation through DataBindingUtil, which builds this binding for the
        // frag_add_view_list layout.
        return android.databinding.DataBindingUtil.<FragAddViewListBinding>inflate(inflater, tv.torridex.recruit.R.layout.frag_add_view_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragAddViewListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragAddViewListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then calls bind, so the root tag is checked before
        // construction.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.frag_add_view_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragAddViewListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragAddViewListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag, or one from another layout, throws a RuntimeException before any slot is
        // cast.
        if (!"layout/frag_add_view_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragAddViewListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.foregroundColor
        flag 1 (0x2L): viewModel.layoutField
        flag 2 (0x4L): viewModel.adapterField
        flag 3 (0x8L): viewModel.pageState
        flag 4 (0x10L): viewModel.poolField
        flag 5 (0x20L): viewModel.enable
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.enable.get() is false
        flag 9 (0x200L): viewModel.enable.get() is true
    flag mapping end*/
}
