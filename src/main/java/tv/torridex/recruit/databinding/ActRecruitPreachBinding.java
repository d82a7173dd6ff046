/*
 * Binds a recruitment-list screen's views (a back button, a title text, a refresh layout and a
 * swipe-menu list) to a RecruitPreachViewModel. setViewModel and the observable-field callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits and updates just the views whose bits are set. Each bit stands for one observed value: the
 * title, layout manager, adapter and view pool fields, the view model itself, or a full
 * invalidation. The four observable fields and the view model occupy registration slots 0 to 4,
 * and onFieldChange maps those slots back to dirty bits.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tubb.smrv.SwipeMenuRecyclerView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.mine.RecruitPreachViewModel;

public class ActRecruitPreachBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both lookup tables are null, so there are no included layouts and no views found by id;
     * mapBindings locates every view through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ImageView btnBack;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private RecruitPreachViewModel mViewModel;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.layoutField
        flag 2 (0x4L): viewModel.adapterField
        flag 3 (0x8L): viewModel.poolField
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActRecruitPreachBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 reserves observable slots 0 to 4, which updateRegistration and onFieldChange
        // use below.
        super(bindingComponent, root, 5);
        // Returns one entry per tagged view; indexes 0 to 4 are the root, back button, title,
        // refresh layout and list, assigned in the lines that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[1];
        // Each view's tag is cleared once it has been found, so the tag used for lookup does not
        // stay on the view.
        this.btnBack.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (SwipeMenuRecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[3];
        this.refreshLayout.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Without this call the first executeBindings would have no bits to act on and no view
        // would get its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning rather than OR-ing is enough, because 0x20 falls inside every mask
                // tested in executeBindings, so every view is rebound.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1L, so this reports pending work even before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the only variable id this binding accepts; any other id returns false and leaves
        // the binding unchanged.
        if (72 == variableId) {
            setViewModel((RecruitPreachViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable RecruitPreachViewModel ViewModel) {
        // Moves the slot 4 listener from the old view model to the new one; passing null only
        // drops the listener.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bits still waiting from earlier changes.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public RecruitPreachViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 title, 1 layout manager,
        // 2 adapter, 3 view pool, 4 view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLayoutField((ObservableField<RecyclerView.LayoutManager>) object, fieldId);
            case 2 :
                return onChangeViewModelAdapterField((ObservableField<RecyclerView.Adapter>) object, fieldId);
            case 3 :
                return onChangeViewModelPoolField((ObservableField<RecyclerView.RecycledViewPool>) object, fieldId);
            case 4 :
                return onChangeViewModel((RecruitPreachViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the title dirty; any other id returns false and causes no
            // rebind. The handlers below follow the same rule.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(RecruitPreachViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means a change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        String viewModelTitleGet = null;
        ReplyCommand viewModelLoadmoreCommand = null;
        RecyclerView.Adapter viewModelAdapterFieldGet = null;
        ReplyCommand viewModelRefreshCommand = null;
        RecruitPreachViewModel viewModel = mViewModel;
        RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        ObservableField<String> viewModelTitle = null;
        ReplyCommand viewModelBackCommand = null;
        ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
        ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;
        ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;

        // 0x3f covers all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
                // 0x31 is title, view model and invalidate-all. For example, flags 0x1 after a
                // title change run only this read and the setText at the end.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            viewModelTitle = viewModel.title;
                        }
                        // Re-registering on every pass makes slot 0 follow whichever title field
                        // the current view model holds; a null view model leaves it null, which
                        // unregisters the slot.
                        updateRegistration(0, viewModelTitle);
                        if (viewModelTitle != null) {
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                // The three commands are plain fields, not observables, so they are re-read only
                // when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                            viewModelRefreshCommand = viewModel.refreshCommand;
                            viewModelBackCommand = viewModel.backCommand;
                        }
                }
                // 0x3e is the layout, adapter and pool bits plus view model and invalidate-all. A
                // lone adapter change (0x4) re-reads and re-registers all three fields together.
                if ((dirtyFlags & 0x3eL) != 0) {
                        if (viewModel != null) {
                            viewModelLayoutField = viewModel.layoutField;
                            viewModelAdapterField = viewModel.adapterField;
                            viewModelPoolField = viewModel.poolField;
                        }
                        updateRegistration(1, viewModelLayoutField);
                        updateRegistration(2, viewModelAdapterField);
                        updateRegistration(3, viewModelPoolField);
                        // Any of the three values can stay null here, either from a null view
                        // model or from an empty field, and is passed on as null.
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
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            // Only refresh and load-more commands are supplied; the last two command arguments are
            // always null.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (ReplyCommand)null, (ReplyCommand)null);
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            // All three list settings are pushed together even when only one of them changed.
            RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null view model or empty title field sets the text to null.
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
    }

    @NonNull
    public static ActRecruitPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActRecruitPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, which creates and returns this
        // binding type.
        return (ActRecruitPreachBinding) DataBindingUtil.inflate(inflater, R.layout.act_recruit_preach, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActRecruitPreachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActRecruitPreachBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check below
        // applies.
        return bind(inflater.inflate(R.layout.act_recruit_preach, null, false), bindingComponent);
    }

    @NonNull
    public static ActRecruitPreachBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActRecruitPreachBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the expected root tag and fails here instead
        // of being mis-bound.
        if (!"layout/act_recruit_preach_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActRecruitPreachBinding(bindingComponent, view);
    }
}
