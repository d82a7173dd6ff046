/*
 * Connects the organisation-member screen layout to an OrgMemberViewModel, pushing the view
 * model's title, commands and list parts into the back button, refresh layout, recycler view and
 * title text. The static inflate and bind methods build an instance. The constructor captures the
 * five views and marks everything dirty, and executeBindings later applies view-model values to
 * the views. Change tracking runs through mDirtyFlags: setViewModel and the onChange handlers OR
 * bits into it under the instance lock, and executeBindings takes and clears them, then re-reads
 * and re-applies only the groups whose masks match. The slot numbers given to updateRegistration
 * must agree with the cases in onFieldChange and with the bit each handler sets.
 */
package tv.torridex.recruit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.mine.OrgMemberViewModel;

public class ActOrgMemberBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.tubb.smrv.SwipeMenuRecyclerView recyclerView;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Nullable
    private OrgMemberViewModel mViewModel;
    /**
     * Starts at -1, which sets every bit, so hasPendingBindings reports work before the first
     * pass. Bits 0x1 to 0x8 stand for title, layoutField, adapterField and poolField, 0x10 for the
     * view model itself, and 0x20 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActOrgMemberBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots this binding can register, matching the ids 0 to
        // 4 used with updateRegistration.
        super(bindingComponent, root, 5);
        // Returns the layout's bound views in an array indexed by binding index; here it has 5
        // entries, with no included layouts and no views tracked only by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.ImageView) bindings[1];
        // Each captured view's marker tag is cleared once the view is held in its field.
        this.btnBack.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (com.tubb.smrv.SwipeMenuRecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[3];
        this.refreshLayout.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The first pass must fill every view; 0x20 is part of each mask used in executeBindings
        // (0x31, 0x30, 0x3e), so every group runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone already selects every group.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 is the only variable id accepted here; any other id leaves the binding unchanged and
        // returns false.
        if (72 == variableId) {
            setViewModel((OrgMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OrgMemberViewModel ViewModel) {
        // Puts the new view model in slot 4, replacing any earlier one there, so its own change
        // notifications reach onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Every mask includes 0x10, so swapping the view model re-reads title, commands and
            // all three list fields on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public OrgMemberViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable was registered under. Each case casts it back to
        // its type and sets that slot's bit. Returning true reports that a rebind is needed;
        // unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelLayoutField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 2:
                return onChangeViewModelAdapterField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);
            case 3:
                return onChangeViewModelPoolField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);
            case 4:
                return onChangeViewModel((OrgMemberViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a notification with field id 0, which covers the whole observable, marks the title
        // dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLayoutField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAdapterField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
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

    /**
     * Only a field-id-0 notification from the view model sets 0x10. Notifications for individual
     * properties of the view model do not trigger a rebind here.
     */
    private boolean onChangeViewModel(OrgMemberViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        OrgMemberViewModel viewModel = mViewModel;
        android.support.v7.widget.RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        ReplyCommand viewModelRefreshCommand = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutField = null;
        ReplyCommand viewModelLoadmoreCommand = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> viewModelPoolField = null;
        ReplyCommand viewModelBackCommand = null;
        android.support.v7.widget.RecyclerView.Adapter viewModelAdapterFieldGet = null;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> viewModelAdapterField = null;

        // Example: if only the title changed, the flags are 0x1. Then 0x1 & 0x31 is non-zero, so
        // this block runs, while 0x1 & 0x30 and 0x1 & 0x3e are both zero, so the command and list
        // blocks are skipped.
        if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
                // read ViewModel.title
                viewModelTitle = viewModel.title;
            }
            // Runs even when viewModelTitle is null, which clears slot 0 once the view model or
            // its title is gone.
            updateRegistration(0, viewModelTitle);


            if (viewModelTitle != null) {
                // read ViewModel.title.get()
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        // The commands are read as plain fields, not observables, so they are re-read only when
        // the view model changes or on a full refresh.
        if ((dirtyFlags & 0x30L) != 0) {

            if (viewModel != null) {
                // read ViewModel.loadmoreCommand
                viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                // read ViewModel.refreshCommand
                viewModelRefreshCommand = viewModel.refreshCommand;
                // read ViewModel.backCommand
                viewModelBackCommand = viewModel.backCommand;
            }
        }
        // 0x3e covers layoutField, adapterField, poolField, the view model and a full refresh. A
        // change to any one of the three fields re-reads all three, because initializeModel takes
        // them together.
        if ((dirtyFlags & 0x3eL) != 0) {

            if (viewModel != null) {
                // read ViewModel.layoutField
                viewModelLayoutField = viewModel.layoutField;
                // read ViewModel.adapterField
                viewModelAdapterField = viewModel.adapterField;
                // read ViewModel.poolField
                viewModelPoolField = viewModel.poolField;
            }
            updateRegistration(1, viewModelLayoutField);
            updateRegistration(2, viewModelAdapterField);
            updateRegistration(3, viewModelPoolField);


            if (viewModelLayoutField != null) {
                // read ViewModel.layoutField.get()
                viewModelLayoutFieldGet = viewModelLayoutField.get();
            }
            if (viewModelAdapterField != null) {
                // read ViewModel.adapterField.get()
                viewModelAdapterFieldGet = viewModelAdapterField.get();
            }
            if (viewModelPoolField != null) {
                // read ViewModel.poolField.get()
                viewModelPoolFieldGet = viewModelPoolField.get();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With no view model, null commands are passed in.
            ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            // Passes the refresh and load-more commands in order; the last two command arguments
            // are always null here.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x3eL) != 0) {

            // Any of the three values is null when the view model or that field is missing.
            RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The title is set to null when there is no view model, no title field, or the field
            // holds null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
    }

    @NonNull
    public static ActOrgMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActOrgMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.act_org_member through DataBindingUtil and optionally attaches it to
        // root.
        return (ActOrgMemberBinding) android.databinding.DataBindingUtil.<ActOrgMemberBinding>inflate(inflater, R.layout.act_org_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActOrgMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActOrgMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the layout tag.
        return bind(inflater.inflate(R.layout.act_org_member, null, false), bindingComponent);
    }

    @NonNull
    public static ActOrgMemberBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActOrgMemberBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any root that does not carry this layout's tag, so a view from another layout
        // cannot be bound and then read with the wrong view indices.
        if (!"layout/act_org_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOrgMemberBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.title
        flag 1 (0x2L): ViewModel.layoutField
        flag 2 (0x4L): ViewModel.adapterField
        flag 3 (0x8L): ViewModel.poolField
        flag 4 (0x10L): ViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
