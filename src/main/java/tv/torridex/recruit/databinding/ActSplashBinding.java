/*
 * Binds a SplashViewModel to the splash layout, which holds a root FrameLayout, an ImageView and a
 * countdown TextView. Observable parts of the view model are watched in local slots 0 to 3. Each
 * change sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the object lock and updates only the views whose bits are set. The root frame's
 * visibility follows adsShowField, the image loads from adsUrlField, the text comes from
 * textField, and clicks on the image and the text go to two commands.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.ui.activity.splash.SplashViewModel;

public class ActSplashBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings finds the views from their tags alone, with no included
     * layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivAdimg;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    private final FrameLayout mboundView0;
    // view model
    @Nullable
    private SplashViewModel mViewModel;
    // monitor for flag changes, these indicate whether a flag is dirty.
    // These are used to invalidate bindings.
    private long mDirtyFlags = -1L;

    public ActSplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observed local slots, ids 0 to 3, which updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4);
        // mapBindings collects the 3 tagged views of root into an array by layout index: 0 is the
        // root frame, 1 the image and 2 the countdown text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivAdimg = (ImageView) bindings[1];
        // The tag only served to locate this view for mapBindings, so it is cleared once the view
        // is held.
        this.ivAdimg.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountdown = (TextView) bindings[2];
        this.tvCountdown.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, because 0x10 is the full-refresh bit and every group
            // mask in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a field change that has not reached the
            // views yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 72 is accepted, and it is routed to setViewModel; any other id returns false, so
        // the caller learns this layout has no such variable.
        if (72 == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SplashViewModel ViewModel) {
        // Moves the slot 3 listener to the new view model and drops the one on the old model; a
        // null model just unregisters.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in every group mask, so a new view model rereads every field and
            // re-registers all three field listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 textField, 1 adsUrlField, 2
        // adsShowField, 3 the view model. The return value says whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTextField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelAdsUrlField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelAdsShowField((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((SplashViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTextField(android.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-object change that ObservableField reports on set, marks
            // bit 0x1; other property ids are ignored and return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAdsUrlField(android.databinding.ObservableField<java.lang.String> ViewModelAdsUrlField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 feeds only the image-load group (mask 0x1a).
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAdsShowField(android.databinding.ObservableBoolean ViewModelAdsShowField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x4 feeds only the visibility group (mask 0x1c).
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(SplashViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // This is the same bit setViewModel sets, so a whole-object change on the
                    // model refreshes every view.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelAdsShowFieldVisibility = 0;
        String viewModelTextFieldGet = null;
        ReplyCommand viewModelAdsCommand = null;
        ReplyCommand viewModelTextCommand = null;
        String viewModelAdsUrlFieldGet = null;
        boolean viewModelAdsShowFieldGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelTextField = null;
        android.databinding.ObservableField<java.lang.String> viewModelAdsUrlField = null;
        // The view model reference is read once, so the whole pass uses the same model.
        SplashViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelAdsShowField = null;

        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for a later pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 covers textField (0x1), the view model (0x8) and full refresh (0x10). For
            // example, a change to adsUrlField alone gives 0x2, and 0x2 & 0x19 is 0, so the text
            // is left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textField
                    viewModelTextField = viewModel.textField;
                }
                // Re-registers slot 0 on the current textField, or clears it when the model or
                // field is null, so later set calls on the field reach onChangeViewModelTextField.
                updateRegistration(0, viewModelTextField);


                if (viewModelTextField != null) {
                    // read viewModel.textField.get()
                    viewModelTextFieldGet = viewModelTextField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.adsUrlField
                    viewModelAdsUrlField = viewModel.adsUrlField;
                }
                updateRegistration(1, viewModelAdsUrlField);


                if (viewModelAdsUrlField != null) {
                    // read viewModel.adsUrlField.get()
                    viewModelAdsUrlFieldGet = viewModelAdsUrlField.get();
                }
            }
            // The commands are plain reads and are never registered, so only a new view model or a
            // full refresh (0x18) rebinds the click handlers.
            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adsCommand
                    viewModelAdsCommand = viewModel.adsCommand;
                    // read viewModel.textCommand
                    viewModelTextCommand = viewModel.textCommand;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adsShowField
                    viewModelAdsShowField = viewModel.adsShowField;
                }
                updateRegistration(2, viewModelAdsShowField);


                // A null view model or field leaves the value false, which gives View.INVISIBLE
                // below.
                if (viewModelAdsShowField != null) {
                    // read viewModel.adsShowField.get()
                    viewModelAdsShowFieldGet = viewModelAdsShowField.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelAdsShowFieldGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.adsShowField.get() ? View.VISIBLE : View.INVISIBLE
                viewModelAdsShowFieldVisibility = ((viewModelAdsShowFieldGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With no view model both commands are null here.
            ViewBindings.clickCommand(this.ivAdimg, viewModelAdsCommand);
            ViewBindings.clickCommand(this.tvCountdown, viewModelTextCommand);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The URL is null when the view model or adsUrlField is absent; 0 and a null
            // transformation factory are passed with it.
            ImageViewBindings.loadImage(this.ivAdimg, viewModelAdsUrlFieldGet, 0, (TransformationManagers.TransformationFactory) null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Visibility is applied to the root frame, so the image and the text are hidden
            // together with it.
            this.mboundView0.setVisibility(viewModelAdsShowFieldVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountdown, viewModelTextFieldGet);
        }
    }

    @NonNull
    public static ActSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActSplashBinding) DataBindingUtil.<ActSplashBinding>inflate(inflater, R.layout.act_splash, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActSplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActSplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.act_splash, null, false), bindingComponent);
    }
    @NonNull
    public static ActSplashBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActSplashBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the act_splash_0 layout tag; any other view throws instead of being
        // bound to the wrong children.
        if (!"layout/act_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActSplashBinding(bindingComponent, view);
    }
}
