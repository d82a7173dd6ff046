/*
 * Keeps the fullscreen toggle ImageView in the item_player_topcontainer layout in step with a
 * PreachViewModel. setViewModel stores the model and watches it under local id 1. executeBindings
 * reads the model's mIsFullScreen ObservableField and watches it under local id 0. It shows the
 * shrink icon when that field holds true and the stretch icon otherwise, then attaches
 * fullscreenCommand as the click handler. Changes come in through onFieldChange, which sets bits
 * in mDirtyFlags. executeBindings takes and clears those bits under the lock and rewrites only the
 * views whose inputs changed.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.preach.PreachViewModel;

public class ItemPlayerTopcontainerBinding extends ViewDataBinding {
    /**
     * No included layouts and no id lookups: both bound views are found through the binding tags
     * written into the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView appVideoFullscreen;
    // variables
    @Nullable
    private PreachViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemPlayerTopcontainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: slot 0 for the mIsFullScreen field and slot 1 for the view model
        // itself.
        super(bindingComponent, root, 2);
        // The array has two entries, index 0 for the root RelativeLayout and index 1 for the
        // fullscreen button, matched by their binding tags.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.appVideoFullscreen = (ImageView) bindings[1];
        // Clears the lookup tag now that the view is held in a field.
        this.appVideoFullscreen.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass sets the icon and click handler even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits in mDirtyFlags: 0x1 means the mIsFullScreen value changed, 0x2 means the
                // view model was replaced or notified a change, and 0x4 means full refresh.
                // Assigning 0x4 here, rather than OR-ing it in, drops the initial -1L. 0x4 falls
                // inside both masks tested in executeBindings (0x7 and 0x6), so every view is
                // rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including bits set by field changes that arrived after the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // returns false so the caller knows this binding does not hold it. A value of the wrong
        // type throws ClassCastException from the cast.
        if (72 == variableId) {
            setViewModel((PreachViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PreachViewModel ViewModel) {
        // Moves the slot 1 listener onto the new model, so its change notifications reach
        // onFieldChange with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies inside both the icon mask 0x7 and the click mask 0x6, so a new model
            // refreshes both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public PreachViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is registered in executeBindings and 1 in
        // setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMIsFullScreen((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((PreachViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMIsFullScreen(ObservableField<Boolean> ViewModelMIsFullScreen, int fieldId) {
        // Only fieldId 0, the notification sent when the field's value is set, marks 0x1.
        // Returning true lets the base class schedule a rebind; returning false for other ids
        // leaves the views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PreachViewModel ViewModel, int fieldId) {
        // Only whole-object notifications (fieldId 0) mark the model dirty. A notification naming
        // a single property id is ignored, so it does not refresh the icon or the click handler.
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
        synchronized(this) {
            // Copy and clear under the same lock, so a change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMIsFullScreenGet = false;
        int viewModelMIsFullScreenAppVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenStretchAppVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenShrink = 0;
        ReplyCommand viewModelFullscreenCommand = null;
        PreachViewModel viewModel = mViewModel;
        Drawable appVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenStretchAppVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenShrink = null;
        ObservableField<Boolean> viewModelMIsFullScreen1 = null;

        // Any of the three bits requires reading the model again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mIsFullScreen
                    viewModelMIsFullScreen1 = viewModel.mIsFullScreen;
                    // read viewModel.fullscreenCommand
                    viewModelFullscreenCommand = viewModel.fullscreenCommand;
                }
                // Runs even when viewModel is null. A null field drops the old slot 0 listener,
                // and a replaced ObservableField instance gets listened to from now on.
                updateRegistration(0, viewModelMIsFullScreen1);


                // read viewModel.mIsFullScreen.get(), a null value counts as false
                viewModelMIsFullScreenGet = ViewDataBinding.safeUnbox(viewModelMIsFullScreen1 != null ? viewModelMIsFullScreen1.get() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelMIsFullScreenGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read viewModel.mIsFullScreen.get() ? @drawable/simple_player_icon_fullscreen_shrink : @drawable/simple_player_icon_fullscreen_stretch
            viewModelMIsFullScreenAppVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenStretchAppVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenShrink = ((viewModelMIsFullScreenGet) ? (R.drawable.simple_player_icon_fullscreen_shrink) : (R.drawable.simple_player_icon_fullscreen_stretch));

            // The resource id is resolved to a Drawable through the button's own context.
            appVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenStretchAppVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenShrink = getDrawableFromResource(this.appVideoFullscreen, viewModelMIsFullScreenAppVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenStretchAppVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenShrink);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.appVideoFullscreen, appVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenStretchAppVideoFullscreenAndroidDrawableSimplePlayerIconFullscreenShrink);
        }
        // Mask 0x6 means the click handler is re-read only when the model changes or on a full
        // refresh. Example: a toggle of mIsFullScreen sets only 0x1, which swaps the icon but
        // keeps the existing handler. With a null model, a null command is passed.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.clickCommand(this.appVideoFullscreen, viewModelFullscreenCommand);
        }
    }
    @NonNull
    public static ItemPlayerTopcontainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlayerTopcontainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and optionally attach it to root.
        return (ItemPlayerTopcontainerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_player_topcontainer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPlayerTopcontainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlayerTopcontainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.item_player_topcontainer, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPlayerTopcontainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlayerTopcontainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_player_topcontainer carries this tag. Any other view, or
        // one with no tag, throws RuntimeException before a binding is built.
        if (!"layout/item_player_topcontainer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPlayerTopcontainerBinding(bindingComponent, view);
    }
}
