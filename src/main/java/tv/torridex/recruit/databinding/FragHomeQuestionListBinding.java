/*
 * Binds a question-list screen to a QuestionListViewModel. The screen has a refreshable
 * RecyclerView and three included page-state layouts for empty, error and loading. setViewModel
 * stores the model, registers a listener on it and raises a dirty bit, and observable-field
 * callbacks raise their own bits through onFieldChange. executeBindings then takes a snapshot of
 * the bits, reads only the view model values those bits cover, pushes them into the views and last
 * runs the included bindings. mDirtyFlags is state shared across threads and guarded by
 * synchronized(this); each bit stands for one source, as listed in the flag map at the end of the
 * class.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.fragment.home.QuestionListViewModel;

public class FragHomeQuestionListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all. The FrameLayout in slot 2 hosts three included layouts whose
        // bindings land in slots 4, 5 and 6, in the order empty, error, loading, which matches the
        // casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"pagestate_empty", "pagestate_error", "pagestate_loading"},
            new int[] {4, 5, 6},
            new int[] {R.layout.pagestate_empty,
                R.layout.pagestate_error,
                R.layout.pagestate_loading});
        // No view is looked up only by id, so every kept view is either bound to an expression or
        // reached through an included layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateEmptyBinding mboundView21;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateErrorBinding mboundView22;
    @Nullable
    private final tv.torridex.recruit.databinding.PagestateLoadingBinding mboundView23;
    // variables
    @Nullable
    private QuestionListViewModel mViewModel;

    public FragHomeQuestionListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots this binding can listen to: local ids 0 to 3 for
        // the view model's fields and 4 for the view model itself, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 5);
        // Walks the inflated tree and fills an array of 7 entries, indexed by the slots declared
        // in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (tv.torridex.recruit.databinding.PagestateEmptyBinding) bindings[4];
        // Links each included binding to this one as its container; the error and loading bindings
        // below are linked the same way.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (tv.torridex.recruit.databinding.PagestateErrorBinding) bindings[5];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (tv.torridex.recruit.databinding.PagestateLoadingBinding) bindings[6];
        setContainedBinding(this.mboundView23);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Ends by raising the full-invalidation bit and scheduling a rebind, so the first pass
        // sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough to redo everything, because every mask tested in
                // executeBindings (0x30, 0x3b, 0x34 and 0x20) contains that bit. The included
                // bindings keep their own flags, so they are invalidated separately below.
                mDirtyFlags = 0x20L;
        }
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the three included layouts still has
        // dirty flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 72 is accepted, and the value is cast to QuestionListViewModel, so an
        // object of another type throws ClassCastException. Any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (72 == variableId) {
            setViewModel((QuestionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable QuestionListViewModel ViewModel) {
        // Slot 4 listens to the view model object itself, and passing a new one moves the
        // listener. With null, the next pass reads null commands and fields.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 alone reaches every block in executeBindings except the empty-text one,
            // since 0x30, 0x3b and 0x34 all contain it but 0x20 does not.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public QuestionListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down to each of the three included bindings explicitly, after the
        // base class takes it.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView22.setLifecycleOwner(lifecycleOwner);
        this.mboundView23.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 layoutField, 1 adapterField, 2
        // pageState, 3 poolField, 4 the view model. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLayoutField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 1 :
                return onChangeViewModelAdapterField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);
            case 2 :
                return onChangeViewModelPageState((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPoolField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);
            case 4 :
                return onChangeViewModel((QuestionListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        // Only a notification with field id 0 raises the layout bit; any other id returns false.
        // The three handlers that follow work the same way, each for its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageState(android.databinding.ObservableInt ViewModelPageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(QuestionListViewModel ViewModel, int fieldId) {
        // A change on the view model raises 0x10, which makes the next pass re-read the commands
        // and all four observable fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // runs raises fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        android.support.v7.widget.RecyclerView.Adapter viewModelAdapterFieldGet = null;
        int viewModelPageStateGet = 0;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        ObservableField<RecyclerView.RecycledViewPool> viewModelPoolField = null;
        ObservableField<RecyclerView.Adapter> viewModelAdapterField = null;
        boolean viewModelPageStateData0 = false;
        ObservableField<RecyclerView.LayoutManager> viewModelLayoutField = null;
        android.databinding.ObservableInt viewModelPageState = null;
        boolean viewModelPageStateData3 = false;
        boolean viewModelPageStateData2 = false;
        ReplyCommand viewModelErrorCommand = null;
        ReplyCommand viewModelRefreshCommand = null;
        ReplyCommand viewModelLoadmoreCommand = null;
        // The field is read once, so the whole pass works on one view model. When it is null,
        // every value below stays at its default of null, 0 or false.
        tv.torridex.recruit.ui.fragment.home.QuestionListViewModel viewModel = mViewModel;

        // 0x3f is the union of all six flags.
        if ((dirtyFlags & 0x3fL) != 0) {

                // The commands are plain fields with no listener of their own, so they are re-read
                // only when the view model or the full-invalidation bit changed.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadmoreCommand
                            viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                            // read viewModel.errorCommand
                            viewModelErrorCommand = viewModel.errorCommand;
                            // read viewModel.refreshCommand
                            viewModelRefreshCommand = viewModel.refreshCommand;
                        }
                }

                // 0x3b covers layoutField, adapterField, poolField, the view model and full
                // invalidation. A change in any one of the three fields re-reads all three,
                // because they feed a single call.
                if ((dirtyFlags & 0x3bL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.layoutField
                            viewModelLayoutField = viewModel.layoutField;
                            // read viewModel.adapterField
                            viewModelAdapterField = viewModel.adapterField;
                            // read viewModel.poolField
                            viewModelPoolField = viewModel.poolField;
                        }
                        // Each slot is registered again with the field the current view model
                        // holds, so the listeners follow the fields when the view model is
                        // swapped.
                        updateRegistration(0, viewModelLayoutField);
                        updateRegistration(1, viewModelAdapterField);
                        updateRegistration(3, viewModelPoolField);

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


                // 0x34 covers pageState, the view model and full invalidation.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pageState
                            viewModelPageState = viewModel.pageState;
                        }
                        updateRegistration(2, viewModelPageState);

                        // With no view model or no pageState the value stays 0, which selects the
                        // empty view.
                        if (viewModelPageState != null) {
                            // read viewModel.pageState.get()
                            viewModelPageStateGet = viewModelPageState.get();
                        }


                        // read (viewModel.pageState.get()) == (0)
                        viewModelPageStateData0 = (viewModelPageStateGet) == (0);
                        // read (viewModel.pageState.get()) == (3)
                        viewModelPageStateData3 = (viewModelPageStateGet) == (3);
                        // read (viewModel.pageState.get()) == (2)
                        viewModelPageStateData2 = (viewModelPageStateGet) == (2);
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only full invalidation sets the empty text, so it is loaded from resources on the
            // first pass and after invalidateAll, not on view model changes.
            this.mboundView21.setContent(getRoot().getResources().getString(R.string.str_pagestate_empty));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Each page state shows at most one layout: 0 shows empty, 3 shows error and 2 shows
            // loading. Any other value, such as 1, hides all three. For example, pageState 3
            // yields false, true, false for empty, error and loading.
            this.mboundView21.setVisible(viewModelPageStateData0);
            this.mboundView22.setVisible(viewModelPageStateData3);
            this.mboundView23.setVisible(viewModelPageStateData2);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The error layout receives errorCommand, which is null when there is no view model.
            this.mboundView22.setCommand(viewModelErrorCommand);
            com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayoutBinding = this.refreshLayout;
            tv.torridex.recruit.common.command.ReplyCommand refreshCommandViewModelLoadmoreCommandNullViewModelRefreshCommandNull = null;

            // Passes the refresh and load-more commands to the refresh layout; the last two
            // arguments are always null here.
            tv.torridex.recruit.common.bindings.RefreshLayoutBindings.initRefresh(refreshLayoutBinding, viewModelRefreshCommand, viewModelLoadmoreCommand, refreshCommandViewModelLoadmoreCommandNullViewModelRefreshCommandNull, refreshCommandViewModelLoadmoreCommandNullViewModelRefreshCommandNull);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // Passes the layout manager, pool and adapter, in that order. Any of them may be null
            // when the view model or its field is missing.
            tv.torridex.recruit.common.bindings.RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        // Runs the included layouts' pending bindings after their visibility and command were set
        // above, so those values take effect in the same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
    }

    @NonNull
    public static FragHomeQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form lets the caller supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragHomeQuestionListBinding>inflate(inflater, R.layout.frag_home_question_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragHomeQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeQuestionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then validates and binds the result through bind.
        return bind(inflater.inflate(R.layout.frag_home_question_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragHomeQuestionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragHomeQuestionListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root view carries this tag, and a view without it is rejected with a
        // RuntimeException naming the tag it has.
        if (!"layout/frag_home_question_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragHomeQuestionListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.layoutField
        flag 1 (0x2L): viewModel.adapterField
        flag 2 (0x4L): viewModel.pageState
        flag 3 (0x8L): viewModel.poolField
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
