/*
 * Connects the phone-login layout to a PhoneLoginViewModel in both directions. View-model
 * observables flow into the username and SMS-code edit texts and the timer label through
 * executeBindings. Two InverseBindingListeners copy what the user types back into usernameField
 * and smscodeField. As in the other bindings, observable callbacks and setViewModel OR bits into
 * mDirtyFlags under the instance lock. executeBindings then takes and clears those bits and
 * applies only the matching groups. The text watchers that feed the listeners are attached only on
 * a full-refresh pass, so invalidateAll has to run before typing reaches the view model; the
 * constructor calls it.
 */
package tv.torridex.recruit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.account.PhoneLoginViewModel;

public class ActPhoneLoginBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that are found by id rather than by binding tag; the static block fills it with
     * content.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.EditText usernameEdit;
    @NonNull
    private final android.widget.EditText smscodeEdit;
    @NonNull
    private final android.widget.TextView labelTimer;
    @NonNull
    private final tv.torridex.recruit.ui.widget.state.StateButton loginButton;
    @Nullable
    private PhoneLoginViewModel mViewModel;
    /**
     * Runs when the username text changes. It reads the edit's current text and stores it into
     * viewModel.usernameField, and does nothing if the view model or that field is null. The set
     * makes the field notify through slot 1, so the next pass sets the same text back on
     * usernameEdit.
     */
    private android.databinding.InverseBindingListener usernameAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.usernameField.get()
            //         is ViewModel.usernameField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(usernameEdit);
            // localize variables for thread safety
            // ViewModel
            tv.torridex.recruit.ui.activity.account.PhoneLoginViewModel viewModel = mViewModel;
            // ViewModel.usernameField
            android.databinding.ObservableField<java.lang.String> viewModelUsernameField = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.usernameField != null
            boolean viewModelUsernameFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, typed text is dropped and not kept anywhere.
            if (viewModelJavaLangObjectNull) {


                viewModelUsernameField = viewModel.usernameField;

                viewModelUsernameFieldJavaLangObjectNull = (viewModelUsernameField) != (null);
                if (viewModelUsernameFieldJavaLangObjectNull) {




                    viewModelUsernameField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors usernameAttrChanged for smscodeEdit: the typed text goes into
     * viewModel.smscodeField, whose notification then arrives through slot 3 and sets bit 0x8.
     */
    private android.databinding.InverseBindingListener smscodeAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.smscodeField.get()
            //         is ViewModel.smscodeField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(smscodeEdit);
            // localize variables for thread safety
            // ViewModel
            tv.torridex.recruit.ui.activity.account.PhoneLoginViewModel viewModel = mViewModel;
            // ViewModel.smscodeField
            android.databinding.ObservableField<java.lang.String> viewModelSmscodeField = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.smscodeField != null
            boolean viewModelSmscodeFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSmscodeField = viewModel.smscodeField;

                viewModelSmscodeFieldJavaLangObjectNull = (viewModelSmscodeField) != (null);
                if (viewModelSmscodeFieldJavaLangObjectNull) {




                    viewModelSmscodeField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set. 0x1 stands for labelTimerField, 0x2 for usernameField, 0x4 for
     * labelTimerEnabled, 0x8 for smscodeField, 0x10 for the view model, and 0x20 for a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    static {
        // Puts content at index 6, one past the five tagged views, which is why mapBindings is
        // asked for 7 entries.
        sViewsWithIds.put(R.id.content, 6);
    }

    public ActPhoneLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 observable slots (ids 0 to 4), while the view array below has 7 entries, since views
        // and slots are counted separately.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.ImageView) bindings[1];
        this.btnBack.setTag(null);
        // content is found by its id through sViewsWithIds rather than by a marker tag, so its tag
        // is not cleared.
        this.content = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameEdit = (android.widget.EditText) bindings[2];
        this.usernameEdit.setTag(null);
        this.smscodeEdit = (android.widget.EditText) bindings[3];
        this.smscodeEdit.setTag(null);
        this.labelTimer = (android.widget.TextView) bindings[4];
        this.labelTimer.setTag(null);
        this.loginButton = (tv.torridex.recruit.ui.widget.state.StateButton) bindings[5];
        this.loginButton.setTag(null);
        setRootTag(root);
        // The initial full refresh is what attaches the text watchers; without it, typing would
        // never reach the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask and is the only bit that attaches the text watchers, so
            // invalidateAll also reattaches them.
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
        // 72 is the only variable id accepted; for any other id the method returns false without
        // touching the binding.
        if (72 == variableId) {
            setViewModel((PhoneLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PhoneLoginViewModel ViewModel) {
        // Slot 4 follows the view model itself, replacing the previous one there.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every group's mask, so a new view model re-reads all of its fields, but
            // without 0x20 the text watchers are not attached again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public PhoneLoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 is the timer label text, 1 the username, 2 the timer enabled flag (an
        // ObservableBoolean, unlike the others), 3 the SMS code, and 4 the view model. Each cast
        // must match the type registered for that slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLabelTimerField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelUsernameField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelLabelTimerEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelSmscodeField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModel((PhoneLoginViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLabelTimerField(android.databinding.ObservableField<java.lang.String> ViewModelLabelTimerField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUsernameField(android.databinding.ObservableField<java.lang.String> ViewModelUsernameField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabelTimerEnabled(android.databinding.ObservableBoolean ViewModelLabelTimerEnabled, int fieldId) {
        // ObservableBoolean changes are also picked up only when the field id is 0.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSmscodeField(android.databinding.ObservableField<java.lang.String> ViewModelSmscodeField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PhoneLoginViewModel ViewModel, int fieldId) {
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
            // Clearing the flags inside the lock lets bits set by a listener during this pass
            // survive into another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSmscodeFieldGet = null;
        java.lang.String viewModelUsernameFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsernameField = null;
        ReplyCommand viewModelLoginCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelLabelTimerField = null;
        android.databinding.ObservableBoolean viewModelLabelTimerEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelSmscodeField = null;
        java.lang.String viewModelLabelTimerFieldGet = null;
        tv.torridex.recruit.ui.activity.account.PhoneLoginViewModel viewModel = mViewModel;
        ReplyCommand viewModelSmscodeCommand = null;
        boolean viewModelLabelTimerEnabledGet = false;
        ReplyCommand viewModelBackCommand = null;

        // Holds the inverse of labelTimerEnabled and is used as the label's enabled state.
        // Example: labelTimerEnabled true gives false, so the label is disabled; with no view
        // model the read stays false, so the label ends up enabled.
        boolean viewModelLabelTimerEnabledGetBooleanFalse = false;

        // 0x31 means timer text, view model or full refresh. The label text is re-read only for
        // those changes.
        if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
                // read ViewModel.labelTimerField
                viewModelLabelTimerField = viewModel.labelTimerField;
            }
            updateRegistration(0, viewModelLabelTimerField);


            if (viewModelLabelTimerField != null) {
                // read ViewModel.labelTimerField.get()
                viewModelLabelTimerFieldGet = viewModelLabelTimerField.get();
            }
        }
        // 0x34 means timer enabled flag, view model or full refresh. Slot 2 is re-registered even
        // with null so that a field which has gone away stops notifying.
        if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
                // read ViewModel.labelTimerEnabled
                viewModelLabelTimerEnabled = viewModel.labelTimerEnabled;
            }
            updateRegistration(2, viewModelLabelTimerEnabled);


            if (viewModelLabelTimerEnabled != null) {
                // read ViewModel.labelTimerEnabled.get()
                viewModelLabelTimerEnabledGet = viewModelLabelTimerEnabled.get();
            }


            // read !ViewModel.labelTimerEnabled.get()
            viewModelLabelTimerEnabledGetBooleanFalse = !viewModelLabelTimerEnabledGet;
        }
        // The three commands are plain fields, read only when the view model changes or on a full
        // refresh.
        if ((dirtyFlags & 0x30L) != 0) {

            if (viewModel != null) {
                // read ViewModel.smscodeCommand
                viewModelSmscodeCommand = viewModel.smscodeCommand;
                // read ViewModel.loginCommand
                viewModelLoginCommand = viewModel.loginCommand;
                // read ViewModel.backCommand
                viewModelBackCommand = viewModel.backCommand;
            }
        }
        // Example: typing in usernameEdit sets usernameField, which sets 0x2. 0x2 & 0x32 is
        // non-zero, so only this block and the matching setText run; every other mask ANDed with
        // 0x2 is zero.
        if ((dirtyFlags & 0x32L) != 0) {

            if (viewModel != null) {
                // read ViewModel.usernameField
                viewModelUsernameField = viewModel.usernameField;
            }
            updateRegistration(1, viewModelUsernameField);


            if (viewModelUsernameField != null) {
                // read ViewModel.usernameField.get()
                viewModelUsernameFieldGet = viewModelUsernameField.get();
            }
        }
        // 0x38 means SMS code, view model or full refresh.
        if ((dirtyFlags & 0x38L) != 0) {

            if (viewModel != null) {
                // read ViewModel.smscodeField
                viewModelSmscodeField = viewModel.smscodeField;
            }
            updateRegistration(3, viewModelSmscodeField);


            if (viewModelSmscodeField != null) {
                // read ViewModel.smscodeField.get()
                viewModelSmscodeFieldGet = viewModelSmscodeField.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Writes the field's value into the edit even when the change came from the user
            // typing in it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameEdit, viewModelUsernameFieldGet);
        }
        // Only a full refresh (0x20) reaches here. Each call installs a watcher whose after-change
        // step fires the matching listener above; the other three watcher hooks are passed as
        // null.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smscodeEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, smscodeAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The SMS code text is set to null when the view model or smscodeField is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.smscodeEdit, viewModelSmscodeFieldGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Applies the inverted flag worked out above, so the label is enabled exactly when
            // labelTimerEnabled is false.
            this.labelTimer.setEnabled(viewModelLabelTimerEnabledGetBooleanFalse);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            // A tap on the timer label runs smscodeCommand; whether the label is enabled depends
            // on the inverted flag set above.
            ViewBindings.clickCommand(this.labelTimer, viewModelSmscodeCommand);
            ViewBindings.clickCommand(this.loginButton, viewModelLoginCommand);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs after the click and enabled setup in the same pass, and only when bit 0x1, 0x10
            // or 0x20 is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelTimer, viewModelLabelTimerFieldGet);
        }
    }

    @NonNull
    public static ActPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.act_phone_login through DataBindingUtil and optionally attaches it to
        // root.
        return (ActPhoneLoginBinding) android.databinding.DataBindingUtil.<ActPhoneLoginBinding>inflate(inflater, R.layout.act_phone_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands off to bind for the tag check.
        return bind(inflater.inflate(R.layout.act_phone_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActPhoneLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPhoneLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected before any view is read by index.
        if (!"layout/act_phone_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActPhoneLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.labelTimerField
        flag 1 (0x2L): ViewModel.usernameField
        flag 2 (0x4L): ViewModel.labelTimerEnabled
        flag 3 (0x8L): ViewModel.smscodeField
        flag 4 (0x10L): ViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
