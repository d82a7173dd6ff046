/*
 * Binds the act_preview_video layout to a PreviewVideoViewModel, wiring only two click handlers:
 * backCommand to the back button and pushCommand to the streamShare text. The player, its ratio
 * container and the title bar carry no expressions and are exposed as public fields for the host
 * to drive. Setting or notifying the view model sets bit 0x1, a full rebind sets 0x2, and
 * executeBindings reapplies both commands whenever either bit is present.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.player.ratio.RatioFrameLayout;
import tv.torridex.player.single.StandardPlayer;
import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.ui.activity.preach.PreviewVideoViewModel;

public class ActPreviewVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 5 for the three id-only views: the title bar, the player container and the
        // player.
        sViewsWithIds.put(R.id.item_layout_title, 3);
        sViewsWithIds.put(R.id.player_layout, 4);
        sViewsWithIds.put(R.id.player, 5);
    }
    @Nullable
    private PreviewVideoViewModel mViewModel;
    /**
     * 0x1 marks a view model change and 0x2 a full rebind. It starts at -1 until invalidateAll
     * sets 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout itemLayoutTitle;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView backButton;
    @NonNull
    public final RatioFrameLayout playerLayout;
    @NonNull
    public final TextView streamShare;
    @NonNull
    public final StandardPlayer player;

    public ActPreviewVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One registration slot, 0, used for the view model itself.
        super(bindingComponent, root, 1);
        // 6 views: bound ones at indexes 0 to 2 and id-only ones at 3 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemLayoutTitle = (LinearLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.player = (StandardPlayer) bindings[5];
        this.playerLayout = (RatioFrameLayout) bindings[4];
        this.streamShare = (TextView) bindings[2];
        this.streamShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; 0x2 lies inside the 0x3 mask, so the next pass
                // rebinds both click commands.
                mDirtyFlags = 0x2L;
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
        // 72 is the only variable id accepted; any other id returns false and changes nothing.
        if (72 == variableId) {
            setViewModel((PreviewVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PreviewVideoViewModel ViewModel) {
        // Slot 0 follows the new view model, so its whole-object notifications also set 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public PreviewVideoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PreviewVideoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PreviewVideoViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets the bit; notifications for any other property id return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so a change made during the pass
            // triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.torridex.recruit.common.command.ReplyCommand viewModelPushCommand = null;
        tv.torridex.recruit.ui.activity.preach.PreviewVideoViewModel viewModel = mViewModel;
        tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;

        // Both commands are read as plain fields; a null view model leaves both null before they
        // are handed to the click bindings.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.pushCommand
                viewModelPushCommand = (viewModel != null) ? viewModel.pushCommand : null;
                // read viewModel.backCommand
                viewModelBackCommand = (viewModel != null) ? viewModel.backCommand : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.clickCommand(this.backButton, viewModelBackCommand);
            // Here streamShare is a TextView, wired to pushCommand.
            ViewBindings.clickCommand(this.streamShare, viewModelPushCommand);
        }
    }

    @NonNull
    public static ActPreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the act_preview_video layout and returns the binding created
        // for its root.
        return (ActPreviewVideoBinding)DataBindingUtil.<ActPreviewVideoBinding>inflate(inflater, R.layout.act_preview_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_preview_video, null, false), bindingComponent);
    }
    @NonNull
    public static ActPreviewVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreviewVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that quotes the tag when the root doesn't carry this layout's
        // marker tag.
        if (!"layout/act_preview_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActPreviewVideoBinding(bindingComponent, view);
    }
}
