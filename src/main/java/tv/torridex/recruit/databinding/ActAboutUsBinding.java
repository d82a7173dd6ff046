/*
 * Binds the about-us layout to an AboutUsViewModel: the constructor looks up the views and the
 * included title binding, setViewModel and observable callbacks set bits in mDirtyFlags, and
 * executeBindings takes and clears those bits, then pushes the version text, three click commands
 * and the title into the views. Bit 0x1 marks the version field, 0x2 the view model, and 0x4 the
 * constant title set by invalidateAll. The included title binding is invalidated, checked and
 * executed together with this one.
 */
package tv.torridex.recruit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.command.ReplyCommand;

public class ActAboutUsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all; slot 4 holds the included item_title layout placed inside the
        // root view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"item_title"},
            new int[] {4},
            new int[] {tv.torridex.recruit.R.layout.item_title});
        sViewsWithIds = new SparseIntArray();
        // These five views have ids but no binding expressions, so they only get slots 5 to 9 for
        // their public fields.
        sViewsWithIds.put(tv.torridex.recruit.R.id.item_icon, 5);
        sViewsWithIds.put(tv.torridex.recruit.R.id.item_appname, 6);
        sViewsWithIds.put(tv.torridex.recruit.R.id.la, 7);
        sViewsWithIds.put(tv.torridex.recruit.R.id.item_url, 8);
        sViewsWithIds.put(tv.torridex.recruit.R.id.item_company, 9);
    }
    // views
    @NonNull
    public final android.widget.TextView itemAppname;
    @NonNull
    public final android.widget.TextView itemCompany;
    @NonNull
    public final android.widget.ImageView itemIcon;
    @NonNull
    public final android.widget.TextView itemUrl;
    @NonNull
    public final android.widget.TextView la;
    @Nullable
    private final tv.torridex.recruit.databinding.ItemTitleBinding itemTitle;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final tv.torridex.recruit.ui.widget.state.StateButton checkVersionButton;
    @NonNull
    public final android.widget.TextView protocol;
    @NonNull
    public final android.widget.TextView version;
    // variables
    @Nullable
    private tv.torridex.recruit.ui.activity.mine.AboutUsViewModel mViewModel;

    /**
     * Registers the new view model at local field id 1 so its changes reach onChangeViewModel,
     * marks bit 0x2, notifies the variable and schedules a rebind rather than binding at once.
     */
    public void setViewModel(@Nullable tv.torridex.recruit.ui.activity.mine.AboutUsViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public tv.torridex.recruit.ui.activity.mine.AboutUsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersionField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((tv.torridex.recruit.ui.activity.mine.AboutUsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersionField(android.databinding.ObservableField<java.lang.String> ViewModelVersionField, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(tv.torridex.recruit.ui.activity.mine.AboutUsViewModel ViewModel, int fieldId) {
        // Likewise only fieldId 0 on the view model sets bit 0x2; other property ids do not
        // trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock so changes arriving during binding set fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String versionFieldGet = null;
        ReplyCommand protocolViewModelProtocolCommand = null;
        ReplyCommand viewModelCheckVersionCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelVersionField = null;
        tv.torridex.recruit.ui.activity.mine.AboutUsViewModel viewModel = mViewModel;
        ReplyCommand viewModelBackCommand = null;

        // Mask 0x7 re-reads the version whenever any bit is set, since a new view model or a full
        // invalidation can change which field is read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.versionField
                    viewModelVersionField = viewModel.versionField;
                }
                // Re-registers id 0 on the current field, possibly null, so later set() calls on
                // it come back through onFieldChange.
                updateRegistration(0, viewModelVersionField);


                if (viewModelVersionField != null) {
                    // read viewModel.versionField.get()
                    versionFieldGet = viewModelVersionField.get();
                }
        }
        // The commands depend only on the view model, so mask 0x6 skips them when just the text
        // changed; for example dirtyFlags 0x1 leaves the click handlers as they were.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.protocolCommand
                    protocolViewModelProtocolCommand = viewModel.protocolCommand;
                    // read viewModel.checkVersionCommand
                    viewModelCheckVersionCommand = viewModel.checkVersionCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        // Bit 0x4 comes from invalidateAll, which the constructor calls, so the title string is
        // loaded after construction or a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
                // itemTitle.setTitle(@string/str_mine_subtitle_aboutus)
                itemTitle.setTitle(getRoot().getResources().getString(R.string.str_mine_subtitle_aboutus));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // itemTitle.setBackCommand(viewModel.backCommand)
                itemTitle.setBackCommand(viewModelBackCommand);
                // checkVersionButton, viewModel.checkVersionCommand
                tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(checkVersionButton, viewModelCheckVersionCommand);
                // protocol, viewModel.protocolCommand
                tv.torridex.recruit.common.bindings.ViewBindings.clickCommand(protocol, protocolViewModelProtocolCommand);
        }
        // With a null view model versionFieldGet stays null and the version text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
                // version, viewModel.versionField.get()
                android.databinding.adapters.TextViewBindingAdapter.setText(this.version, versionFieldGet);
        }
        // Runs the included title binding's pending work in the same pass, after its title and
        // back command were set above.
        executeBindingsOn(itemTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.versionField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    public ActAboutUsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observed local field ids, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings fills the array using the include and id tables from the static block; the
        // index casts below depend on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemAppname = (android.widget.TextView) bindings[6];
        this.itemCompany = (android.widget.TextView) bindings[9];
        this.itemIcon = (android.widget.ImageView) bindings[5];
        this.itemUrl = (android.widget.TextView) bindings[8];
        this.la = (android.widget.TextView) bindings[7];
        this.itemTitle = (tv.torridex.recruit.databinding.ItemTitleBinding) bindings[4];
        setContainedBinding(this.itemTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag each captured view carries from the compiled layout; the root
        // gets its own tag through setRootTag.
        this.rootLayout.setTag(null);
        this.checkVersionButton = (tv.torridex.recruit.ui.widget.state.StateButton) bindings[3];
        this.checkVersionButton.setTag(null);
        this.protocol = (android.widget.TextView) bindings[2];
        this.protocol.setTag(null);
        this.version = (android.widget.TextView) bindings[1];
        this.version.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation so the first executeBindings sets the title and reads the
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which still passes the 0x7 and 0x6 masks, so every section of
                // executeBindings runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        itemTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the included title binding counts.
            if (mDirtyFlags != 0) {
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
        // Only variable id 72, the same id setViewModel notifies, is accepted; any other id
        // returns false so the caller knows nothing was set.
        if (72 == variableId) {
            setViewModel((tv.torridex.recruit.ui.activity.mine.AboutUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemTitle.setLifecycleOwner(lifecycleOwner);
    }

    @NonNull
    public static tv.torridex.recruit.databinding.ActAboutUsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static tv.torridex.recruit.databinding.ActAboutUsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActAboutUsBinding>inflate(inflater, tv.torridex.recruit.R.layout.act_about_us, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static tv.torridex.recruit.databinding.ActAboutUsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static tv.torridex.recruit.databinding.ActAboutUsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.act_about_us, null, false), bindingComponent);
    }
    @NonNull
    public static tv.torridex.recruit.databinding.ActAboutUsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static tv.torridex.recruit.databinding.ActAboutUsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag the compiled layout gives act_about_us; any other tag, null
        // included, throws instead of binding the wrong view.
        if (!"layout/act_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new tv.torridex.recruit.databinding.ActAboutUsBinding(bindingComponent, view);
    }
}
