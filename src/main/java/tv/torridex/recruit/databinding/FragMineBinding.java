/*
 * Connects the profile-screen layout to a MineViewModel and writes edits to the display name back
 * into it. The binding watches five observables: the avatar, updateable, description and
 * display-name fields, plus the view model itself. Each one owns a bit in mDirtyFlags, and 0x20 is
 * reserved for full invalidation. executeBindings takes the flags and tests each group of bound
 * views against a mask of the bits it depends on. The updateable flag switches between an editable
 * name field and a read-only name text. A text watcher installed on the edit field pushes typed
 * text into displaynameField, and that write comes back as a field change on the next pass.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.fragment.home.MineViewModel;
import tv.torridex.recruit.ui.widget.SmartScrollView;
import tv.torridex.recruit.ui.widget.function.FunctionView;

public class FragMineBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps three view ids to binding-array slots 10 to 12. Those views are exposed as fields but
     * never updated by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preach, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.mine_info, 12);
    }

    private final LinearLayout mboundView0;

    private final ImageView mboundView1;

    private final TextView mboundView4;

    private final FunctionView mboundView7;

    private final FunctionView mboundView8;

    private final FunctionView mboundView9;

    @NonNull public final EditText etDisplayName;

    @NonNull public final FunctionView itemRecruit;

    @NonNull public final FunctionView itemTeam;

    @NonNull public final RelativeLayout mineInfo;

    @NonNull public final TextView preach;

    @NonNull public final SmartScrollView scrollView;

    @NonNull public final TextView tvDisplayname;

    @Nullable private MineViewModel mViewModel;

    /**
     * Bit layout: 0x1 avatarField, 0x2 updateable, 0x4 descField, 0x8 displaynameField, 0x10 view
     * model, 0x20 full invalidation. It starts at -1 and is narrowed to 0x20 by the constructor's
     * invalidateAll. Every access locks on this.
     */
    private long mDirtyFlags = -1;
    public FragMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 observable slots. Slots 0 to 3 are the view model's fields and slot 4 is the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 5);
        // Gathers thirteen views by index. Slots 0 to 9 come from layout tags, which are cleared
        // below once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etDisplayName = (EditText) bindings[2];
        this.etDisplayName.setTag(null);
        this.itemRecruit = (FunctionView) bindings[6];
        this.itemRecruit.setTag(null);
        this.itemTeam = (FunctionView) bindings[5];
        this.itemTeam.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (FunctionView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FunctionView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FunctionView) bindings[9];
        this.mboundView9.setTag(null);
        this.mineInfo = (RelativeLayout) bindings[12];
        this.preach = (TextView) bindings[10];
        this.scrollView = (SmartScrollView) bindings[11];
        this.tvDisplayname = (TextView) bindings[3];
        this.tvDisplayname.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x20, which is also the only bit that installs the
        // edit-field text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 72 is handled. Any other id returns false without touching state.
        if (72 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MineViewModel viewModel) {
        // Registers slot 4 before storing the field, so the view model's own whole-object
        // notifications reach onChangeViewModel.
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot number from updateRegistration. Each handler sets its own bit only for
        // property id 0 and otherwise returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatarField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUpdateable((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDescField((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDisplaynameField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModel((MineViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatarField(ObservableField<String> ViewModelAvatarField, int fieldId) {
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
    private boolean onChangeViewModelUpdateable(ObservableBoolean ViewModelUpdateable, int fieldId) {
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
    private boolean onChangeViewModelDescField(ObservableField<String> ViewModelDescField, int fieldId) {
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
    private boolean onChangeViewModelDisplaynameField(ObservableField<String> ViewModelDisplaynameField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(MineViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them under the lock. Changes arriving mid-pass set new bits
        // and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelAvatarField = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescField = null;
        java.lang.String viewModelDescFieldGet = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelNickUpdateCommand = null;
        java.lang.String viewModelAvatarFieldGet = null;
        int viewModelUpdateable = 0;
        int viewModelUpdateableViewGONEViewVISIBLE = 0;
        tv.torridex.recruit.common.command.ReplyCommand viewModelAvatarCommand = null;
        android.databinding.ObservableBoolean viewModelUpdateableJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.String> viewModelDisplaynameField = null;
        boolean viewModelUpdateableGet = false;
        java.lang.String viewModelDisplaynameFieldGet = null;
        tv.torridex.recruit.common.command.ResponseCommand viewModelPageCommand = null;
        // Read once into a local so the whole pass works against one view model even if
        // setViewModel runs meanwhile. Every read below tolerates null and leaves the default null
        // or false.
        tv.torridex.recruit.ui.fragment.home.MineViewModel viewModel = mViewModel;

        // 0x3f covers every watched bit. The inner masks each add 0x30 (view model replaced or
        // full invalidation) to the one field bit they depend on.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means the avatar changed, the view model changed, or everything is invalidated.
            // For example, a lone 0x4 description change skips this block and leaves the avatar
            // image alone.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarField
                        viewModelAvatarField = viewModel.avatarField;
                    }
                    // Points slot 0 at the current view model's avatar field, or at null without a
                    // view model.
                    updateRegistration(0, viewModelAvatarField);


                    if (viewModelAvatarField != null) {
                        // read viewModel.avatarField.get()
                        viewModelAvatarFieldGet = viewModelAvatarField.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descField
                        viewModelDescField = viewModel.descField;
                    }
                    updateRegistration(2, viewModelDescField);


                    if (viewModelDescField != null) {
                        // read viewModel.descField.get()
                        viewModelDescFieldGet = viewModelDescField.get();
                    }
            }
            // Computes two opposite visibilities from one boolean. If updateable is true, the edit
            // field is VISIBLE and the name text is GONE. If it is false or there is no view
            // model, the edit field is GONE and the text is VISIBLE.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updateable
                        viewModelUpdateableJavaLangObjectNull = viewModel.updateable;
                    }
                    updateRegistration(1, viewModelUpdateableJavaLangObjectNull);


                    if (viewModelUpdateableJavaLangObjectNull != null) {
                        // read viewModel.updateable.get()
                        viewModelUpdateableGet = viewModelUpdateableJavaLangObjectNull.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelUpdateableGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.updateable.get() ? View.VISIBLE : View.GONE
                    viewModelUpdateable = ((viewModelUpdateableGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.updateable.get() ? View.GONE : View.VISIBLE
                    viewModelUpdateableViewGONEViewVISIBLE = ((viewModelUpdateableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The display-name string feeds three setters below, so all three are refreshed
            // together on any 0x38 bit.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displaynameField
                        viewModelDisplaynameField = viewModel.displaynameField;
                    }
                    updateRegistration(3, viewModelDisplaynameField);


                    if (viewModelDisplaynameField != null) {
                        // read viewModel.displaynameField.get()
                        viewModelDisplaynameFieldGet = viewModelDisplaynameField.get();
                    }
            }
            // The three commands are plain fields, not observables, so they are re-read only when
            // the view model itself changes or on full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.avatarCommand
                        viewModelAvatarCommand = viewModel.avatarCommand;
                        // read viewModel.nickUpdateCommand
                        viewModelNickUpdateCommand = viewModel.nickUpdateCommand;
                        // read viewModel.pageCommand
                        viewModelPageCommand = viewModel.pageCommand;
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The same display name is used as both the hint and the text of the edit field.
            this.etDisplayName.setHint(viewModelDisplaynameFieldGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDisplayName, viewModelDisplaynameFieldGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplayname, viewModelDisplaynameFieldGet);
        }
        // Both visibilities are applied together, so exactly one of the two name views is shown.
        if ((dirtyFlags & 0x32L) != 0) {

            this.etDisplayName.setVisibility(viewModelUpdateable);
            this.tvDisplayname.setVisibility(viewModelUpdateableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installs only the after-change listener. Because it reads mViewModel when text
            // changes, it needs no reinstall when the view model is swapped, hence the 0x20-only
            // mask.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDisplayName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDisplayNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // One pageCommand serves five items, each passing its own route string. The avatar and
            // name views get their own commands without an argument.
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.itemRecruit, viewModelPageCommand, "/ui/recruitPreach");
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.itemTeam, viewModelPageCommand, "/ui/orgMember");
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView1, viewModelAvatarCommand);
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView7, viewModelPageCommand, "/ui/SystemSetting");
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView8, viewModelPageCommand, "/ui/AboutUs");
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.mboundView9, viewModelPageCommand, "/ui/AdviceFeedback");
            // Tapping the read-only name text runs nickUpdateCommand. That text is visible only
            // while updateable is false.
            tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(this.tvDisplayname, viewModelNickUpdateCommand);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Loads the avatar URL string with a drawable resource and a transformation from
            // TransformationManagers. A null string still goes through, for example when there is
            // no view model.
            tv.torridex.recruit.common.bindings.ImageViewBindings.loadImage(this.mboundView1, viewModelAvatarFieldGet, R.drawable.img_original_handpic, tv.torridex.recruit.common.manager.TransformationManagers.cicle());
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Only a description change, a new view model or full invalidation reaches here,
            // through mask 0x34.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDescFieldGet);
        }
    }
    @NonNull
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout with an optional parent and attach flag.
        return DataBindingUtil.<FragMineBinding>inflate(inflater, tv.torridex.recruit.R.layout.frag_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then passes through bind so the root tag check applies.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.frag_mine, null, false), bindingComponent);
    }
    @NonNull
    public static FragMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragMineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, naming the tag found in the
        // exception message.
        if (!"layout/frag_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragMineBinding(bindingComponent, view);
    }
    /**
     * Runs on each edit of etDisplayName. It copies the text into displaynameField only when both
     * the view model and the field are non-null, and otherwise drops the edit.
     */
    private android.databinding.InverseBindingListener etDisplayNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.displaynameField.get()
            String displaynameFieldGet = TextViewBindingAdapter.getTextString(etDisplayName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            tv.torridex.recruit.ui.fragment.home.MineViewModel viewModel = mViewModel;
            // viewModel.displaynameField
            android.databinding.ObservableField<java.lang.String> viewModelDisplaynameField = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDisplaynameField = viewModel.displaynameField;

                if (viewModelDisplaynameField != null) {
                    // This set is observed through slot 3 and sets bit 0x8, so the next pass
                    // writes the same string back into the hint and both text views.
                    viewModelDisplaynameField.set(displaynameFieldGet);
                }
            }
        }
    };
}
