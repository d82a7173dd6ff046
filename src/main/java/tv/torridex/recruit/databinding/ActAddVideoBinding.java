/*
 * Binds the add-video screen's title bar to an AddVideoViewModel. Only the model object itself is
 * observed, in slot 0. When the model is set or reports a whole-object change, bit 0 of
 * mDirtyFlags is raised and a rebind requested. executeBindings passes the model's back and upload
 * commands to the included title binding, and on a full rebind also sets fixed texts and colors
 * from resources. The tabs and view pager are exposed as fields and receive no values here.
 */
package tv.torridex.recruit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.preach.AddVideoViewModel;
import tv.torridex.recruit.ui.widget.viewpager.BaseViewPager;

public class ActAddVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final ItemTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final MagicIndicator tabs;
    @NonNull
    public final BaseViewPager viewPager;
    @Nullable
    private AddVideoViewModel mViewModel;
    private long mDirtyFlags;

    static {
        // Four mapped slots: 0 the root, 1 the item_title include, and 2 and 3 the tabs and view
        // pager found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{1}, new int[]{R.layout.item_title});
        (sViewsWithIds = new SparseIntArray()).put(R.id.tabs, 2);
        ActAddVideoBinding.sViewsWithIds.put(R.id.viewPager, 3);
    }

    public ActAddVideoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observable slot, used for the model.
        super(bindingComponent, root, 1);
        // Every bit is set here, but invalidateAll below narrows the value to bit 1.
        this.mDirtyFlags = -1L;
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ActAddVideoBinding.sIncludes, ActAddVideoBinding.sViewsWithIds);
        this.mboundView0 = (ItemTitleBinding)bindings[1];
        this.setContainedBinding(this.mboundView0);
        (this.mboundView01 = (LinearLayout)bindings[0]).setTag(null);
        // The tabs and view pager are located by id rather than by binding tag, so their tags are
        // left as they are.
        this.tabs = (MagicIndicator)bindings[2];
        this.viewPager = (BaseViewPager)bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit, covered by both masks in executeBindings.
            this.mDirtyFlags = 2L;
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
            this.setViewModel((AddVideoViewModel)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final AddVideoViewModel ViewModel) {
        // Registering in slot 0 replaces any previously observed model.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public AddVideoViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only observable, so any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeViewModel((AddVideoViewModel)object, fieldId);
    }

    private boolean onChangeViewModel(final AddVideoViewModel ViewModel, final int fieldId) {
        // Only a whole-object change (fieldId 0) marks the model dirty; other property ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // Dirty bit 0 follows the view model, bit 1 a full rebind.
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        ReplyCommand backCommand = null;
        ReplyCommand uploadCommand = null;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AddVideoViewModel mViewModel = this.mViewModel;
        // 0x3 is the model bit or the full-rebind bit. With a null model both commands stay null
        // and are cleared on the title bar.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            if (mViewModel != null) {
                backCommand = mViewModel.backCommand;
                uploadCommand = mViewModel.uploadCommand;
            }
            this.mboundView0.setBackCommand(backCommand);
            this.mboundView0.setFunctionCommand(uploadCommand);
        }
        // Fixed title, upload label and colors are applied only on a full rebind; a model change
        // alone (0x1) leaves them untouched.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.mboundView0.setFunction(this.getRoot().getResources().getString(R.string.str_label_upload));
            this.mboundView0.setFunctionColor(getColorFromResource(this.getRoot(), R.color.cl_title));
            this.mboundView0.setTitle(this.getRoot().getResources().getString(R.string.str_label_video));
            this.mboundView0.setTitleBackground(getColorFromResource(this.getRoot(), R.color.cl_fafaff));
        }
        // Runs the included binding after its setters, so the new commands and texts are applied
        // in this pass.
        this.executeBindingsOn(this.mboundView0);
    }

    @NonNull
    public static ActAddVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActAddVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.act_add_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActAddVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActAddVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.act_add_video, null, false), bindingComponent);
    }

    @NonNull
    public static ActAddVideoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActAddVideoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects views whose root tag does not belong to this layout, throwing a RuntimeException
        // rather than mapping them.
        if (!"layout/act_add_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActAddVideoBinding(bindingComponent, view);
    }
}
