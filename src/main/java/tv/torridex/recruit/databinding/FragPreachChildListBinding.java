/*
 * Binds a pull-to-refresh list layout to a PreachChildListViewModel. The RecyclerView gets its
 * layout manager, adapter and view pool from three observable fields, and the
 * TwinklingRefreshLayout gets the model's refresh and load-more commands. Field changes reach
 * onFieldChange, which ORs one bit per source into mDirtyFlags under a lock and asks for a rebind.
 * executeBindings takes and clears the bits, then re-runs only the setup calls those bits affect.
 * The constructor's invalidateAll ensures both setup calls run on the first pass.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.preach.PreachChildListViewModel;

public class FragPreachChildListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    /**
     * Bits 0x1 layout, 0x2 adapter, 0x4 pool, 0x8 view model and 0x10 full invalidation, guarded
     * by synchronized(this). The -1 start value is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private PreachChildListViewModel mViewModel;

    public FragPreachChildListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 matches the registration slots 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4);
        // Three views are mapped: index 0 root, 1 refreshLayout, 2 recyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView)bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout)bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets 0x10, which falls inside both masks 0x18 and 0x1f, so the first pass configures the
        // list and the refresh layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false without changing anything.
        if (72 == variableId) {
            setViewModel((PreachChildListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PreachChildListViewModel ViewModel) {
        // Slot 3 watches the model object itself; a new model or null moves or removes that
        // listener.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside both 0x18 and 0x1f, so swapping models re-runs both setup calls.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public PreachChildListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1<<n; for example, slot 2 (poolField) sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLayoutField((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onChangeViewModelAdapterField((ObservableField<RecyclerView.Adapter>) object, fieldId);
            case 2 :
                return onChangeViewModelPoolField((ObservableField<RecyclerView.RecycledViewPool>) object, fieldId);
            case 3 :
                return onChangeViewModel((PreachChildListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        // Only field id 0, the whole-object notification from ObservableField.set, marks a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PreachChildListViewModel ViewModel, int fieldId) {
        // Notifications for single properties of the model return false and schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so changes made during binding are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PreachChildListViewModel viewModel = mViewModel;
        // viewModel.loadmoreCommand
        ReplyCommand viewModelLoadmoreCommand = null;
        // viewModel.layoutField
        ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;
        // viewModel.adapterField.get()
        RecyclerView.Adapter viewModelAdapterFieldGet = null;
        // viewModel.layoutField.get()
        RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        // viewModel.adapterField
        ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
        // viewModel.refreshCommand
        ReplyCommand viewModelRefreshCommand = null;
        // viewModel.poolField
        ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;
        // viewModel.poolField.get()
        RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;

        // 0x18 means a new model or a full invalidation; the two commands are plain fields, so no
        // other change refreshes them.
        if ((dirtyFlags & 0x18L) != 0) {




                viewModelJavaLangObjectNull = (viewModel) != (null);


            if (viewModelJavaLangObjectNull) {




                    // read viewModel.loadmoreCommand
                    viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
            }
        }
        // 0x1f covers every bit. For example, setting only adapterField gives 0x2, which passes
        // here but not 0x18, so initializeModel runs again and initRefresh is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.layoutField
                    viewModelLayoutField = viewModel.layoutField;
                    // read viewModel.adapterField
                    viewModelAdapterField = viewModel.adapterField;
                    // read viewModel.poolField
                    viewModelPoolField = viewModel.poolField;
                }
                // Registers slots 0 to 2 on the current fields, or clears them when the model is
                // null, so later set() calls reach onFieldChange.
                updateRegistration(0, viewModelLayoutField);
                updateRegistration(1, viewModelAdapterField);
                updateRegistration(2, viewModelPoolField);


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
        // batch finished
        if ((dirtyFlags & 0x1fL) != 0) {

            // All three values are read fresh each time; any of them is null when its field or the
            // model is null.
            RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Only the refresh and load-more commands are supplied; the last two command arguments
            // are always null here.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
        }
    }

    @NonNull
    public static FragPreachChildListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragPreachChildListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragPreachChildListBinding)DataBindingUtil.<FragPreachChildListBinding>inflate(inflater, R.layout.frag_preach_child_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragPreachChildListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragPreachChildListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then checks and binds its root.
        return bind(inflater.inflate(R.layout.frag_preach_child_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragPreachChildListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragPreachChildListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, including the tag found, unless the view is tagged as this
        // layout's root.
        if (!"layout/frag_preach_child_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragPreachChildListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.layoutField
        flag 1 (0x2L): viewModel.adapterField
        flag 2 (0x4L): viewModel.poolField
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
