/*
 * Binds a school detail screen's views to a SchoolViewModel. The constructor maps seven view slots
 * from the inflated root, including an embedded title binding, and then marks everything dirty.
 * Setting the view model or invalidating raises bits in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits, then pushes the model's call, invite and
 * back commands onto the phone text, the invite button and the title's back action; the title text
 * is set only on a full invalidation. The bind and inflate factories are the entry points, and
 * bind rejects any view whose tag is not this layout's tag.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.school.SchoolViewModel;
import tv.torridex.recruit.ui.widget.state.StateButton;

public class ActSchoolBinding extends ViewDataBinding {

    /**
     * Describes the single layout included into slot 0 (the root), whose binding lands in slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id alone, placed in slots 4 to 6; they carry no binding tag, so the
     * constructor leaves their tags untouched.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final StateButton btnInvite;
    @NonNull
    public final TextView location;
    @Nullable
    private final ItemTitleBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final WebView webview;
    /**
     * Bit 1 means the view model reference changed and bit 2 means a full invalidation. Starting
     * at -1 sets every bit, so the first pass refreshes everything.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private SchoolViewModel mViewModel;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"item_title"}, new int[]{3}, new int[]{R.layout.item_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.location, 5);
        sViewsWithIds.put(R.id.webview, 6);
    }

    public ActSchoolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills a 7-element array: slot 0 the root layout, 1 the phone text, 2 the invite button,
        // 3 the included title binding, 4 to 6 the id-only views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnInvite = (StateButton) bindings[2];
        // The tag only served to locate this view during mapping, so it is cleared once the view
        // is captured.
        this.btnInvite.setTag(null);
        this.location = (TextView) bindings[5];
        this.mboundView0 = (ItemTitleBinding) bindings[3];
        // Registers the title binding as a child so that rebinding and lifecycle calls reach it.
        setContainedBinding(this.mboundView0);

        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.name = (TextView) bindings[4];
        this.phone = (TextView) bindings[1];
        this.phone.setTag(null);
        this.webview = (WebView) bindings[6];
        setRootTag(root);
        // Forces the first executeBindings to apply every expression, including the title string.
        invalidateAll();
    }

    /**
     * Only a notification with sdkInt 0, a change to the whole object, marks the view model dirty.
     * Any other notification returns false and causes no rebind, since this layout reads only
     * plain fields of the model.
     */
    private boolean onChangeViewModel(SchoolViewModel viewmodel, int sdkInt) {
        if (sdkInt == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: bit 2 alone is enough, because every test in
            // executeBindings uses a mask that includes it (3 or 2).
            this.mDirtyFlags = 2L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // The included title binding can hold pending work of its own even when this binding has
        // none.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 72 is recognised. Any other id returns false, so the caller knows the
        // value was not taken here.
        if (72 == variableId) {
            setViewModel((SchoolViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included title binding follows the same lifecycle.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int sdkInt) {
        // Local field 0 is the view model, registered by setViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SchoolViewModel) object, sdkInt);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        ReplyCommand viewModelCallCommand;
        ReplyCommand viewModelInviteCommand;
        ReplyCommand backCommand;
        long dirtyFlags;
        // The copy and reset happen under the lock, so flags raised by another thread during this
        // pass survive for the next rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SchoolViewModel viewModel = this.mViewModel;
        // Example: after setViewModel(null) the flags are 1, so the mask test passes but the model
        // is null. All three commands then become null and the click handlers receive null.
        if ((3L & dirtyFlags) == 0L || viewModel == null) {
            viewModelCallCommand = null;
            viewModelInviteCommand = null;
            backCommand = null;
        } else {
            viewModelCallCommand = viewModel.call;
            viewModelInviteCommand = viewModel.invite;
            backCommand = viewModel.backCommand;
        }
        if ((3L & dirtyFlags) != 0L) {
            ViewBindings.clickCommand(this.btnInvite, viewModelInviteCommand);
            this.mboundView0.setBackCommand(backCommand);
            ViewBindings.clickCommand(this.phone, viewModelCallCommand);
        }
        // Only a full invalidation (bit 2) reloads the title string from resources; a view-model
        // change alone (flags 1) skips this step.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView0.setTitle(this.getRoot().getResources().getString(R.string.str_school_detail));
        }
        // Runs the included binding's pending work after the setters above have marked it dirty.
        executeBindingsOn(this.mboundView0);
    }

    @Nullable
    public SchoolViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setViewModel(@Nullable SchoolViewModel viewmodel) {
        // Moves observation under local field 0 to the new object before the reference is stored.
        this.updateRegistration(0, viewmodel);
        this.mViewModel = viewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells listeners that variable 72 changed, then schedules executeBindings.
        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @NonNull
    public static ActSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The tag check ensures the view came from this layout, whose slot indices the constructor
        // relies on. A mismatch throws instead of casting the wrong views.
        if (!"layout/act_school_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActSchoolBinding(component, view);
        }
    }

    @NonNull
    public static ActSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and unattached, then binds the result.
        return bind(inflater.inflate(R.layout.act_school, null, false), component);
    }

    @NonNull
    public static ActSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Delegates to DataBindingUtil, which may attach the result to root, and casts what it
        // returns to this type.
        return (ActSchoolBinding) DataBindingUtil.inflate(inflater, R.layout.act_school, root, attachToRoot, component);
    }
}
