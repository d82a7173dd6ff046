/*
 * Binds the feedback form's layout to an AdviceFeedbackViewModel. An EditText is kept in two-way
 * sync with the model's content field. A StateButton is enabled by the model's labelEnabled flag
 * and runs the model's function command when clicked. An included title bar shows a fixed title
 * from string resources and the model's back command. Updates from model to view follow the
 * dirty-flag path: onFieldChange sets bits, and executeBindings rewrites only the matching views.
 * Updates from view to model go through contentAttrChanged, which the text watcher calls as the
 * text changes.
 */
package tv.torridex.recruit.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.activity.mine.AdviceFeedbackViewModel;

public class ActAdviceFeedbackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Describes 4 binding slots: the root (slot 0) includes item_title, whose binding lands in
        // slot 3 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_title"},
            new int[] {3},
            new int[] {R.layout.item_title});
        // No extra views are looked up by id; every view field comes from a binding slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final tv.torridex.recruit.databinding.ItemTitleBinding itemTitleBinding;
    @NonNull
    private final tv.torridex.recruit.ui.widget.state.StateButton functionButton;
    @NonNull
    public final android.widget.EditText content;
    // variables
    @Nullable
    private AdviceFeedbackViewModel viewModel;
    /**
     * Called by the text watcher attached in executeBindings, and copies the EditText's current
     * text into viewModel.contentField. That set fires the field's own change notification, which
     * sets flag 1 and schedules setText with the same string on the next pass.
     */
    private InverseBindingListener contentAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contentField.get()
            //         is viewModel.contentField.set((java.lang.String) callbackArg_0)
            java.lang.String contentFieldGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(content);
            // localize variables for thread safety
            // viewModel
            tv.torridex.recruit.ui.activity.mine.AdviceFeedbackViewModel viewModel = ActAdviceFeedbackBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.contentField
            android.databinding.ObservableField<java.lang.String> viewModelContentField = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model, or a model whose content field is null, the typed text is dropped and
            // nothing is written back.
            if (viewModelJavaLangObjectNull) {


                viewModelContentField = viewModel.contentField;

                boolean viewModelContentFieldJavaLangObjectNull = false;
                viewModelContentFieldJavaLangObjectNull = (viewModelContentField) != (null);
                if (viewModelContentFieldJavaLangObjectNull) {




                    viewModelContentField.set(((java.lang.String) (contentFieldGet)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private long dirtyFlags = -1;

    public ActAdviceFeedbackBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 is labelEnabled, 1 is contentField, 2 is the view model.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (android.widget.EditText) bindings[1];
        this.content.setTag(null);
        this.itemTitleBinding = (tv.torridex.recruit.databinding.ItemTitleBinding) bindings[3];
        setContainedBinding(this.itemTitleBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.functionButton = (tv.torridex.recruit.ui.widget.state.StateButton) bindings[2];
        this.functionButton.setTag(null);
        setRootTag(root);
        // This call sets flag 3, and flag 3 is the only way into the block that attaches the text
        // watcher and sets the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 passes every mask in executeBindings; it is also the only bit that passes
                // the 0x8 block.
                dirtyFlags = 0x8L;
        }
        itemTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work exists if either this binding or the included title binding still has dirty
        // bits.
        if (itemTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the id this binding maps to its view model; any other id is ignored and reported
        // with false.
        if (72 == variableId) {
            setViewModel((AdviceFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AdviceFeedbackViewModel viewModel) {
        // Moves the slot-2 observer onto the new model and drops the old one; a null model only
        // unregisters.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Flag 2 passes the 0xd, 0xe and 0xc masks, so a new model rereads every value and
            // both commands, but never reaches the 0x8-only block.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public AdviceFeedbackViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 0 holds an ObservableBoolean,
        // unlike the other slots. An unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelContentField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((AdviceFeedbackViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLabelEnabled(android.databinding.ObservableBoolean viewModelLabelEnabled, int fieldId) {
        // Only fieldId 0, the whole-value change, sets a bit; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 passes only the 0xd mask, so just the button's enabled state is
                    // reread.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentField(android.databinding.ObservableField<java.lang.String> viewModelContentField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 passes only the 0xe mask, so a write-back from contentAttrChanged
                    // leads only to setText on the same EditText.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AdviceFeedbackViewModel viewModel, int fieldId) {
        // Only a whole-object notification on the model sets flag 2; notifications with any other
        // property id are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // written sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
        // Stays false when there is no model or no labelEnabled field, so the button is then
        // disabled.
        boolean viewModelLabelEnabledGet = false;
        android.databinding.ObservableBoolean viewModelLabelEnabled = null;
        java.lang.String viewModelContentFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContentField = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelFunctionCommand = null;
        tv.torridex.recruit.ui.activity.mine.AdviceFeedbackViewModel viewModel = this.viewModel;

        // Masks: 0xd is flags 0, 2 and 3 (labelEnabled), 0xe is flags 1, 2 and 3 (content), and
        // 0xc is flags 2 and 3 (commands). For example, a typed change sets only 0x2, and 0x2 &
        // 0xd is 0, so the button's state is left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.labelEnabled
                    viewModelLabelEnabled = viewModel.labelEnabled;
                }
                // Points slot 0 at the current labelEnabled field so its later changes set flag 0;
                // with no model the old field stops being watched.
                updateRegistration(0, viewModelLabelEnabled);


                if (viewModelLabelEnabled != null) {
                    // read viewModel.labelEnabled.get()
                    viewModelLabelEnabledGet = viewModelLabelEnabled.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentField
                        viewModelContentField = viewModel.contentField;
                    }
                    // Same re-registration for slot 1 and the content field.
                    updateRegistration(1, viewModelContentField);


                    if (viewModelContentField != null) {
                        // read viewModel.contentField.get()
                        viewModelContentFieldGet = viewModelContentField.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {



                    // The commands are plain references with no observer, so they are reread only
                    // when the model changes or on a full rebind.
                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                        // read viewModel.functionCommand
                        viewModelFunctionCommand = viewModel.functionCommand;
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no model or no content field, null is passed as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelContentFieldGet);
        }
        // Only flag 3 passes this mask. The watcher is therefore attached once per full
        // invalidation, and the title comes from the string resource rather than the model. A
        // model change alone does not repeat this block.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.content, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentAttrChanged);
            java.lang.String androidResourcesGetStringStrTitleAdviceFeedback = getRoot().getResources().getString(R.string.str_title_advicefeedback);
            this.itemTitleBinding.setTitle(androidResourcesGetStringStrTitleAdviceFeedback);
        }
        // The back command and the button's click command are replaced together whenever the model
        // changes.
        if ((dirtyFlags & 0xcL) != 0) {

            this.itemTitleBinding.setBackCommand(viewModelBackCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.functionButton, viewModelFunctionCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs after clickCommand within the same pass, using the value read under the 0xd
            // mask.
            this.functionButton.setEnabled(viewModelLabelEnabledGet);
        }
        // Runs the title binding's pass after its title and back command were set above, so it
        // applies them now.
        executeBindingsOn(itemTitleBinding);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.labelEnabled
        flag 1 (0x2L): viewModel.contentField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static ActAdviceFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActAdviceFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActAdviceFeedbackBinding>inflate(inflater, tv.torridex.recruit.R.layout.act_advice_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActAdviceFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActAdviceFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, never attaches, then binds the result.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.act_advice_feedback, null, false), bindingComponent);
    }
    @NonNull
    public static ActAdviceFeedbackBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActAdviceFeedbackBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of act_advice_feedback carries this tag; a view from any other layout fails
        // with a RuntimeException that shows the tag it found.
        if ("layout/act_advice_feedback_0".equals(view.getTag())) {
            return new ActAdviceFeedbackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
