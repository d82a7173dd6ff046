/*
 * Wires a rich-editor screen's back button, add-media button and title-bar action text to commands
 * read from a RichEditorViewModel. No observable fields are read, so slot 0 watches only the view
 * model itself. A new view model, a notification from it with fieldId 0, or a full invalidation
 * sets a dirty bit and requests a rebind. executeBindings then re-reads all three commands and
 * reattaches them as click handlers. The title text view is looked up but never given a value
 * here.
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
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.editor.RichEditorViewModel;

public class ActRichEditorBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title is located by id at index 4 rather than by tag, which is why its tag is not
        // cleared in the constructor.
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    @NonNull
    public final ImageView btnBack;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView addMediaButton;
    @NonNull
    public final TextView titleFunction;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private RichEditorViewModel mViewModel;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ActRichEditorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1);
        // Five view entries: the root, back button, title-function text, add-media button and
        // title.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[1];
        this.btnBack.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addMediaButton = (ImageView) bindings[3];
        this.addMediaButton.setTag(null);
        this.titleFunction = (TextView) bindings[2];
        this.titleFunction.setTag(null);
        // No setTag(null) follows, because this view was found by id and carries no binding tag.
        this.tvTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 falls in the 0x3 mask, so a full invalidation reattaches all three click
                // commands.
                mDirtyFlags = 0x2L;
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
        // Only variable id 72 is accepted; other ids return false and change nothing.
        if (72 == variableId) {
            setViewModel((RichEditorViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable RichEditorViewModel ViewModel) {
        // Moves the slot 0 listener from the previous view model to this one; null only drops it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public RichEditorViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RichEditorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RichEditorViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the binding dirty. Notifications for other ids return false, so
            // changed command fields are picked up only after such a notification or a new view
            // model.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change arriving mid-binding is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ReplyCommand viewModelDoneCommand = null;
        ReplyCommand viewModelAddMediaCommand = null;
        ReplyCommand viewModelBackCommand = null;
        RichEditorViewModel viewModel = mViewModel;

        // 0x3 covers both bits, so any dirty state re-reads all three commands. A null view model
        // leaves them null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelDoneCommand = viewModel.doneCommand;
                    viewModelAddMediaCommand = viewModel.addMediaCommand;
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        // Each button gets its command reattached, including null when there is no view model.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            ViewBindings.clickCommand(this.addMediaButton, viewModelAddMediaCommand);
            ViewBindings.clickCommand(this.titleFunction, viewModelDoneCommand);
        }
    }

    @NonNull
    public static ActRichEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActRichEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and casts the binding it creates.
        return (ActRichEditorBinding) DataBindingUtil.inflate(inflater, R.layout.act_rich_editor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActRichEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActRichEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.act_rich_editor, null, false), bindingComponent);
    }

    @NonNull
    public static ActRichEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActRichEditorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws and names the tag it actually had.
        if (!"layout/act_rich_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActRichEditorBinding(bindingComponent, view);
    }
}
