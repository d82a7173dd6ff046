/*
 * Binds a SubPreachViewModel to the sub-course layout: a back button, a title, a clickable header
 * with a cover image and caption, a refresh layout and a swipe-menu RecyclerView. Seven observed
 * slots (ids 0 to 6) cover the preach field, the Preach value it holds, the title, the three
 * RecyclerView parts and the view model itself, and each change sets its own bit in mDirtyFlags.
 * executeBindings takes and clears the bits under the lock, rereads only the dirty groups,
 * re-registers their listeners and then writes only the affected views. Commands are read straight
 * from the view model, so they change only when the model is replaced or all bindings are
 * invalidated.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tubb.smrv.SwipeMenuRecyclerView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.bindings.ImageViewBindings;
import tv.torridex.recruit.common.bindings.RecyclerViewBindings;
import tv.torridex.recruit.common.bindings.RefreshLayoutBindings;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.manager.TransformationManagers;
import tv.torridex.recruit.ui.activity.preach.SubPreachViewModel;
import tv.torridex.recruit.ui.widget.image.AspectRatioImageView;

public class ActSubcourseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final AspectRatioImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // view model
    @Nullable
    private SubPreachViewModel mViewModel;
    // monitor for flag changes, these indicate whether a flag is dirty.
    // These are used to invalidate bindings.
    private long mDirtyFlags = -1L;

    public ActSubcourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of observed slots, ids 0 to 6, matching the cases in onFieldChange.
        super(bindingComponent, root, 7);
        // The 8 bound views come back by layout index: 0 root, 1 back button, 2 title, 3 header, 4
        // cover image, 5 caption, 6 refresh layout, 7 recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[1];
        // Each tag is cleared once mapBindings has used it to locate its view.
        this.btnBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AspectRatioImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView = (SwipeMenuRecyclerView) bindings[7];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[6];
        this.refreshLayout.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        // Stores the binding on the root view for later lookup.
        setRootTag(root);
        // Starts with every view dirty, so the first pass fills all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the full-refresh bit, and every group mask in executeBindings includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means some change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 72 is the view model; other ids return false.
        if (72 == variableId) {
            setViewModel((SubPreachViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SubPreachViewModel ViewModel) {
        // Slot 6 follows the view model, and replacing it drops the listener on the previous
        // model.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 appears in every group mask, so a new view model rereads every field, every
            // command and every RecyclerView part.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public SubPreachViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings. Returning true
        // requests a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0:
                // Slot 0 is the field holding the Preach and slot 2 is the Preach value itself, so
                // both replacing it and a change reported by the current Preach set bits in mask
                // 0xc5.
                return onChangeViewModelMPreachField((android.databinding.ObservableField<Preach>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelMPreachFieldGet((Preach) object, fieldId);
            case 3:
                return onChangeViewModelLayoutField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager>) object, fieldId);
            case 4:
                return onChangeViewModelAdapterField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter>) object, fieldId);
            case 5:
                return onChangeViewModelPoolField((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool>) object, fieldId);
            case 6:
                return onChangeViewModel((SubPreachViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMPreachField(android.databinding.ObservableField<Preach> ViewModelMPreachField, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a whole-object change, the kind ObservableField reports on set; other
            // property ids return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMPreachFieldGet(Preach ViewModelMPreachFieldGet, int fieldId) {
        switch (fieldId) {
            // Bit 0x4 is set when the held Preach reports a whole-object change; putting a new
            // Preach into the field sets 0x1 instead.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLayoutField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> ViewModelLayoutField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bits 0x8, 0x10 and 0x20 all fall in mask 0xf8, so a change to any one of
                    // layout, adapter or pool reinitializes the recycler view with all three.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAdapterField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> ViewModelAdapterField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPoolField(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> ViewModelPoolField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(SubPreachViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Preach MPreachFieldGet = null;
        android.databinding.ObservableField<Preach> MPreachField = null;
        android.support.v7.widget.RecyclerView.LayoutManager layoutFieldGet = null;
        ReplyCommand viewModelRefreshCommand = null;
        ReplyCommand viewModelBackCommand = null;
        android.databinding.ObservableField<java.lang.String> titleField = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.LayoutManager> layoutField = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.RecycledViewPool> poolField = null;
        ReplyCommand viewModelLoadmoreCommand = null;
        String MPreachFieldGetThumbnailUrl = null;
        ReplyCommand viewModelEditSeriesPackCommand = null;
        android.support.v7.widget.RecyclerView.RecycledViewPool poolFieldGet = null;
        android.support.v7.widget.RecyclerView.Adapter adapterFieldGet = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter> adapterField = null;
        String MPreachFieldGetTitle = null;
        // The view model reference is read once for the whole pass.
        SubPreachViewModel viewModel = mViewModel;
        String titleFieldGet = null;

        // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass sets
        // new bits for a later pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0xff covers all eight bits; when nothing is dirty, no field is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc5 covers the preach field (0x1), the Preach value (0x4), the view model
            // (0x40) and full refresh (0x80). For example, a title change alone gives 0x2, and 0x2
            // & 0xc5 is 0, so the cover and caption are skipped.
            if ((dirtyFlags & 0xc5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mPreachField
                    MPreachField = viewModel.mPreachField;
                }
                // Re-registers slot 0 on the current field, or unregisters it when the field is
                // null.
                updateRegistration(0, MPreachField);


                if (MPreachField != null) {
                    // read viewModel.mPreachField.get()
                    MPreachFieldGet = MPreachField.get();
                }
                // Slot 2 listens on the Preach value too, so whole-object changes it reports
                // redraw the cover and caption; a null Preach clears the slot.
                updateRegistration(2, MPreachFieldGet);


                // With no Preach, both the caption title and the thumbnail URL stay null.
                if (MPreachFieldGet != null) {
                    // read viewModel.mPreachField.get().getTitle()
                    MPreachFieldGetTitle = MPreachFieldGet.getTitle();
                    // read viewModel.mPreachField.get().getThumbnailUrl()
                    MPreachFieldGetThumbnailUrl = MPreachFieldGet.getThumbnailUrl();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    titleField = viewModel.title;
                }
                updateRegistration(1, titleField);


                if (titleField != null) {
                    // read viewModel.title.get()
                    titleFieldGet = titleField.get();
                }
            }
            // 0xc0 is set only by a view model swap or a full refresh, and the four commands are
            // never registered. Replacing a command inside the same view model is therefore not
            // picked up until one of those bits is set.
            if ((dirtyFlags & 0xc0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loadmoreCommand
                    viewModelLoadmoreCommand = viewModel.loadmoreCommand;
                    // read viewModel.editSeriesPackCommand
                    viewModelEditSeriesPackCommand = viewModel.editSeriesPackCommand;
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
            }
            // A change to any of layout (0x8), adapter (0x10) or pool (0x20), or either shared
            // bit, rereads all three, because they are applied together.
            if ((dirtyFlags & 0xf8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.layoutField
                    layoutField = viewModel.layoutField;
                    // read viewModel.adapterField
                    adapterField = viewModel.adapterField;
                    // read viewModel.poolField
                    poolField = viewModel.poolField;
                }
                // Each RecyclerView part has its own slot, so replacing one is noticed on its own.
                updateRegistration(3, layoutField);
                updateRegistration(4, adapterField);
                updateRegistration(5, poolField);


                // Each value stays null when its field or the view model is absent.
                if (layoutField != null) {
                    // read viewModel.layoutField.get()
                    layoutFieldGet = layoutField.get();
                }
                if (adapterField != null) {
                    // read viewModel.adapterField.get()
                    adapterFieldGet = adapterField.get();
                }
                if (poolField != null) {
                    // read viewModel.poolField.get()
                    poolFieldGet = poolField.get();
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            ViewBindings.clickCommand(this.mboundView3, viewModelEditSeriesPackCommand);
            // Refresh and load-more go to the refresh layout, and the last two command arguments
            // are passed as null.
            RefreshLayoutBindings.initRefresh(this.refreshLayout, viewModelRefreshCommand, viewModelLoadmoreCommand, (ReplyCommand) null, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            // The thumbnail URL is passed with img_courseserial_cover as the resource argument and
            // no transformation factory.
            ImageViewBindings.loadImage(this.mboundView4, MPreachFieldGetThumbnailUrl, R.drawable.img_courseserial_cover, (TransformationManagers.TransformationFactory) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, MPreachFieldGetTitle);
        }
        if ((dirtyFlags & 0xf8L) != 0) {
            // All three parts go in one call, which is why a change to any one of them rereads the
            // others.
            RecyclerViewBindings.initializeModel(this.recyclerView, layoutFieldGet, poolFieldGet, adapterFieldGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The header title comes from the view model's title field, separate from the Preach
            // title shown in the caption.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleFieldGet);
        }
    }

    @NonNull
    public static ActSubcourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Without a component, DataBindingUtil's default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSubcourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActSubcourseBinding) DataBindingUtil.<ActSubcourseBinding>inflate(inflater, R.layout.act_subcourse, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActSubcourseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSubcourseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.act_subcourse, null, false), bindingComponent);
    }

    @NonNull
    public static ActSubcourseBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSubcourseBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged act_subcourse_0 is accepted; any other view throws before any child
        // is cast.
        if (!"layout/act_subcourse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActSubcourseBinding(bindingComponent, view);
    }
}
