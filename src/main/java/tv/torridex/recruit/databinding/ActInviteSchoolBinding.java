/*
 * Binds the act_invite_school layout to a SchoolInviteViewModel: a list with pull-to-refresh, a
 * location label, a select-all checkbox, several click targets, and three included page-state
 * layouts (empty, error, loading) inside one FrameLayout. The view model and six of its observable
 * fields each own one bit in mDirtyFlags. Listeners registered through updateRegistration set
 * those bits, and requestRebind later runs executeBindings, which reads and clears the flags under
 * the lock, recomputes only the groups whose mask is hit, and writes them into the views. Bit 0x80
 * marks a full refresh, and the included bindings are invalidated, checked, rebound and given the
 * lifecycle owner together with this one.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.school.SchoolInviteViewModel;

public class ActInviteSchoolBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots in all; the three included layouts sit under the view at index 5 (the
        // FrameLayout) and take slots 9, 10 and 11, in the order empty, error, loading.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);

        sIncludes.setIncludes(5,

                new String[]{"pagestate_empty", "pagestate_error", "pagestate_loading"},

                new int[]{9, 10, 11},

                new int[]{R.layout.pagestate_empty, R.layout.pagestate_error, R.layout.pagestate_loading});

        sViewsWithIds = new android.util.SparseIntArray();

        // The title is found only by its id and gets slot 12; it is the only view field whose tag
        // the constructor leaves in place.
        sViewsWithIds.put(R.id.title, 12);

    }

    // views

    @NonNull

    public final android.widget.TextView area;

    @NonNull

    public final android.widget.CheckBox checkbox;

    @NonNull

    public final android.widget.TextView itemSend;

    @NonNull

    private final android.widget.LinearLayout mboundView0;

    @NonNull

    private final android.widget.ImageView mboundView1;

    @NonNull

    private final android.widget.FrameLayout mboundView5;

    /**
     * The three included page-state bindings receive their commands, text and visibility from
     * executeBindings.
     */
    @Nullable

    private final PagestateEmptyBinding mboundView51;

    @Nullable

    private final PagestateErrorBinding mboundView52;

    @Nullable

    private final PagestateLoadingBinding mboundView53;

    @NonNull

    public final android.support.v7.widget.RecyclerView recyclerView;

    @NonNull

    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;

    @NonNull

    public final android.widget.ImageView streamPublish;

    @NonNull

    public final android.widget.TextView title;
    // variables

    @Nullable

    private SchoolInviteViewModel mViewModel;

    /**
     * Bits: 0x1 allCheck, 0x2 layoutField, 0x4 adapterField, 0x8 pageState, 0x10 poolField, 0x20
     * the view model itself, 0x40 locationField, 0x80 full refresh. Starts with all bits set until
     * the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ActInviteSchoolBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root
    ) {
        // Seven observable slots, numbered 0 to 6 as in onFieldChange and the updateRegistration
        // calls.
        super(bindingComponent, root, 7);

        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);

        this.area = (android.widget.TextView) bindings[2];

        // Each mapped view's tag is cleared once the view has been picked out.
        this.area.setTag(null);

        this.checkbox = (android.widget.CheckBox) bindings[7];

        this.checkbox.setTag(null);

        this.itemSend = (android.widget.TextView) bindings[8];

        this.itemSend.setTag(null);

        this.mboundView0 = (android.widget.LinearLayout) bindings[0];

        // With the root tag cleared, a later bind call on this view is rejected by the tag check.
        this.mboundView0.setTag(null);

        this.mboundView1 = (android.widget.ImageView) bindings[1];

        this.mboundView1.setTag(null);

        this.mboundView5 = (android.widget.FrameLayout) bindings[5];

        this.mboundView5.setTag(null);

        this.mboundView51 = (PagestateEmptyBinding) bindings[9];

        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView51);

        this.mboundView52 = (PagestateErrorBinding) bindings[10];

        setContainedBinding(this.mboundView52);

        this.mboundView53 = (PagestateLoadingBinding) bindings[11];

        setContainedBinding(this.mboundView53);

        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];

        this.recyclerView.setTag(null);

        this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[4];

        this.refreshLayout.setTag(null);

        this.streamPublish = (android.widget.ImageView) bindings[3];

        this.streamPublish.setTag(null);

        this.title = (android.widget.TextView) bindings[12];
        setRootTag(root);
        // Runs last because it touches the included bindings, which must already be assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x80 alone is enough, since every group mask in
            // executeBindings contains it.
            mDirtyFlags = 0x80L;
        }

        mboundView51.invalidateAll();

        mboundView52.invalidateAll();

        mboundView53.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding or any included one has work pending; the own flags are checked
     * under the lock, the included ones after it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        if (mboundView51.hasPendingBindings()) {
            return true;
        }

        if (mboundView52.hasPendingBindings()) {
            return true;
        }

        if (mboundView53.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Only the view-model variable id is accepted; any other id changes nothing and returns
        // false.
        if (72 == variableId) {

            setViewModel((SchoolInviteViewModel) variable);

        } else {

            variableSet = false;

        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration; each handler marks its bit
        // only for field id 0 and otherwise reports no change.
        switch (localFieldId) {

            case 0:

                return onChangeViewModelAllCheck((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);

            case 1:

                return onChangeViewModelLayoutField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);

            case 2:

                return onChangeViewModelAdapterField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);

            case 3:

                return onChangeViewModelPageState((android.databinding.ObservableInt) object, fieldId);

            case 4:

                return onChangeViewModelPoolField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);

            case 5:

                return onChangeViewModel((SchoolInviteViewModel) object, fieldId);

            case 6:

                return onChangeViewModelLocationField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            default:

                return false;

        }

    }

    /**
     * Slot 0 sets bit 0x1, which only the checkbox group (mask 0xa1) reads.
     */
    private boolean onChangeViewModelAllCheck(android.databinding.ObservableField<java.lang.Boolean> ViewModelAllCheck, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;

        }

        return false;

    }

    /**
     * Slot 1 sets 0x2, read by the list group (mask 0xb6).
     */
    private boolean onChangeViewModelLayoutField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;

        }

        return false;

    }

    /**
     * Slot 2 sets 0x4, also read by the list group.
     */
    private boolean onChangeViewModelAdapterField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;

        }

        return false;

    }

    /**
     * Slot 3 sets 0x8, read by the page-state group (mask 0xa8).
     */
    private boolean onChangeViewModelPageState(android.databinding.ObservableInt ViewModelPageState, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;

        }

        return false;

    }

    /**
     * Slot 4 sets 0x10, the third bit of the list group.
     */
    private boolean onChangeViewModelPoolField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;

        }

        return false;

    }

    /**
     * Slot 5, registered in setViewModel: bit 0x20 is part of every group mask, so a whole-model
     * change recomputes all model-driven views, but not the empty-state text, which needs 0x80.
     */
    private boolean onChangeViewModel(SchoolInviteViewModel ViewModel, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;

        }

        return false;

    }

    /**
     * Slot 6 sets 0x40, read by the location group (mask 0xe0).
     */
    private boolean onChangeViewModelLocationField(android.databinding.ObservableField<java.lang.String> ViewModelLocationField, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;

        }

        return false;

    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving during the writes below set fresh
        // bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null, false and 0; with no view model they stay that way and are
        // written to the views as such.
        boolean viewModelAllCheckSafeUnbox = false;

        java.lang.Boolean viewModelAllCheckGet = null;

        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutFieldGet = null;

        ReplyCommand viewModelEmptyCommand = null;

        android.support.v7.widget.RecyclerView.Adapter viewModelAdapterFieldGet = null;

        android.support.v7.widget.RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;

        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutField = null;

        int viewModelPageStateGet = 0;

        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> viewModelAdapterField = null;

        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> viewModelPoolField = null;

        SchoolInviteViewModel viewModel = mViewModel;

        android.databinding.ObservableInt viewModelPageState = null;

        ReplyCommand viewModelPublishCommand = null;

        ReplyCommand viewModelLoadmoreCommand = null;

        java.lang.String viewModelLocationFieldGet = null;

        ReplyCommand viewModelErrorCommand = null;

        android.databinding.ObservableField<java.lang.String> viewModelLocationField = null;

        ReplyCommand viewModelAreaCommand = null;

        ReplyCommand viewModelApplyCommand = null;

        android.databinding.ObservableField<java.lang.Boolean> viewModelAllCheck = null;

        ReplyCommand viewModelRefreshCommand = null;

        boolean viewModelPageStateIntIsEmptyInt0 = false;

        ReplyCommand viewModelBackCommand = null;

        boolean viewModelPageStateIntIsError3Int3 = false;

        boolean viewModelPageStateIntIsLoadingInt2 = false;


        // 0xff covers every bit, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Command fields are not observed, so they are reread only on a model change or a full
            // refresh (0xa0 = 0x80 | 0x20).
            if (((dirtyFlags & 0xa0L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.emptyCommand
                    viewModelEmptyCommand = viewModel.emptyCommand;
                    // read viewModel.publishCommand
                    viewModelPublishCommand = viewModel.publishCommand;
                    // read viewModel.loadmoreCommand
                    viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                    // read viewModel.errorCommand
                    viewModelErrorCommand = viewModel.errorCommand;
                    // read viewModel.areaCommand
                    viewModelAreaCommand = viewModel.areaCommand;
                    // read viewModel.applyCommand
                    viewModelApplyCommand = viewModel.applyCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
            }


            // Example: setting allCheck to true fires slot 0, the flags become 0x1, and 0x1 & 0xa1
            // is nonzero, so the value is reread and the checkbox is updated.
            if ((dirtyFlags & 0xa1L) != 0) {


                if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.allCheck
                        viewModelAllCheck = viewModel.allCheck;
                    }
                    // Re-registers slot 0 on the current field, or drops the registration when the
                    // model is null, so a replaced model's field stops triggering rebinds.
                    updateRegistration(0, viewModelAllCheck);


                    // A null field or a null Boolean ends up as false through safeUnbox.
                    if (viewModelAllCheck != null) {
                        // read viewModel.allCheck.get()
                        viewModelAllCheckGet = viewModelAllCheck.get();
                    }

                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.allCheck.get())
                    viewModelAllCheckSafeUnbox = android.databinding.ViewDataBinding.safeUnbox(viewModelAllCheckGet);
                }
            }


            // Layout manager, adapter and pool are read together because initializeModel takes all
            // three: a change to any of bits 0x2, 0x4 or 0x10 falls in 0xb6 and rereads every one
            // of them.
            if ((dirtyFlags & 0xb6L) != 0) {


                if ((dirtyFlags & 0xb6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adapterField
                        viewModelAdapterField = viewModel.adapterField;
                    }
                    // Slot 2 holds adapterField, slot 1 layoutField and slot 4 poolField, matching
                    // onFieldChange.
                    updateRegistration(2, viewModelAdapterField);


                    if (viewModelAdapterField != null) {
                        // read viewModel.adapterField.get()
                        viewModelAdapterFieldGet = viewModelAdapterField.get();
                    }
                }
                if ((dirtyFlags & 0xb6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.layoutField
                        viewModelLayoutField = viewModel.layoutField;
                    }
                    updateRegistration(1, viewModelLayoutField);


                    if (viewModelLayoutField != null) {
                        // read viewModel.layoutField.get()
                        viewModelLayoutFieldGet = viewModelLayoutField.get();
                    }
                }
                if ((dirtyFlags & 0xb6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.poolField
                        viewModelPoolField = viewModel.poolField;
                    }
                    updateRegistration(4, viewModelPoolField);


                    if (viewModelPoolField != null) {
                        // read viewModel.poolField.get()
                        viewModelPoolFieldGet = viewModelPoolField.get();
                    }
                }
            }


            // 0xa8 adds the pageState bit 0x8 to the model and full-refresh bits.
            if ((dirtyFlags & 0xa8L) != 0) {


                if ((dirtyFlags & 0xa8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pageState
                        viewModelPageState = viewModel.pageState;
                    }
                    updateRegistration(3, viewModelPageState);


                    // Example: pageState 3 sets only the error flag, 2 only loading, and 0 only
                    // empty, while any other value hides all three; with no model the value stays
                    // 0, so the empty state shows.
                    if (viewModelPageState != null) {
                        // read viewModel.pageState.get()
                        viewModelPageStateGet = viewModelPageState.get();
                    }


                    // read viewModel.pageState.get() == 0
                    viewModelPageStateIntIsEmptyInt0 = (viewModelPageStateGet) == (0);
                    // read viewModel.pageState.get() == 3
                    viewModelPageStateIntIsError3Int3 = (viewModelPageStateGet) == (3);
                    // read viewModel.pageState.get() == 2
                    viewModelPageStateIntIsLoadingInt2 = (viewModelPageStateGet) == (2);
                }
            }


            // 0xe0 adds the locationField bit 0x40.
            if ((dirtyFlags & 0xe0L) != 0) {


                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.locationField
                        viewModelLocationField = viewModel.locationField;
                    }
                    updateRegistration(6, viewModelLocationField);


                    if (viewModelLocationField != null) {
                        // read viewModel.locationField.get()
                        viewModelLocationFieldGet = viewModelLocationField.get();
                    }
                }
            }
        }
        // Writes use the same masks as the reads, so each view is touched only when its inputs
        // were recomputed.
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.area, viewModelLocationFieldGet);
        }
        // Click commands, the empty and error layouts' commands, and the refresh and load-more
        // handlers are all rebound together; initRefresh gets null for its last two commands.
        if ((dirtyFlags & 0xa0L) != 0) {

            ViewBindings.clickCommand(this.area, viewModelAreaCommand);
            ViewBindings.clickCommand(this.itemSend, viewModelApplyCommand);
            ViewBindings.clickCommand(this.mboundView1, viewModelBackCommand);
            this.mboundView51.setCreateCommand(viewModelEmptyCommand);
            this.mboundView52.setCommand(viewModelErrorCommand);
            tv.torridex.recruit.common.bindings.RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
            ViewBindings.clickCommand(this.streamPublish, viewModelPublishCommand);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, viewModelAllCheckSafeUnbox);
        }
        // The empty layout's text is a fixed string resource, so it is set only on a full refresh.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView51.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.mboundView51.setVisible(viewModelPageStateIntIsEmptyInt0);
            this.mboundView52.setVisible(viewModelPageStateIntIsError3Int3);
            this.mboundView53.setVisible(viewModelPageStateIntIsLoadingInt2);
        }
        if ((dirtyFlags & 0xb6L) != 0) {

            tv.torridex.recruit.common.bindings.RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        // The included bindings run their own pending writes after this pass has set their
        // commands, text and visibility.
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView52);
        executeBindingsOn(mboundView53);
    }

    @NonNull
    public static ActInviteSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActInviteSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActInviteSchoolBinding) DataBindingUtil.inflate(inflater, R.layout.act_invite_school, root, attachToRoot, bindingComponent);

    }

    @NonNull
    public static ActInviteSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActInviteSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {

        // Inflated detached from any parent, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.act_invite_school, null, false), bindingComponent);

    }

    @NonNull
    public static ActInviteSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActInviteSchoolBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        // Only the root of act_invite_school carries this tag before binding; other views and
        // roots that are already bound throw.
        if (!"layout/act_invite_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActInviteSchoolBinding(bindingComponent, view);

    }

    /**
     * Registers the model in slot 5 first so its own change notifications reach onChangeViewModel,
     * then stores it and sets 0x20 so that every model-driven group is recomputed on the next
     * rebind.
     */
    public void setViewModel(@Nullable SchoolInviteViewModel ViewModel) {

        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // The property id sent here matches the one setVariable accepts.
        notifyPropertyChanged(72);
        super.requestRebind();

    }

    @Nullable
    public SchoolInviteViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the three included bindings so they follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);

        mboundView51.setLifecycleOwner(lifecycleOwner);

        mboundView52.setLifecycleOwner(lifecycleOwner);

        mboundView53.setLifecycleOwner(lifecycleOwner);
    }

}
