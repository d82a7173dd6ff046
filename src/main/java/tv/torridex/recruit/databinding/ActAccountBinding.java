/*
 * Connects the account screen's views to an AccountViewModel in both directions. The three edit
 * fields push typed text into the model's username, password and smscode fields through inverse
 * listeners. Changes to seven observables on the model, or to the model itself, arrive in
 * onFieldChange, which sets a bit in mDirtyFlags and lets a rebind be requested. executeBindings
 * later takes and clears those bits under the object lock, reads only the values whose bits are
 * set, writes them to the views and then runs the included title binding. Instances come from the
 * inflate and bind factories, and the constructor leaves a full rebind pending.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.CheckBoxBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;
import tv.torridex.recruit.ui.activity.account.AccountViewModel;
import tv.torridex.recruit.ui.widget.state.StateButton;

public class ActAccountBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPassword;
    /**
     * Binding of the included title layout; invalidation, lifecycle owner, pending checks and
     * execution are all forwarded to it so it stays in step with this binding.
     */
    @Nullable
    private final ItemTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final StateButton mboundView3;
    @NonNull
    private final CheckBox mboundView5;
    @NonNull
    private final StateButton mboundView6;
    /**
     * These three listeners are created once in the constructor but attached to the edit fields
     * only when the full-rebind bit (0x100) is processed.
     */
    private InverseBindingListener etNameandroidTextAttrChanged;
    private InverseBindingListener etPasswordandroidTextAttrChanged;
    private InverseBindingListener mboundView2androidTextAttrChanged;
    @Nullable
    private AccountViewModel mViewModel;
    /**
     * Read and written only inside synchronized (this), because model callbacks and the binding
     * pass can touch it from different points in time.
     */
    private long mDirtyFlags;

    static {
        // Eight mapped slots; the root at index 0 contains the item_title include, whose binding
        // is stored at bindings[7].
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{7}, new int[]{R.layout.item_title});
        // Null means no view is looked up by id; every view is found through its binding tag.
        sViewsWithIds = null;
    }

    public ActAccountBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Eight observable slots, matching local field ids 0-7 handled in onFieldChange.
        super(bindingComponent, root, 8);
        // Reads etName's current text and stores it in usernameField. If no model is set, or the
        // model's field is null, the text is dropped and goes to no model.
        this.etNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(ActAccountBinding.this.etName);
                final AccountViewModel viewModel = ActAccountBinding.this.mViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    final ObservableField<String> viewModelUsernameField = viewModel.usernameField;
                    if (viewModelUsernameField != null) {
                        viewModelUsernameField.set(callbackArg_0);
                    }
                }
            }
        };
        // Same write-back as above, from etPassword into passwordField.
        this.etPasswordandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(ActAccountBinding.this.etPassword);
                final AccountViewModel viewModel = ActAccountBinding.this.mViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    final ObservableField<String> viewModelPasswordField = viewModel.passwordField;
                    if (viewModelPasswordField != null) {
                        viewModelPasswordField.set(callbackArg_0);
                    }
                }
            }
        };
        // Same write-back, from mboundView2 into smscodeField.
        this.mboundView2androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String callbackArg_0 = TextViewBindingAdapter.getTextString(ActAccountBinding.this.mboundView2);
                final AccountViewModel viewModel = ActAccountBinding.this.mViewModel;
                final boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    final ObservableField<String> viewModelSmscodeField = viewModel.smscodeField;
                    if (viewModelSmscodeField != null) {
                        viewModelSmscodeField.set(callbackArg_0);
                    }
                }
            }
        };
        // Sets every bit, but invalidateAll at the end of the constructor replaces the value with
        // 0x100.
        this.mDirtyFlags = -1L;
        // Indices 0-6 are the tagged views and index 7 is the included title binding, as declared
        // in sIncludes.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ActAccountBinding.sIncludes, ActAccountBinding.sViewsWithIds);
        this.etName = (EditText)bindings[1];
        // Drops the tag that was used to locate the view while mapping.
        this.etName.setTag(null);
        this.etPassword = (EditText)bindings[4];
        this.etPassword.setTag(null);
        this.mboundView0 = (ItemTitleBinding)bindings[7];
        // Registers the include as a child binding of this one.
        this.setContainedBinding(this.mboundView0);
        (this.mboundView01 = (LinearLayout)bindings[0]).setTag(null);
        (this.mboundView2 = (EditText)bindings[2]).setTag(null);
        (this.mboundView3 = (StateButton)bindings[3]).setTag(null);
        (this.mboundView5 = (CheckBox)bindings[5]).setTag(null);
        (this.mboundView6 = (StateButton)bindings[6]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);
        // Schedules the first binding pass with every view due for an update.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        this.mboundView0.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            this.setViewModel((AccountViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final AccountViewModel ViewModel) {
        // Observes the model under slot 7. Registering again replaces whatever object was in that
        // slot, so change callbacks from a previous model stop.
        this.updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 7 appears in every mask in executeBindings, so a new model, or null, refreshes
            // every value and command on the screen.
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(72);
        // Only schedules the rebind; the views change when executeBindings runs, not here.
        super.requestRebind();
    }

    @Nullable
    public AccountViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // The included binding is given the same owner so both follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelLabelTimerField((ObservableField<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelUsernameField((ObservableField<String>)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelPasswordField((ObservableField<String>)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelLabelTimerEnabled((ObservableBoolean)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelTitleField((ObservableField<String>)object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelSmscodeField((ObservableField<String>)object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelActionField((ObservableField<String>)object, fieldId);
            }
            case 7: {
                return this.onChangeViewModel((AccountViewModel)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Every handler below follows the same pattern with its own bit. Only fieldId 0, the
     * whole-value change reported when an observable's value is set, marks the bit; any other
     * property id returns false and causes no rebind.
     */
    private boolean onChangeViewModelLabelTimerField(final ObservableField<String> ViewModelLabelTimerField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelUsernameField(final ObservableField<String> ViewModelUsernameField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasswordField(final ObservableField<String> ViewModelPasswordField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLabelTimerEnabled(final ObservableBoolean ViewModelLabelTimerEnabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitleField(final ObservableField<String> ViewModelTitleField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSmscodeField(final ObservableField<String> ViewModelSmscodeField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelActionField(final ObservableField<String> ViewModelActionField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(final AccountViewModel ViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    // Dirty bits 0-6 follow the view model's observables, bit 7 the view model itself, bit 8 a full rebind.
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        String ViewModelTitleFieldGet = null;
        ResponseCommand<Boolean> ViewModelPasswordVisibleCommand = null;
        ReplyCommand ViewModelSmscodeCommand = null;
        String ViewModelActionFieldGet = null;
        ReplyCommand ViewModelAccountCommand = null;
        boolean valueOf = false;
        String ViewModelLabelTimerFieldGet = null;
        ReplyCommand ViewModelBackLoginCommand = null;
        String ViewModelUsernameFieldGet = null;
        boolean labelTimerEnabledGet = false;
        String ViewModelPasswordFieldGet = null;
        String smscodeFieldGet = null;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Local copy, so the whole pass works on one model even if setViewModel runs meanwhile.
        final AccountViewModel mViewModel = this.mViewModel;
        // 0x1FF covers all nine bits, 0-8; with none set, the read phase is skipped.
        if ((0x1FFL & mDirtyFlags) != 0x0L) {
            // 0x181 is bit 0 (labelTimerField), bit 7 (the model) and bit 8 (full rebind). For
            // example, a change to passwordField alone gives 0x4, which skips this block and
            // leaves the label text untouched.
            if ((mDirtyFlags & 0x181L) != 0x0L) {
                ObservableField<String> ViewModelLabelTimerField;
                if (mViewModel != null) {
                    ViewModelLabelTimerField = mViewModel.labelTimerField;
                }
                else {
                    ViewModelLabelTimerField = null;
                }
                // Re-registers slot 0 on each read. With a null model this clears the slot, so the
                // old model's field no longer triggers rebinds.
                this.updateRegistration(0, ViewModelLabelTimerField);
                if (ViewModelLabelTimerField != null) {
                    ViewModelLabelTimerFieldGet = ViewModelLabelTimerField.get();
                }
            }
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                ObservableField<String> ViewModelUsernameField;
                if (mViewModel != null) {
                    ViewModelUsernameField = mViewModel.usernameField;
                }
                else {
                    ViewModelUsernameField = null;
                }
                this.updateRegistration(1, ViewModelUsernameField);
                if (ViewModelUsernameField != null) {
                    ViewModelUsernameFieldGet = ViewModelUsernameField.get();
                }
            }
            // The commands are plain fields that are not observed, so they are re-read only on
            // bits 7 or 8. With a null model they stay null, and the views below lose their
            // commands.
            if ((mDirtyFlags & 0x180L) != 0x0L && mViewModel != null) {
                ViewModelPasswordVisibleCommand = mViewModel.passwordVisibleCommand;
                ViewModelSmscodeCommand = mViewModel.smscodeCommand;
                ViewModelAccountCommand = mViewModel.accountCommand;
                ViewModelBackLoginCommand = mViewModel.backLoginCommand;
            }
            if ((mDirtyFlags & 0x184L) != 0x0L) {
                ObservableField<String> ViewModelPasswordField;
                if (mViewModel != null) {
                    ViewModelPasswordField = mViewModel.passwordField;
                }
                else {
                    ViewModelPasswordField = null;
                }
                this.updateRegistration(2, ViewModelPasswordField);
                if (ViewModelPasswordField != null) {
                    ViewModelPasswordFieldGet = ViewModelPasswordField.get();
                }
            }
            if ((mDirtyFlags & 0x188L) != 0x0L) {
                ObservableBoolean ViewModelLabelTimerEnabled;
                if (mViewModel != null) {
                    ViewModelLabelTimerEnabled = mViewModel.labelTimerEnabled;
                }
                else {
                    ViewModelLabelTimerEnabled = null;
                }
                this.updateRegistration(3, ViewModelLabelTimerEnabled);
                if (ViewModelLabelTimerEnabled != null) {
                    labelTimerEnabledGet = ViewModelLabelTimerEnabled.get();
                }
                // The button's enabled state is the inverse of labelTimerEnabled. With a null
                // model or field, the read stays false, so the button ends up enabled.
                valueOf = !labelTimerEnabledGet;
            }
            if ((mDirtyFlags & 0x190L) != 0x0L) {
                ObservableField<String> ViewModelTitleField;
                if (mViewModel != null) {
                    ViewModelTitleField = mViewModel.titleField;
                }
                else {
                    ViewModelTitleField = null;
                }
                this.updateRegistration(4, ViewModelTitleField);
                if (ViewModelTitleField != null) {
                    ViewModelTitleFieldGet = ViewModelTitleField.get();
                }
            }
            if ((mDirtyFlags & 0x1A0L) != 0x0L) {
                ObservableField<String> ViewModelSmscodeField;
                if (mViewModel != null) {
                    ViewModelSmscodeField = mViewModel.smscodeField;
                }
                else {
                    ViewModelSmscodeField = null;
                }
                this.updateRegistration(5, ViewModelSmscodeField);
                if (ViewModelSmscodeField != null) {
                    smscodeFieldGet = ViewModelSmscodeField.get();
                }
            }
            if ((mDirtyFlags & 0x1C0L) != 0x0L) {
                ObservableField<String> ViewModelActionField;
                if (mViewModel != null) {
                    ViewModelActionField = mViewModel.actionField;
                }
                else {
                    ViewModelActionField = null;
                }
                this.updateRegistration(6, ViewModelActionField);
                if (ViewModelActionField != null) {
                    ViewModelActionFieldGet = ViewModelActionField.get();
                }
            }
        }
        // Write phase: each view is updated only when its own bit, bit 7 or bit 8 is set,
        // mirroring the masks used in the read phase.
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            TextViewBindingAdapter.setText(this.etName, ViewModelUsernameFieldGet);
        }
        // Watchers are attached only on a full rebind, so ordinary text changes do not stack up
        // extra watchers.
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            final TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            final TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            final TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            // The before, on and after callbacks are null; only the inverse listener reacts,
            // copying the text back into the model.
            TextViewBindingAdapter.setTextWatcher(this.etName, beforeTextChanged, onTextChanged, afterTextChanged, this.etNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, beforeTextChanged, onTextChanged, afterTextChanged, this.etPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, beforeTextChanged, onTextChanged, afterTextChanged, this.mboundView2androidTextAttrChanged);
        }
        if ((mDirtyFlags & 0x184L) != 0x0L) {
            TextViewBindingAdapter.setText(this.etPassword, ViewModelPasswordFieldGet);
        }
        if ((mDirtyFlags & 0x180L) != 0x0L) {
            this.mboundView0.setBackCommand(ViewModelBackLoginCommand);
            ViewBindings.clickCommand(this.mboundView3, ViewModelSmscodeCommand);
            // Passes the model's passwordVisibleCommand as the check-change command and null for
            // the second command argument.
            CheckBoxBindings.onCheckedChangeCommand(this.mboundView5, ViewModelPasswordVisibleCommand, (ResponseCommand) null);
            ViewBindings.clickCommand(this.mboundView6, ViewModelAccountCommand);
        }
        if ((mDirtyFlags & 0x190L) != 0x0L) {
            this.mboundView0.setTitle(ViewModelTitleFieldGet);
        }
        if ((mDirtyFlags & 0x1A0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView2, smscodeFieldGet);
        }
        if ((mDirtyFlags & 0x188L) != 0x0L) {
            // This is where the negated labelTimerEnabled value from the read phase is applied.
            this.mboundView3.setEnabled(valueOf);
        }
        if ((mDirtyFlags & 0x181L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView3, ViewModelLabelTimerFieldGet);
        }
        if ((mDirtyFlags & 0x1C0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView6, ViewModelActionFieldGet);
        }
        // Runs the included title binding last, so the back command and title set above take
        // effect in this same pass.
        this.executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActAccountBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActAccountBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.act_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActAccountBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActAccountBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_account, null, false), bindingComponent);
    }

    @NonNull
    public static ActAccountBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActAccountBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout makes this throw a
        // RuntimeException instead of mapping the wrong views.
        if (!"layout/act_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActAccountBinding(bindingComponent, view);
    }
}
