/*
 * Binds the login layout to a LoginViewModel. The constructor maps the layout's views into fields.
 * executeBindings then copies the username and password fields into the two EditTexts, hooks the
 * model's five commands to the eye CheckBox and four clickable views, and installs text watchers
 * that write typed text back into the fields. Changes are tracked in mDirtyFlags, one bit per
 * source as listed in the flag mapping at the end. setViewModel and the observable callbacks set
 * bits and request a rebind, and executeBindings reads and clears them under the object's lock
 * before updating only the views whose bits are set. Instances come from inflate or bind, which
 * first checks the root view's tag.
 */
package tv.torridex.recruit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.activity.account.LoginViewModel;

public class ActLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag: mapBindings puts R.id.scrollView in slot 8 and
     * R.id.content in slot 9 of the bindings array, after slots 0 to 7 used by the tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.content, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.EditText etPassword;
    @NonNull
    public final android.widget.EditText etUsername;
    @NonNull
    public final android.widget.CheckBox ibEye;
    @NonNull
    public final android.widget.ScrollView scrollView;
    // variables
    @Nullable
    private LoginViewModel mViewModel;

    public ActLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots this binding listens on: 0 for usernameField, 1
        // for passwordField and 2 for the view model itself, matching the localFieldId cases in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Ten slots are used: 0 to 7 for tagged views and 8 to 9 for the ids above. Each cast
        // below relies on the layout putting that view type in that slot, and a mismatch throws
        // ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.content = (android.widget.LinearLayout) bindings[9];
        this.etPassword = (android.widget.EditText) bindings[2];
        // Tagged views have their binding tag cleared once captured. scrollView and content are
        // found by id and are not touched.
        this.etPassword.setTag(null);
        this.etUsername = (android.widget.EditText) bindings[1];
        this.etUsername.setTag(null);
        this.ibEye = (android.widget.CheckBox) bindings[3];
        this.ibEye.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (tv.torridex.recruit.ui.widget.state.StateButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[8];
        // Lets DataBindingUtil find this binding again from the root view.
        setRootTag(root);
        // Sets flag 0x8 so the first executeBindings runs every block, including the one-time text
        // watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because 0x8 falls inside every mask tested in
                // executeBindings (0xc, 0xd, 0xe, 0xf) and so on its own forces a full refresh.
                mDirtyFlags = 0x8L;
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
        // Only variable id 72 is accepted; any other id returns false and leaves the binding
        // unchanged. A value that is not a LoginViewModel throws ClassCastException on the cast.
        if (72 == variableId) {
            setViewModel((tv.torridex.recruit.ui.activity.account.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tv.torridex.recruit.ui.activity.account.LoginViewModel ViewModel) {
        // Moves slot 2's listener from the old model to the new one, or drops it for null, so
        // later changes on the new model reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in the 0xc, 0xd and 0xe masks, so a new model re-reads the commands and
            // both text fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.ui.activity.account.LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets its own flag only for fieldId 0 and returns false for any other id, so
        // a change reported under another property id causes no rebind; returning true marks the
        // binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUsernameField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.account.LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUsernameField(android.databinding.ObservableField<java.lang.String> ViewModelUsernameField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPasswordField(android.databinding.ObservableField<java.lang.String> ViewModelPasswordField, int fieldId) {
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
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.account.LoginViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUsernameFieldGet = null;
        java.lang.String viewModelPasswordFieldGet = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelRegisterCommand = null;
        tv.torridex.recruit.ui.activity.account.LoginViewModel viewModel = mViewModel;
        tv.torridex.recruit.common.command.ReplyCommand viewModelMsgLoginCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelForgetPasswordCommand = null;
        tv.torridex.recruit.common.command.ResponseCommand<java.lang.Boolean> viewModelPasswordVisibleCommand = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelLoginCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordField = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsernameField = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: typing into the username box sets 0x1. 0x1 & 0xc is 0, so the commands are
            // not re-read; 0x1 & 0xd is nonzero, so the username is re-read; 0x1 & 0xe is 0, so
            // the password is skipped.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.registerCommand
                        viewModelRegisterCommand = viewModel.registerCommand;
                        // read viewModel.msgLoginCommand
                        viewModelMsgLoginCommand = viewModel.msgLoginCommand;
                        // read viewModel.passwordVisibleCommand
                        viewModelPasswordVisibleCommand = viewModel.passwordVisibleCommand;
                        // read viewModel.loginCommand
                        viewModelLoginCommand = viewModel.loginCommand;
                        // read viewModel.forgetPasswordCommand
                        viewModelForgetPasswordCommand = viewModel.forgetPasswordCommand;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.usernameField
                        viewModelUsernameField = viewModel.usernameField;
                    }
                    // Runs even when the field is null, so swapping models unregisters the
                    // previous usernameField's listener.
                    updateRegistration(0, viewModelUsernameField);


                    if (viewModelUsernameField != null) {
                        // read viewModel.usernameField.get()
                        viewModelUsernameFieldGet = viewModelUsernameField.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.passwordField
                        viewModelPasswordField = viewModel.passwordField;
                    }
                    // Same as for the username: a null field still replaces slot 1's registration.
                    updateRegistration(1, viewModelPasswordField);


                    if (viewModelPasswordField != null) {
                        // read viewModel.passwordField.get()
                        viewModelPasswordFieldGet = viewModelPasswordField.get();
                    }
            }
        }
        if ((0xeL & dirtyFlags) != 0) {

            // The adapter's setText returns early when the view already shows the same text. This
            // stops the watcher from writing the value back into passwordField in an endless loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordFieldGet);
        }
        // Only the initial 0x8 pass installs the watchers. They read mViewModel on every change,
        // so swapping the model does not need to re-register them.
        if ((0x8L & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, null, etUsernameandroidTextAttrChanged);
        }
        if ((0xdL & dirtyFlags) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, viewModelUsernameFieldGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null model every command here is null and is passed on as null, replacing the
            // previous model's handlers.
            tv.torridex.recruit.common.bindings.CheckBoxBindings.onCheckedChangeCommand(this.ibEye, viewModelPasswordVisibleCommand, (tv.torridex.recruit.common.command.ResponseCommand) null);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView4, viewModelRegisterCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView5, viewModelForgetPasswordCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView6, viewModelLoginCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView7, viewModelMsgLoginCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final tv.torridex.recruit.ui.widget.state.StateButton mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Runs when etPassword's text changes and copies the current text into
     * viewModel.passwordField. When the model or its field is null the text is dropped and stays
     * only in the view.
     */
    private android.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordField.get()
            //         is viewModel.passwordField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passwordField != null
            boolean viewModelPasswordFieldJavaLangObjectNull = false;
            // viewModel
            tv.torridex.recruit.ui.activity.account.LoginViewModel viewModel = mViewModel;
            // viewModel.passwordField
            android.databinding.ObservableField<java.lang.String> viewModelPasswordField = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordField = viewModel.passwordField;
                viewModelPasswordFieldJavaLangObjectNull = (viewModelPasswordField) != (null);
                if (viewModelPasswordFieldJavaLangObjectNull) {




                    // This set notifies slot 1, which sets 0x2 and schedules a rebind that finds
                    // the view's text unchanged.
                    viewModelPasswordField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the password listener for etUsername and usernameField. Its set notifies slot 0,
     * which sets 0x1.
     */
    private android.databinding.InverseBindingListener etUsernameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.usernameField.get()
            //         is viewModel.usernameField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.usernameField != null
            boolean viewModelUsernameFieldJavaLangObjectNull = false;
            // viewModel
            tv.torridex.recruit.ui.activity.account.LoginViewModel viewModel = mViewModel;
            // viewModel.usernameField
            android.databinding.ObservableField<java.lang.String> viewModelUsernameField = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUsernameField = viewModel.usernameField;
                viewModelUsernameFieldJavaLangObjectNull = (viewModelUsernameField) != (null);
                if (viewModelUsernameFieldJavaLangObjectNull) {




                    viewModelUsernameField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActLoginBinding>inflate(inflater, tv.torridex.recruit.R.layout.act_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.act_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag the act_login layout assigns. Any other view, including one
        // with no tag, is rejected with its tag in the message.
        if (!"layout/act_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.usernameField
        flag 1 (0x2L): viewModel.passwordField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
