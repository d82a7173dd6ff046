/*
 * Binds the question-detail screen to a question view model and a title string, and feeds their
 * values into an included title-bar binding. Setters and change callbacks record what changed as
 * bits in mDirtyFlags, then request a rebind. executeBindings later takes and clears those bits
 * and updates only the title-bar parts those bits cover. The tab indicator and view pager are only
 * exposed as fields for the caller to set up. Instances come from the static inflate and bind
 * methods, and all of them end in the constructor.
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

public class ActQuestionDetailBinding extends ViewDataBinding {
    /**
     * Four bound views. Slot 0, the root, contains the item_title layout, whose binding lands in
     * slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[] {"item_title"}, new int[] {1}, new int[] {R.layout.item_title});
        // The tabs and viewPager views are found by resource id rather than by binding tag, and
        // they fill slots 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator tabs;
    @NonNull
    public final tv.torridex.recruit.ui.widget.viewpager.BaseViewPager viewPager;
    @Nullable
    private tv.torridex.recruit.ui.activity.message.QuestionViewModel mViewModel;

    // included item_title layout
    @Nullable
    private final tv.torridex.recruit.databinding.ItemTitleBinding mboundView01;
    /**
     * Bits are 0x1 for a view model change, 0x2 for a name change and 0x4 for a full refresh. The
     * field starts as all ones, but the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActQuestionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which the view model uses as local id 0.
        super(bindingComponent, root, 1);
        java.lang.Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView01 = (tv.torridex.recruit.databinding.ItemTitleBinding) bindings[1];
        // Registers the included title binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabs = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2];
        this.viewPager = (tv.torridex.recruit.ui.widget.viewpager.BaseViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: this replaces any partial bits with the single full-refresh
                // bit, and every mask in executeBindings includes that bit.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so the title bar rebinds all of its own parts in the
        // same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title bar also counts as pending for this binding.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 44 and 72 match the ids the setters pass to notifyPropertyChanged. An unknown id
        // returns false and changes nothing. A value of the wrong type fails the cast.
        if (44 == variableId) {
            setName((String) variable);
        }
        else if (72 == variableId) {
            setViewModel((tv.torridex.recruit.ui.activity.message.QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // Setting 0x2 alone: 0x2 & 0x5 is 0 and 0x2 & 0x6 is 2, so the next pass only rewrites
            // the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }
    public void setViewModel(@Nullable tv.torridex.recruit.ui.activity.message.QuestionViewModel ViewModel) {
        // Moves observation to the new view model in slot 0 and drops the old one, so
        // notifications from the new model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.ui.activity.message.QuestionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is in use; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.message.QuestionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.message.QuestionViewModel ViewModel, int fieldId) {
        // Only field id 0, the whole-object notification, marks the view model dirty. A change
        // reported for one named property does not trigger a rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A change that arrives during the binding
            // pass therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        tv.torridex.recruit.ui.activity.message.QuestionViewModel viewModel = mViewModel;
        tv.torridex.recruit.common.command.ReplyCommand viewModelIngoreAllCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
        // A null view model leaves both commands null, and the title bar receives them as null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelIngoreAllCommand = viewModel.ingoreAllCommand;
                viewModelBackCommand = viewModel.backCommand;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView01.setBackCommand(viewModelBackCommand);
            this.mboundView01.setFunctionCommand(viewModelIngoreAllCommand);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setTitle(name);
        }
        // The function label is a fixed string resource, so it is set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView01.setFunction(getRoot().getResources().getString(R.string.str_label_ingoreallquestion));
        }
        // Runs the title bar's own pending bindings after it has received its new values.
        executeBindingsOn(mboundView01);
    }
    @Nullable
    private String mName;

    @NonNull
    public static ActQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActQuestionDetailBinding)DataBindingUtil.<ActQuestionDetailBinding>inflate(inflater, R.layout.act_question_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_question_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActQuestionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActQuestionDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag shows it was not inflated from act_question_detail. The
        // exception message shows the tag that was found.
        if (!"layout/act_question_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActQuestionDetailBinding(bindingComponent, view);
    }
}
