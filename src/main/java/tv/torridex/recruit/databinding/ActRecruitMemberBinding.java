/*
 * Binds the recruit-member screen to a member view model. The bound parts are a title, a header
 * button whose colour and clickability follow whether there are members, a refreshable list, and
 * three included overlays for the empty, error and loading states. The view model and six of its
 * observable fields each hold a registration slot, and every change ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits, re-reads only the observables
 * those bits touch, and re-registers on the current field objects. It then pushes values to the
 * views and the overlays, which bind last. Instances come from the static inflate and bind
 * methods.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;

public class ActRecruitMemberBinding extends ViewDataBinding {
    /**
     * Ten bound views. The FrameLayout in slot 5 hosts the empty, error and loading layouts, whose
     * bindings land in slots 7, 8 and 9 in that order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(5, new String[] {"pagestate_empty", "pagestate_error", "pagestate_loading"},
            new int[] {7, 8, 9}, new int[] {R.layout.pagestate_empty,
                R.layout.pagestate_error, R.layout.pagestate_loading});
        // No view is found by id alone; every field comes from a binding tag.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateEmptyBinding mboundView51;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateErrorBinding mboundView52;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateLoadingBinding mboundView53;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView tvRight;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Nullable
    private tv.torridex.recruit.ui.activity.mine.RecruitMemberViewModel mViewModel;

    /**
     * Bit map: 0x1 mHasMembers, 0x2 title, 0x4 layoutField, 0x8 adapterField, 0x10 pageState, 0x20
     * poolField, 0x40 the view model, and 0x80 a full refresh. The field starts as all ones, and
     * the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public ActRecruitMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven observed-object slots: local ids 0 to 5 for the view model's fields and 6 for the
        // view model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 7);
        java.lang.Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Each overlay binding is registered as a child, so the invalidate, pending-check and
        // lifecycle methods below must handle all three.
        this.mboundView51 = (tv.torridex.recruit.databinding.PagestateEmptyBinding) bindings[7];
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (tv.torridex.recruit.databinding.PagestateErrorBinding) bindings[8];
        setContainedBinding(this.mboundView52);
        this.mboundView53 = (tv.torridex.recruit.databinding.PagestateLoadingBinding) bindings[9];
        setContainedBinding(this.mboundView53);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);
        this.tvRight = (android.widget.TextView) bindings[3];
        this.tvRight.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so this one bit forces every
                // view to be rewritten.
                mDirtyFlags = 0x80L;
        }
        // The overlays are invalidated too, so their own parts rebind in the same pass.
        mboundView51.invalidateAll();
        mboundView52.invalidateAll();
        mboundView53.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three overlays also counts as pending here.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 72 is accepted. An object that is not a RecruitMemberViewModel fails the cast,
        // and any other id returns false.
        if (72 == variableId) {
            setViewModel((tv.torridex.recruit.ui.activity.mine.RecruitMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tv.torridex.recruit.ui.activity.mine.RecruitMemberViewModel ViewModel) {
        // Slot 6 tracks the view model object itself. Slots 0 to 5 are moved onto its fields
        // later, inside executeBindings.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.ui.activity.mine.RecruitMemberViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to all three overlays so they observe with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView52.setLifecycleOwner(lifecycleOwner);
        mboundView53.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to the object registered under it, and the cast matches the type used
        // at registration. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMHasMembers((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLayoutField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 3 :
                return onChangeViewModelAdapterField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);
            case 4 :
                return onChangeViewModelPageState((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelPoolField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);
            case 6 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.mine.RecruitMemberViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMHasMembers(android.databinding.ObservableField<java.lang.Boolean> ViewModelMHasMembers, int fieldId) {
        // Field id 0 is the notification an ObservableField sends when its value is set. Any other
        // id is ignored. The five field handlers below follow the same rule, each with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageState(android.databinding.ObservableInt ViewModelPageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.mine.RecruitMemberViewModel ViewModel, int fieldId) {
        // For the view model, only a whole-object notification marks 0x40. A change reported for
        // one named property is not picked up here.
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
        synchronized(this) {
            // Flags are read and cleared under the lock, so changes that arrive while binding set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null, false or 0. These are the values the views receive when the
        // view model or one of its fields is missing.
        boolean viewModelMHasMembersGet = false;
        tv.torridex.recruit.ui.activity.mine.RecruitMemberViewModel viewModel = mViewModel;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelMHasMembers = null;
        android.support.v7.widget.RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelLoadmoreCommand = null;
        boolean viewModelPageStateFail = false;
        tv.torridex.recruit.common.command.ReplyCommand viewModelRefreshCommand = null;
        android.databinding.ObservableInt viewModelPageState = null;
        int viewModelPageStateGet = 0;
        boolean viewModelPageStateLoading = false;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutField = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelPushCommand = null;
        android.support.v7.widget.RecyclerView.Adapter viewModelAdapterFieldGet = null;
        boolean viewModelPageStateEmpty = false;
        int tvRightTextColor = 0;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> viewModelAdapterField = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> viewModelPoolField = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelErrorCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand noCommand = null;

        // 0xff covers all eight change bits. When none is set, nothing is read here, and every
        // later mask also fails, so no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 means the members field, the view model or a full refresh changed.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        viewModelMHasMembers = viewModel.mHasMembers;
                    }
                    // Re-registering here moves slot 0 onto the current view model's field. With a
                    // null view model it registers null and stops observing the old field.
                    updateRegistration(0, viewModelMHasMembers);

                    // A null field and a null value both unbox to false. For example, mHasMembers
                    // holding null gives false, so the button gets cl_subtitle and is not
                    // clickable.
                    viewModelMHasMembersGet = safeUnbox(viewModelMHasMembers != null ? viewModelMHasMembers.get() : null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelMHasMembersGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // right button is highlighted only while there are members
                    tvRightTextColor = viewModelMHasMembersGet ? getColorFromResource(this.tvRight, R.color.cl_ffffff) : getColorFromResource(this.tvRight, R.color.cl_subtitle);
            }
            // 0xc2 means the title, the view model or a full refresh changed. A missing field
            // leaves the title text null.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // Commands are plain fields, not observables, so they are read again only when the
            // view model changes or on a full refresh.
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (viewModel != null) {
                        viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                        viewModelErrorCommand = viewModel.errorCommand;
                        viewModelPushCommand = viewModel.pushCommand;
                        viewModelRefreshCommand = viewModel.refreshCommand;
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }
            // 0xec joins the layout, adapter and pool bits with the view model and full-refresh
            // bits, because all three go to the list in one call. Example: only the adapter
            // changes; 0x08 & 0xec is non-zero, so the layout and pool are read and passed again
            // as well.
            if ((dirtyFlags & 0xecL) != 0) {

                    if (viewModel != null) {
                        viewModelLayoutField = viewModel.layoutField;
                        viewModelAdapterField = viewModel.adapterField;
                        viewModelPoolField = viewModel.poolField;
                    }
                    updateRegistration(2, viewModelLayoutField);
                    updateRegistration(3, viewModelAdapterField);
                    updateRegistration(5, viewModelPoolField);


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
            // 0xd0 means the page state, the view model or a full refresh changed.
            if ((dirtyFlags & 0xd0L) != 0) {
                if(viewModel != null) {
                    viewModelPageState = viewModel.pageState;
                }
                updateRegistration(4, viewModelPageState);


                if (viewModelPageState != null) {
                    viewModelPageStateGet = viewModelPageState.get();
                }

                    // State 0 selects the empty overlay, 2 the loading overlay and 3 the error
                    // overlay; any other value, such as 1, selects none. A missing view model or
                    // page state reads as 0, so the empty overlay shows.
                    viewModelPageStateEmpty = (viewModelPageStateGet) == (0);
                    viewModelPageStateFail = (viewModelPageStateGet) == (3);
                    viewModelPageStateLoading = (viewModelPageStateGet) == (2);
            }
        }
        // Binds the back and push click commands, the error overlay's command, and the refresh and
        // load-more commands. The last two refresh-layout arguments receive null.
        if ((dirtyFlags & 0xc0L) != 0) {

            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            this.mboundView52.setCommand(viewModelErrorCommand);
            tv.torridex.recruit.common.bindings.RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, noCommand, noCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.tvRight, viewModelPushCommand);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The empty-state text is a fixed string resource, so it is set only on a full
            // refresh.
            this.mboundView51.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // All three visibilities are set together, so a state change also hides whichever
            // overlay was shown before.
            this.mboundView51.setVisible(viewModelPageStateEmpty);
            this.mboundView52.setVisible(viewModelPageStateFail);
            this.mboundView53.setVisible(viewModelPageStateLoading);
        }
        if ((dirtyFlags & 0xecL) != 0) {

            // The list receives its layout manager, pool and adapter in one call. Any of them is
            // null when the view model or its field is missing.
            tv.torridex.recruit.common.bindings.RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // This runs after the click command was bound above, so the final clickable state
            // follows mHasMembers; with no members the push button stays inactive.
            this.tvRight.setTextColor(tvRightTextColor);
            this.tvRight.setClickable(viewModelMHasMembersGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
        // The overlays bind after they have received their new visibility, text and command.
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView52);
        executeBindingsOn(mboundView53);
    }

    @NonNull
    public static ActRecruitMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecruitMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActRecruitMemberBinding)DataBindingUtil.<ActRecruitMemberBinding>inflate(inflater, R.layout.act_recruit_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActRecruitMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecruitMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The overloads without a parent inflate directly, then pass through bind's tag check.
        return bind(inflater.inflate(R.layout.act_recruit_member, null, false), bindingComponent);
    }
    @NonNull
    public static ActRecruitMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActRecruitMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag shows it was not inflated from act_recruit_member. The
        // exception message shows the tag that was found.
        if (!"layout/act_recruit_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActRecruitMemberBinding(bindingComponent, view);
    }
}
