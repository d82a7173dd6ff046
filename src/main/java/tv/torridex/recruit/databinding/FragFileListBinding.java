/*
 * Connects the frag_file_list layout to a FileListViewModel. It fills two TextViews from
 * observable strings, shows or hides the list and an included empty-page binding from pageState,
 * sets up the RecyclerView, and wires click, refresh and toggle commands. Setting the view model,
 * or any change to the observed model or its fields, ORs one bit into mDirtyFlags: 0x1
 * netAddrField, 0x2 netStatusField, 0x4 layoutField, 0x8 adapterField, 0x10 pageState, 0x20
 * poolField, 0x40 the view model, and 0x80 from invalidateAll. executeBindings swaps the flags out
 * and re-reads only the groups whose mask overlaps them. It re-registers listeners under the same
 * local ids, pushes the results to the views, and finally runs the included binding.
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
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zcw.togglebutton.ToggleButton;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.bindings.ToggleButtonBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.ui.fragment.filelist.FileListViewModel;

public class FragFileListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final PercentFrameLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView6;
    /**
     * Binding of the included pagestate_empty layout, which sits inside mboundView6. Invalidation,
     * pending state and lifecycle owner are all forwarded to it.
     */
    @Nullable
    private final PagestateEmptyBinding mboundView61;
    @Nullable
    private FileListViewModel mViewModel;

    @NonNull
    public final RelativeLayout content;
    @NonNull
    public final TextView photoList;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout top;
    @NonNull
    public final TextView wifitransAddr;
    @NonNull
    public final TextView wifitransStatus;
    @NonNull
    public final ToggleButton wifitransToggle;

    /**
     * -1 sets every bit, so every group below counts as dirty until the first pass clears the
     * flags.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are 11 slots: 0 to 8 are reached by tag or include, and 9 and 10 by id through
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Declares that the view in slot 6 includes pagestate_empty, and that its binding is
        // stored in slot 8.
        sIncludes.setIncludes(6, new String[]{"pagestate_empty"}, new int[]{8}, new int[]{R.layout.pagestate_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.top, 10);
    }

    public FragFileListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of local observable ids (0 to 6) used by updateRegistration and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 7);

        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.content = (android.widget.RelativeLayout) bindings[9];
        this.mboundView0 = (PercentFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (PagestateEmptyBinding) bindings[8];
        // Links the included binding to this one as a child binding.
        setContainedBinding(this.mboundView61);
        this.photoList = (android.widget.TextView) bindings[4];
        this.photoList.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[5];
        this.refreshLayout.setTag(null);
        this.top = (android.widget.RelativeLayout) bindings[10];
        this.wifitransAddr = (android.widget.TextView) bindings[2];
        this.wifitransAddr.setTag(null);
        this.wifitransStatus = (android.widget.TextView) bindings[1];
        this.wifitransStatus.setTag(null);
        this.wifitransToggle = (com.zcw.togglebutton.ToggleButton) bindings[3];
        this.wifitransToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is set, but every group mask below (0xc1, 0xc0, 0xc2, 0xec, 0xd0) contains
            // 0x80. The next pass therefore re-reads everything and also sets the empty-page text.
            mDirtyFlags = 0x80L;
        }
        this.mboundView61.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending for this one.
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 is the id of the viewModel variable
        if (72 == variableId) {
            setViewModel((FileListViewModel) variable);
        }
        else {
            // Any other id is rejected and nothing is stored.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FileListViewModel ViewModel) {
        // Points local id 6 at the new model, so a whole-object change notification from it
        // reaches onChangeViewModel.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 appears in every group mask, so a new model causes all of its fields and
            // commands to be re-read on the next pass.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that its viewModel property (id 72) changed.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public FileListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding runs under the same lifecycle owner.
        mboundView61.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Each slot maps to
        // exactly one dirty bit, and unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetAddrField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNetStatusField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLayoutField((ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 3 :
                return onChangeViewModelAdapterField((ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);
            case 4 :
                return onChangeViewModelPageState((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelPoolField((ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);
            case 6 :
                return onChangeViewModel((FileListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetAddrField(ObservableField<String> ViewModelNetAddrField, int fieldId) {
        // ObservableField and ObservableInt report set() with fieldId 0. Any other id returns
        // false, which tells the base class that no rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNetStatusField(ObservableField<String> ViewModelNetStatusField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageState(ObservableInt ViewModelPageState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification from the model (fieldId 0) marks it dirty. A notification
     * naming a specific property is ignored.
     */
    private boolean onChangeViewModel(FileListViewModel ViewModel, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNetAddrFieldGet = null;
        java.lang.String viewModelNetStatusFieldGet = null;
        android.support.v7.widget.RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        android.support.v7.widget.RecyclerView.Adapter viewModelAdapterFieldGet = null;
        int viewModelPageStateInt1ViewVISIBLEViewGONE = 0;
        int viewModelPageStateGet = 0;
        boolean viewModelPageStateInt0 = false;
        // The model is read once, so every group in this pass works from the same model even if
        // setViewModel runs concurrently.
        FileListViewModel viewModel = mViewModel;
        boolean viewModelPageStateInt1 = false;
        ObservableField<String> viewModelNetAddrField = null;
        ObservableField<String> viewModelNetStatusField = null;
        ResponseCommand<Boolean> viewModelToggleCommand = null;
        ReplyCommand viewModelRefreshCommand = null;
        ReplyCommand viewModelPhotolistCommand = null;
        ObservableField<android.support.v7.widget.RecyclerView.Adapter> viewModelAdapterField = null;
        ObservableInt viewModelPageState = null;
        ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutField = null;
        ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> viewModelPoolField = null;

        // 0xc1 is the netAddrField bit plus the model and invalidateAll bits. For example, if only
        // netAddrField changed (flags 0x1), just this group and the text update further down run.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.netAddrField
                    viewModelNetAddrField = viewModel.netAddrField;
                }
                // Registered even when null, so slot 0 always follows the field object of the
                // current model rather than one from a previous model.
                updateRegistration(0, viewModelNetAddrField);


                if (viewModelNetAddrField != null) {
                    // read viewModel.netAddrField.get()
                    viewModelNetAddrFieldGet = viewModelNetAddrField.get();
                }
        }
        // The commands are not observable, so they are re-read only when the model is replaced or
        // invalidateAll runs.
        if ((dirtyFlags & 0xc0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toggleCommand
                    viewModelToggleCommand = viewModel.toggleCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.photolistCommand
                    viewModelPhotolistCommand = viewModel.photolistCommand;
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.netStatusField
                    viewModelNetStatusField = viewModel.netStatusField;
                }
                updateRegistration(1, viewModelNetStatusField);


                if (viewModelNetStatusField != null) {
                    // read viewModel.netStatusField.get()
                    viewModelNetStatusFieldGet = viewModelNetStatusField.get();
                }
        }
        // 0xec covers the layout, adapter and pool bits. A change to any one of them reloads all
        // three, because initializeModel receives them together.
        if ((dirtyFlags & 0xecL) != 0) {



                if (viewModel != null) {
                    // read viewModel.layoutField
                    viewModelLayoutField = viewModel.layoutField;
                    // read viewModel.adapterField
                    viewModelAdapterField = viewModel.adapterField;
                    // read viewModel.poolField
                    viewModelPoolField = viewModel.poolField;
                }
                updateRegistration(2, viewModelLayoutField);
                updateRegistration(3, viewModelAdapterField);
                updateRegistration(5, viewModelPoolField);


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
        // With no model or no pageState, the value stays 0, which counts as the empty state.
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pageState
                    viewModelPageState = viewModel.pageState;
                }
                updateRegistration(4, viewModelPageState);


                if (viewModelPageState != null) {
                    // read viewModel.pageState.get()
                    viewModelPageStateGet = viewModelPageState.get();
                }


                // read viewModel.pageState.get() == 1
                viewModelPageStateInt1 = (viewModelPageStateGet) == (1);
                // read viewModel.pageState.get() == 0
                viewModelPageStateInt0 = (viewModelPageStateGet) == (0);
            if((dirtyFlags & 0xd0L) != 0) {
                if(viewModelPageStateInt1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.pageState.get() == 1 ? View.VISIBLE : View.GONE
                viewModelPageStateInt1ViewVISIBLEViewGONE = ((viewModelPageStateInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Runs only when invalidateAll has set 0x80. setViewModel does not repeat this,
            // because its bit 0x40 is not in this mask.
            this.mboundView61.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.mboundView61.setVisible(viewModelPageStateInt0);
            // Uses GONE rather than INVISIBLE, so the list takes no space while it is hidden.
            this.recyclerView.setVisibility(viewModelPageStateInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindings.clickCommand(this.photoList, viewModelPhotolistCommand);
            // Only the first command slot receives a command; the other three are passed null.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, (ReplyCommand) null, (ReplyCommand) null, (ReplyCommand) null);
            ToggleButtonBindings.onCheckedChangeCommand(this.wifitransToggle, viewModelToggleCommand);
        }
        if ((dirtyFlags & 0xecL) != 0) {
            // Runs whenever any of the three RecyclerView fields or the model changes, passing the
            // values read in the same pass, which may be null.
            RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Receives null when the model or its field is missing.
            TextViewBindingAdapter.setText(this.wifitransAddr, viewModelNetAddrFieldGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.wifitransStatus, viewModelNetStatusFieldGet);
        }
        // Runs the included binding last, after its content and visibility have been set above, so
        // its pass sees those values.
        executeBindingsOn(mboundView61);
    }

    @NonNull
    public static FragFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragFileListBinding>inflate(inflater, R.layout.frag_file_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragFileListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root keeps the tag that bind checks.
        return bind(inflater.inflate(R.layout.frag_file_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragFileListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragFileListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of frag_file_list carries this exact tag. Any other view, or one with a
        // null tag, fails with a RuntimeException.
        if (!"layout/frag_file_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragFileListBinding(bindingComponent, view);
    }
}
