/*
 * Binds the act_order_preachs layout to an OrderPreachsViewModel. The view model's five observable
 * string fields drive the submit button text, the type text, the cover image and hint visibility,
 * the title text and the description label. Its commands are attached as click and toggle
 * handlers. Changes arrive through onFieldChange or setViewModel, which only set bits in
 * dirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and pushes only the affected values into the views. Edits to the title EditText flow back
 * into titleField, and the included item_title binding gets the back command and page title and is
 * rebound at the end of each pass.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zcw.togglebutton.ToggleButton;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.bindings.ToggleButtonBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.ui.activity.preach.OrderPreachsViewModel;
import tv.torridex.recruit.ui.widget.image.AspectRatioImageView;
import tv.torridex.recruit.ui.widget.state.StateButton;

/**
 * Dirty bits 0x1, 0x2, 0x4, 0x8 and 0x10 track submitField, typeField, coverField, titleField and
 * descriptionField, 0x20 tracks the view model itself, and 0x40 marks a full rebind.
 */
public class ActOrderPreachsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RelativeLayout itemCover;
    @NonNull
    public final TextView itemDescription;
    @NonNull
    public final LinearLayout llReply;
    /**
     * Binding of the included item_title layout at index 11; its invalidation, pending state and
     * lifecycle owner follow this binding's.
     */
    @Nullable
    private final ItemTitleBinding itemTitle;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final AspectRatioImageView coverImage;
    @NonNull
    private final StateButton submitButton;
    @NonNull
    private final TextView label;
    @NonNull
    private final LinearLayout typeLayout;
    @NonNull
    private final LinearLayout descriptionLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView setting;
    @NonNull
    public final EditText title;
    @NonNull
    public final ToggleButton tryPreachReplay;
    @NonNull
    public final TextView type;
    /**
     * May be null; every read in executeBindings and in the title listener checks for that first.
     */
    @Nullable
    private OrderPreachsViewModel viewModel;
    // Writes the edited title text back into the view model's titleField
    private InverseBindingListener titleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text as a String so it can be stored in the view model.
            String titleText = TextViewBindingAdapter.getTextString(title);
            OrderPreachsViewModel currentViewModel = viewModel;
            // With no view model or no titleField the edit is simply dropped; the view keeps the
            // typed text.
            boolean viewModelNotNull = (currentViewModel) != (null);
            if (viewModelNotNull) {
                ObservableField<String> viewModelTitleField = currentViewModel.titleField;
                boolean viewModelTitleFieldNotNull = (viewModelTitleField) != (null);
                if (viewModelTitleFieldNotNull) {
                    viewModelTitleField.set(titleText);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x40.
     */
    private long dirtyFlags = -1L;
    static {
        // Sixteen binding slots: indexes 0 to 10 are tagged views, 11 is the item_title include
        // placed inside the root view at index 0, and 12 to 15 are views located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"item_title"},
            new int[] {11},
            new int[] {R.layout.item_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.item_cover, 14);
        sViewsWithIds.put(R.id.ll_reply, 15);
    }

    public ActOrderPreachsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable slots, matching localFieldIds 0 to 5 used in
        // onFieldChange.
        super(bindingComponent, root, 6);
        // Walks the view tree once and fills the array by the indexes declared in the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.content = (LinearLayout) bindings[13];
        this.itemCover = (RelativeLayout) bindings[14];
        this.itemDescription = (TextView) bindings[9];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.itemDescription.setTag(null);
        this.llReply = (LinearLayout) bindings[15];
        this.itemTitle = (ItemTitleBinding) bindings[11];
        // Links the include so it takes part in this binding's rebind scheduling.
        setContainedBinding(this.itemTitle);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.coverImage = (AspectRatioImageView) bindings[1];
        this.coverImage.setTag(null);
        this.submitButton = (StateButton) bindings[10];
        this.submitButton.setTag(null);
        this.label = (TextView) bindings[3];
        this.label.setTag(null);
        this.typeLayout = (LinearLayout) bindings[5];
        this.typeLayout.setTag(null);
        this.descriptionLayout = (LinearLayout) bindings[8];
        this.descriptionLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[12];
        this.setting = (TextView) bindings[2];
        this.setting.setTag(null);
        this.title = (EditText) bindings[4];
        this.title.setTag(null);
        this.tryPreachReplay = (ToggleButton) bindings[7];
        this.tryPreachReplay.setTag(null);
        this.type = (TextView) bindings[6];
        this.type.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Schedules the first full bind; nothing is pushed into the views before executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full pass, because every mask tested in
                // executeBindings includes it; for example 0x61 & 0x40 is nonzero.
                dirtyFlags = 0x40L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately.
        itemTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has unprocessed bits or the include still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (itemTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The code treats variable id 72 as the view model slot; any other id returns false and
        // leaves this binding unchanged.
        if (72 == variableId) {
            setViewModel((OrderPreachsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderPreachsViewModel viewModel) {
        // Moves the change listener in slot 5 from the old view model to the new one; passing null
        // only removes it.
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Every read mask in executeBindings contains 0x20, so a new view model rereads all
            // fields and reregisters slots 0 to 4 on its fields.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public OrderPreachsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.itemTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTypeField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCoverField((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelDescriptionField((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModel((OrderPreachsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubmitField(ObservableField<String> ViewModelSubmitField, int fieldId) {
        // Only fieldId 0, the id ObservableField.set reports, marks the field dirty; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeField(ObservableField<String> ViewModelTypeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoverField(ObservableField<String> ViewModelCoverField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(ObservableField<String> ViewModelTitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionField(ObservableField<String> ViewModelDescriptionField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OrderPreachsViewModel ViewModel, int fieldId) {
        // Only whole-object notifications count; a change reported for a single named property of
        // the view model is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderPreachsViewModel viewModel = this.viewModel;
        String descriptionLabel = null;
        ReplyCommand viewModelTypeCommand = null;
        ReplyCommand viewModelDescriptionCommand = null;
        String viewModelCoverFieldGet = null;
        int coverHintVisibility = 0;
        String viewModelSubmitFieldGet = null;
        ReplyCommand viewModelSubmitCommand = null;
        ReplyCommand viewModelCoverCommand = null;
        ReplyCommand viewModelBackCommand = null;
        String pageTitle = null;
        String viewModelTitleFieldGet = null;
        ResponseCommand<Boolean> viewModelReplayCommand = null;
        String viewModelTypeFieldGet = null;

        // 0x7f covers all seven tracking bits; with none set, no value is read and only the
        // include is rebound.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 means full rebind, new view model or a submitField change.
            if ((dirtyFlags & 0x61L) != 0) {
                    ObservableField<String> viewModelSubmitField = null;
                    if (viewModel != null) {
                        // read vm.submitField
                        viewModelSubmitField = viewModel.submitField;
                    }
                    // Registers before the null check, so a missing field still drops the listener
                    // that was on the previous field.
                    updateRegistration(0, viewModelSubmitField);

                    if (viewModelSubmitField != null) {
                        // read vm.submitField.get()
                        viewModelSubmitFieldGet = viewModelSubmitField.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    ObservableField<String> viewModelTypeField = null;
                    if (viewModel != null) {
                        // read vm.typeField
                        viewModelTypeField = viewModel.typeField;
                    }
                    updateRegistration(1, viewModelTypeField);

                    if (viewModelTypeField != null) {
                        // read vm.typeField.get()
                        viewModelTypeFieldGet = viewModelTypeField.get();
                    }
            }
            // 0x60 holds no field bit: pageFrom and the commands are not observed, so later
            // changes to them show only after a new view model or invalidateAll.
            if ((dirtyFlags & 0x60L) != 0) {
                    int viewModelPageFrom = 0;
                    if (viewModel != null) {
                        // read vm.pageFrom
                        viewModelPageFrom = viewModel.pageFrom;
                        // read vm.replayCommand
                        viewModelReplayCommand = viewModel.replayCommand;
                        // read vm.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                        // read vm.coverCommand
                        viewModelCoverCommand = viewModel.coverCommand;
                        // read vm.typeCommand
                        viewModelTypeCommand = viewModel.typeCommand;
                        // read vm.descriptionCommand
                        viewModelDescriptionCommand = viewModel.descriptionCommand;
                        // read vm.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }

                    // read (vm.pageFrom) == (1)
                    boolean viewModelPageFromIs1 = ((viewModelPageFrom) == (1));
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelPageFromIs1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // Example: pageFrom 1 gives str_title_preachs; any other value, including 0
                    // when the view model is null, gives str_title_editpreachs.
                    pageTitle = ((viewModelPageFromIs1) ? (getRoot().getResources().getString(R.string.str_title_preachs)) : (getRoot().getResources().getString(R.string.str_title_editpreachs)));
            }
            // 0x64 means full rebind, new view model or a coverField change.
            if ((dirtyFlags & 0x64L) != 0) {
                    ObservableField<String> viewModelCoverField = null;
                    if (viewModel != null) {
                        // read vm.coverField
                        viewModelCoverField = viewModel.coverField;
                    }
                    updateRegistration(2, viewModelCoverField);

                    if (viewModelCoverField != null) {
                        // read vm.coverField.get()
                        viewModelCoverFieldGet = viewModelCoverField.get();
                    }

                    // read (vm.coverField.get()) != (null)
                    boolean viewModelCoverFieldGetNotNull = ((viewModelCoverFieldGet) != (null));
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelCoverFieldGetNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read (vm.coverField.get()) != (null) ? View.GONE : View.VISIBLE
                coverHintVisibility = ((viewModelCoverFieldGetNotNull) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x68 means full rebind, new view model or a titleField change.
            if ((dirtyFlags & 0x68L) != 0) {
                    ObservableField<String> viewModelTitleField = null;
                    if (viewModel != null) {
                        // read vm.titleField
                        viewModelTitleField = viewModel.titleField;
                    }
                    updateRegistration(3, viewModelTitleField);

                    if (viewModelTitleField != null) {
                        // read vm.titleField.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }
            }
            // 0x70 means full rebind, new view model or a descriptionField change.
            if ((dirtyFlags & 0x70L) != 0) {
                    ObservableField<String> viewModelDescriptionField = null;
                    String viewModelDescriptionFieldGet = null;
                    if (viewModel != null) {
                        // read vm.descriptionField
                        viewModelDescriptionField = viewModel.descriptionField;
                    }
                    updateRegistration(4, viewModelDescriptionField);

                    if (viewModelDescriptionField != null) {
                        // read vm.descriptionField.get()
                        viewModelDescriptionFieldGet = viewModelDescriptionField.get();
                    }

                    // read (vm.descriptionField.get()) != (null)
                    boolean viewModelDescriptionFieldGetNotNull = ((viewModelDescriptionFieldGet) != (null));
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelDescriptionFieldGetNotNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // Example: any non-null description shows the str_label_added text; a null one
                    // leaves descriptionLabel null, so itemDescription shows no text.
                    if(viewModelDescriptionFieldGetNotNull) {
                        // read (vm.descriptionField.get()) != (null) ? @string/str_label_added : null
                        descriptionLabel = itemDescription.getResources().getString(R.string.str_label_added);
                    }
            }
        }

        // Each view is written under the same mask used to read its value, so views whose inputs
        // did not change are left alone.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.itemDescription, descriptionLabel);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Values pushed into the include take effect when executeBindingsOn runs it at the end
            // of this pass.
            this.itemTitle.setBackCommand(viewModelBackCommand);
            this.itemTitle.setTitle(pageTitle);
            ViewBindings.clickCommand(this.coverImage, viewModelCoverCommand);
            ViewBindings.clickCommand(this.submitButton, viewModelSubmitCommand);
            ViewBindings.clickCommand(this.typeLayout, viewModelTypeCommand);
            ViewBindings.clickCommand(this.descriptionLayout, viewModelDescriptionCommand);
            ToggleButtonBindings.onCheckedChangeCommand(this.tryPreachReplay, viewModelReplayCommand);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The cover string may be null when the view model or field is null; it is passed
            // through unchanged.
            ImageViewBindings.loadImage(this.coverImage, viewModelCoverFieldGet, 0, (TransformationManagers.TransformationFactory) null);
            this.label.setVisibility(coverHintVisibility);
            this.setting.setVisibility(coverHintVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The submit button's text comes straight from submitField.
            TextViewBindingAdapter.setText(this.submitButton, viewModelSubmitFieldGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what is shown, so a value the
            // title listener just wrote back does not rewrite the EditText.
            TextViewBindingAdapter.setText(this.title, viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watcher is attached only on a full rebind, so one watcher serves all later
            // passes and forwards each edit to the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.title, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The type view's text comes straight from typeField.
            TextViewBindingAdapter.setText(this.type, viewModelTypeFieldGet);
        }
        // Runs the include's pending bindings after its back command and title were set above.
        executeBindingsOn(itemTitle);
    }
    @NonNull
    public static ActOrderPreachsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unused")
    public static ActOrderPreachsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with the parent lets the layout take its layout params from root, attached or
        // not as attachToRoot says.
        return (ActOrderPreachsBinding)DataBindingUtil.<ActOrderPreachsBinding>inflate(inflater, R.layout.act_order_preachs, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActOrderPreachsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unused")
    public static ActOrderPreachsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.act_order_preachs, null, false), bindingComponent);
    }
    @NonNull
    public static ActOrderPreachsBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @SuppressWarnings("unused")
    public static ActOrderPreachsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout sets; a view inflated from any other layout
        // throws here before any binding is made.
        if (!"layout/act_order_preachs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActOrderPreachsBinding(bindingComponent, view);
    }
}
