/*
 * Binds the act_doc layout: the view model's url field drives the ProgressWebView through
 * WebViewBindings.loadPage, and its title field and back command feed the included title bar.
 * Observable changes and setViewModel only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the view-model members whose
 * bits are set, and pushes them to the views. It then runs the included binding. The bit meanings
 * are listed in the flag mapping comment near the end of the class.
 */
package tv.torridex.recruit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.activity.mine.DocViewModel;

public class ActDocBinding extends ViewDataBinding {
    /**
     * Tells mapBindings which binding slots hold included layouts; each such slot receives the
     * include's binding object, which is why slot 2 is cast to ItemTitleBinding below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The item_title include sits under view 0 and takes index 2 in the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"item_title"},
            new int[] {2},
            new int[] {R.layout.item_title});
        // Null, so no view is looked up by id here; views are placed only by the layout's binding
        // indices.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The included title bar's own binding; invalidation, pending checks, the lifecycle owner and
     * each execute pass are all forwarded to it.
     */
    @Nullable
    private final tv.torridex.recruit.databinding.ItemTitleBinding itemTitleBinding;
    @NonNull
    public final tv.torridex.recruit.ui.widget.webview.ProgressWebView webView;
    // variables
    @Nullable
    private DocViewModel viewModel;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with the
     * full-rebind bit 0x8 before any bind runs.
     */
    private long dirtyFlags = -1;

    public ActDocBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of local observed-field ids: 0 url field, 1 title field,
        // 2 view model, the same ids onFieldChange switches on.
        super(bindingComponent, root, 3);
        // 3 views are mapped: 0 root, 1 web view, 2 the included title layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemTitleBinding = (tv.torridex.recruit.databinding.ItemTitleBinding) bindings[2];
        // Registers the include as contained in this binding, so its rebinds are driven from this
        // binding rather than scheduled on their own.
        setContainedBinding(this.itemTitleBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag used for mapping leaves the view's tag free for other code.
        this.rootLayout.setTag(null);
        this.webView = (tv.torridex.recruit.ui.widget.webview.ProgressWebView) bindings[1];
        this.webView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // The first pass binds with a null view model until setViewModel is called, so the title
        // and url start out null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone passes every mask in executeBindings (0xf,
                // 0xd, 0xe, 0xc), so all members are re-read.
                dirtyFlags = 0x8L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately.
        itemTitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending values in the title include also count, since they are applied only when this
        // binding executes.
        if (itemTitleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the only variable id this binding accepts, the same id notifyPropertyChanged
        // reports below; any other id changes nothing and returns false.
        if (72 == variableId) {
            setViewModel((DocViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DocViewModel viewModel) {
        // Observes the new view model under local id 2; a whole-object change it reports then
        // reaches onChangeViewModel and sets the same bit 0x4 as this setter.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 passes the url (0xd), title (0xe) and back command (0xc) masks, so a new view
            // model re-reads all three members.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        // Only schedules the bind; the views change when executeBindings runs, not inside this
        // call.
        super.requestRebind();
    }
    @Nullable
    public DocViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes under the same lifecycle.
        itemTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from updateRegistration: 0 and 1 in executeBindings, 2 in setViewModel;
        // each handler turns a change into its dirty bit and returns true to ask for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUrlField((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleField((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((DocViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUrlField(android.databinding.ObservableField<String> viewModelUrlField, int fieldId) {
        // Field id 0 is the data-binding id for all properties, which ObservableField reports when
        // set; any other id sets no bit, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleField(android.databinding.ObservableField<String> viewModelTitleField, int fieldId) {
        // Example: setting the title field sets 0x2, which passes the title mask 0xe but not the
        // url mask 0xd, so loadPage is not called.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(DocViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving while the views
            // update sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelUrlFieldGet = null;
        java.lang.String viewModelTitleFieldGet = null;
        tv.torridex.recruit.common.command.ReplyCommand viewModelBackCommand = null;
        android.databinding.ObservableField<String> viewModelUrlField = null;
        android.databinding.ObservableField<String> viewModelTitleField = null;
        tv.torridex.recruit.ui.activity.mine.DocViewModel viewModel = this.viewModel;

        // 0xf is the union of all four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is url field, view model or full rebind.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.urlField
                        viewModelUrlField = viewModel.urlField;
                    }
                    // Registering under id 0 on each pass follows whichever url field the current
                    // view model holds; with a null view model the field and the url passed on are
                    // both null.
                    updateRegistration(0, viewModelUrlField);


                    if (viewModelUrlField != null) {
                        // read viewModel.urlField.get()
                        viewModelUrlFieldGet = viewModelUrlField.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleField
                        viewModelTitleField = viewModel.titleField;
                    }
                    // Same as the url field, under local id 1 and bits 0xe (title field, view
                    // model or full rebind).
                    updateRegistration(1, viewModelTitleField);


                    if (viewModelTitleField != null) {
                        // read viewModel.titleField.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }
            }
            // The back command is a plain field, not an observable. It is re-read only when the view
            // model is set, reports a whole-object change, or on a full rebind.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The included binding only records the command here; it applies it in
            // executeBindingsOn below.
            this.itemTitleBinding.setBackCommand(viewModelBackCommand);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.itemTitleBinding.setTitle(viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs whenever any url bit is set, including a view model swap or full rebind, so
            // loadPage is called again even when the url string is unchanged; the last argument is
            // always null here.
            tv.torridex.recruit.common.bindings.WebViewBindings.loadPage(this.webView, viewModelUrlFieldGet, (java.util.Map)null);
        }
        // Runs the include's pending bindings now, after its title and back command were set
        // above, so they apply in the same pass.
        executeBindingsOn(itemTitleBinding);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.urlField
        flag 1 (0x2L): viewModel.titleField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static ActDocBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActDocBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates act_doc into the given parent and returns the binding for its
        // root.
        return android.databinding.DataBindingUtil.<ActDocBinding>inflate(inflater, tv.torridex.recruit.R.layout.act_doc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActDocBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActDocBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root directly.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.act_doc, null, false), bindingComponent);
    }
    @NonNull
    public static ActDocBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActDocBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from act_doc; a view from any other layout throws instead
        // of being cast wrongly.
        if ("layout/act_doc_0".equals(view.getTag())) {
            return new ActDocBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
