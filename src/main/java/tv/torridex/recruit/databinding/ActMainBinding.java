/*
 * Binds the main layout to a MainViewModel. The constructor maps the bottom-bar RadioButtons, the
 * badge and the other views into fields. executeBindings applies the model's foregroundColor
 * drawable to the root LinearLayout and passes changePageCommand to the RadioGroup's
 * checked-change binding. mDirtyFlags holds one bit for foregroundColor, one for the model and one
 * for a full refresh. setViewModel and the observable callback set these bits and request a
 * rebind, and executeBindings consumes them under the object's lock. Instances come from inflate
 * or bind, which first checks the root view's tag.
 */
package tv.torridex.recruit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.activity.main.MainViewModel;

public class ActMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the root (slot 0) and the RadioGroup (slot 1) are tagged; every other view is
        // placed by id into slots 2 to 10. That is why only those two have their tags cleared in
        // the constructor.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.item_home, 4);
        sViewsWithIds.put(R.id.item_course, 5);
        sViewsWithIds.put(R.id.rl_click, 6);
        sViewsWithIds.put(R.id.iv_img, 7);
        sViewsWithIds.put(R.id.item_subscribe, 8);
        sViewsWithIds.put(R.id.badge, 9);
        sViewsWithIds.put(R.id.item_mine, 10);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout badge;
    @NonNull
    public final android.widget.FrameLayout content;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.RadioButton itemCourse;
    @NonNull
    public final android.widget.RadioButton itemHome;
    @NonNull
    public final android.widget.RadioButton itemMine;
    @NonNull
    public final android.widget.RadioButton itemSubscribe;
    @NonNull
    public final android.widget.ImageView ivImg;
    @NonNull
    public final android.widget.RelativeLayout rlClick;
    // variables
    @Nullable
    private MainViewModel mViewModel;

    public ActMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for foregroundColor and 1 for the model, matching onFieldChange.
        super(bindingComponent, root, 2);
        // Eleven slots, 0 to 10; each cast below depends on the layout putting that view type in
        // that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.badge = (android.widget.RelativeLayout) bindings[9];
        this.content = (android.widget.FrameLayout) bindings[2];
        this.divider = (android.view.View) bindings[3];
        this.itemCourse = (android.widget.RadioButton) bindings[5];
        this.itemHome = (android.widget.RadioButton) bindings[4];
        this.itemMine = (android.widget.RadioButton) bindings[10];
        this.itemSubscribe = (android.widget.RadioButton) bindings[8];
        this.ivImg = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RadioGroup) bindings[1];
        this.mboundView1.setTag(null);
        this.rlClick = (android.widget.RelativeLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 lies in both masks, 0x7 and 0x6, so the first pass applies both the
                // foreground and the command.
                mDirtyFlags = 0x4L;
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
        // Only id 72 is accepted; other ids return false, and a value that is not a MainViewModel
        // fails the cast.
        if (72 == variableId) {
            setViewModel((tv.torridex.recruit.ui.activity.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable tv.torridex.recruit.ui.activity.main.MainViewModel ViewModel) {
        // Moves slot 1's listener to the new model, or removes it for null, before the model is
        // stored.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes both the 0x7 and 0x6 masks, so a new model refreshes everything.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.ui.activity.main.MainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelForegroundColor((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.main.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelForegroundColor(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelForegroundColor, int fieldId) {
        // Only fieldId 0 sets the flag; any other id returns false and causes no rebind.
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
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.main.MainViewModel ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change during this pass sets new bits
            // and leads to another rebind.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelForegroundColorGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelForegroundColor = null;
        tv.torridex.recruit.common.command.ResponseCommand<java.lang.Integer> viewModelChangePageCommand = null;
        tv.torridex.recruit.ui.activity.main.MainViewModel viewModel = mViewModel;

        // Example: foregroundColor.set(...) sets 0x1. 0x1 & 0x7 re-reads and re-applies the
        // drawable, while 0x1 & 0x6 is 0, so the command is left alone. A new model sets 0x2,
        // which passes both masks.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.foregroundColor
                        viewModelForegroundColor = viewModel.foregroundColor;
                    }
                    // Runs even for a null field, so replacing the model unregisters the old
                    // foregroundColor.
                    updateRegistration(0, viewModelForegroundColor);


                    if (viewModelForegroundColor != null) {
                        // read viewModel.foregroundColor.get()
                        viewModelForegroundColorGet = viewModelForegroundColor.get();
                    }
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.changePageCommand
                            viewModelChangePageCommand = viewModel.changePageCommand;
                        }
                }
        }
        if ((0x7L & dirtyFlags) != 0) {
            // api target 23
            if (getBuildSdkInt() >= 23) {

                this.mboundView0.setForeground(viewModelForegroundColorGet);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null model passes a null command, replacing the one attached earlier.
            tv.torridex.recruit.common.bindings.RadioGroupBindings.onCheckedChangeCommand(this.mboundView1, viewModelChangePageCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RadioGroup mboundView1;

    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActMainBinding>inflate(inflater, tv.torridex.recruit.R.layout.act_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then applies the same tag check as bind.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.act_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the one the act_main layout assigns, including a view
        // with no tag.
        if (!"layout/act_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.foregroundColor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
