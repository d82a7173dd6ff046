/*
 * Binds the act_child_question layout to a ChildQuestionViewModel: a back button, a title text, a
 * refresh layout and a swipe-menu recycler view. Pending work is tracked in a bit mask: title 0x1,
 * layout manager 0x2, adapter 0x4, pool 0x8, view model 0x10 and full rebind 0x20. Listener
 * callbacks and setViewModel set these bits under a lock on this binding. executeBindings takes
 * and clears the mask, re-reads only the groups whose bits are set, re-registers listeners on the
 * fields it read, and pushes the values to the views through binding adapters. The static inflate
 * and bind methods build the binding, and it starts fully dirty so the first pass applies
 * everything.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tubb.smrv.SwipeMenuRecyclerView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.activity.message.ChildQuestionViewModel;

public class ActChildQuestionBinding extends ViewDataBinding  {

    /**
     * Both tables are null, so the layout has no included layouts and no id-only views; all five
     * views are found through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private ChildQuestionViewModel mViewModel;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before invalidateAll
     * narrows the mask to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActChildQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of local observable slots (0 to 4) this binding can hold listeners
        // for, matching the cases in onFieldChange.
        super(bindingComponent, root, 5);

        // mapBindings walks the view tree and fills a five-slot array by binding-tag index; slot 0
        // is the root LinearLayout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[1];
        // Each setTag(null) clears the lookup tag that mapBindings used, once the view has been
        // captured in its field.
        this.btnBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (SwipeMenuRecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[3];
        this.refreshLayout.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        this.setRootTag(root);
        // Schedules the first full bind with flag 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside every mask that executeBindings tests (0x3f, 0x31, 0x30, 0x3e), so
            // a full invalidation re-reads and re-applies every group.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is locked because listener callbacks and setters write the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72: generated id of the "viewModel" variable
        if (72 == variableId) {
            setViewModel((ChildQuestionViewModel) variable);
        } else {
            // Any other id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChildQuestionViewModel ViewModel) {
        // Slot 4 moves the view model listener from the old object to the new one; passing null
        // only detaches it.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is inside 0x31, 0x30 and 0x3e, so a new view model refreshes the title, the
            // commands and the recycler setup alike.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public ChildQuestionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result means the change
        // dirtied the binding, and the base class then schedules a rebind.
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
                return onChangeViewModel((ChildQuestionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 counts, the id an ObservableField reports for a change of its whole
        // value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutField(ObservableField<RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapterField(ObservableField<RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoolField(ObservableField<RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ChildQuestionViewModel ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) dirties the binding; notifications for single
        // properties of the view model are ignored here.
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
        // Copying and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.RecycledViewPool viewModelPoolFieldGet = null;
        java.lang.String viewModelTitleGet = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelRefreshCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
        android.support.v7.widget.RecyclerView.Adapter viewModelAdapterFieldGet = null;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelLoadmoreCommand = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> viewModelPoolField = null;
        tv.torridex.recruit.ui.activity.message.ChildQuestionViewModel viewModel = mViewModel;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> viewModelLayoutField = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> viewModelAdapterField = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is title, view model or full. Example: a title change sets only 0x1, which
            // passes this test but fails 0x30 and 0x3e, so only the text is reset.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering even a null field keeps the listener on the current title object and
                // detaches it from any earlier one.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read ViewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // The commands are plain fields, not observables, so they are re-read only when the
            // view model is replaced or fully invalidated.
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
            // Any of the three recycler fields changing re-reads all three, because
            // initializeModel takes them together.
            if ((dirtyFlags & 0x3eL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.layoutField
                    viewModelLayoutField = viewModel.layoutField;
                    // read ViewModel.adapterField
                    viewModelAdapterField = viewModel.adapterField;
                    // read ViewModel.poolField
                    viewModelPoolField = viewModel.poolField;
                }
                // Slots 1 to 3 must match the cases in onFieldChange, so that each field's changes
                // set its own bit.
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
        }
        // Same mask as the read block, so with a null view model the button and refresh layout
        // receive null commands.
        if ((dirtyFlags & 0x30L) != 0) {

            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            // The last two command slots of initRefresh have nothing bound in this layout and are
            // passed as null.
            tv.torridex.recruit.common.bindings.RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (tv.torridex.recruit.common.command.ReplyCommand) null, (tv.torridex.recruit.common.command.ReplyCommand) null);
        }
        if ((dirtyFlags & 0x3eL) != 0) {

            // Example: an adapter change sets 0x4; 0x4 & 0x3e is nonzero, so the current layout
            // manager, pool and adapter are all passed again.
            tv.torridex.recruit.common.bindings.RecyclerViewBindings.initializeModel(this.recyclerView, viewModelLayoutFieldGet, viewModelPoolFieldGet, viewModelAdapterFieldGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // With a null view model or null title field, the title text receives null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
    }

    @NonNull
    public static ActChildQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActChildQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach choice, and returns
        // the binding it creates.
        return (ActChildQuestionBinding)DataBindingUtil.<ActChildQuestionBinding>inflate(inflater, R.layout.act_child_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActChildQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActChildQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.act_child_question, null, false), bindingComponent);
    }
    @NonNull
    public static ActChildQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActChildQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout marker tag; any other tag, null included, ends in a
        // RuntimeException that names the tag found.
        if (!"layout/act_child_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActChildQuestionBinding(bindingComponent, view);
    }
}
