/*
 * Exposes the views of the frag_editor layout as typed fields and binds no data to them.
 * mapBindings walks the inflated tree and fills an 8-slot array: slots 0 and 1 are found by their
 * binding tags, and slots 2 to 7 are found by id through sViewsWithIds. The constructor copies
 * each slot into its field, clears the tags it used, marks the root and calls invalidateAll. That
 * sets the only dirty bit, which executeBindings then clears without touching any view. Every
 * static inflate and bind helper ends in bind(view, component), which checks the root tag before
 * constructing.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.torridex.recruit.R;

public class FragEditorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    @NonNull
    public final android.widget.LinearLayout formatBar;
    @NonNull
    public final android.widget.LinearLayout postContentWrapper;
    @NonNull
    public final android.widget.ScrollView sourceview;
    @NonNull
    public final org.wordpress.android.editor.SourceViewEditText sourceviewContent;
    @NonNull
    public final android.view.View sourceviewHorizontalDivider;
    @NonNull
    public final org.wordpress.android.editor.SourceViewEditText sourceviewTitle;
    @NonNull
    public final org.wordpress.android.editor.EditorWebView webview;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings pass. After that, only bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slots 0 and 1 have no entry because
        // those views are located by tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.sourceview, 3);
        sViewsWithIds.put(R.id.post_content_wrapper, 4);
        sViewsWithIds.put(R.id.sourceview_title, 5);
        sViewsWithIds.put(R.id.sourceview_horizontal_divider, 6);
        sViewsWithIds.put(R.id.sourceview_content, 7);
    }

    public FragEditorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The size 8 is one slot per captured view, indices 0 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.formatBar = (android.widget.LinearLayout) bindings[1];
        // Only the views found through a binding tag (slots 0 and 1) get that tag cleared once
        // captured. The views found by id keep whatever tag they had.
        this.formatBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postContentWrapper = (android.widget.LinearLayout) bindings[4];
        this.sourceview = (android.widget.ScrollView) bindings[3];
        this.sourceviewContent = (org.wordpress.android.editor.SourceViewEditText) bindings[7];
        this.sourceviewHorizontalDivider = (android.view.View) bindings[6];
        this.sourceviewTitle = (org.wordpress.android.editor.SourceViewEditText) bindings[5];
        this.webview = (org.wordpress.android.editor.EditorWebView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, because 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered here, so no field change can require a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidateAll arriving after
            // this point sets the bit again and schedules another pass. The layout has no
            // expressions, so nothing is applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragEditorBinding>inflate(inflater, R.layout.frag_editor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container before the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.frag_editor, null, false), bindingComponent);
    }

    @NonNull
    public static FragEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragEditorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root inflated from frag_editor carries this exact tag. Any other view fails
        // here, and so does a null tag, since equals on the literal returns false for null.
        if (!"layout/frag_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragEditorBinding(bindingComponent, view);
    }
}
