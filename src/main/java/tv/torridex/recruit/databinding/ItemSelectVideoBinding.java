/*
 * Binds one row of a video-selection list: it holds the row's views and copies a time string into
 * the row's text view, while the thumbnail image view is exposed for callers to fill. setTime
 * records a dirty bit and requests a rebind. executeBindings later reads and clears the dirty bits
 * under the object's lock and updates the text only when its bit or the full-rebind bit is set.
 * Instances come from the static inflate or bind methods, which check the root view's layout tag
 * before constructing.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tv.torridex.recruit.R;

public class ItemSelectVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Registers the thumbnail's view id at binding index 2, so mapBindings can find that view
        // by id; indices 0 and 1 are located through their binding tags instead.
        sViewsWithIds.put(R.id.thumbnail, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @Nullable
    private String mTime;
    @Nullable
    private String mUri;
    // 0x1: time, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ItemSelectVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's three views into an array indexed as the casts below expect: 0 is
        // the root, 1 the text view, 2 the thumbnail.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers once each view has been captured; the
        // thumbnail's tag is left as it is.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        // Starts with a full-rebind request, so the first executeBindings pass writes the time
        // text even if setTime is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags rather than ORing into them: the initial -1 and any partial
                // bits collapse to the single full-rebind bit, which executeBindings treats as
                // covering the text view.
                mDirtyFlags = 0x4L;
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

    /**
     * Routes a variable by its numeric id: 63 goes to setTime, the same id setTime then announces
     * through notifyPropertyChanged, and 69 goes to setUri. Any other id returns false, so the
     * caller knows the value was not consumed; a non-String value throws ClassCastException on the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setTime((String) variable);
        }
        else if (69 == variableId) {
            setUri((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under that same lock; the string itself is read later, so the newest value at bind
            // time wins.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Nullable
    public String getTime() {
        return mTime;
    }
    public void setUri(@Nullable String Uri) {
        this.mUri = Uri;
    }
    @Nullable
    public String getUri() {
        return mUri;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a racing setter either lands before
            // the snapshot or marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String time = mTime;

        // 0x5 joins the time bit and the full-rebind bit; after setTime alone, dirtyFlags is 0x1
        // and 0x1 & 0x5 is nonzero, so the text is written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, time);
        }
    }
    @NonNull
    public static ItemSelectVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout under the given parent, honouring attachToRoot,
        // and return this binding type.
        return (ItemSelectVideoBinding)DataBindingUtil.<ItemSelectVideoBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_select_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSelectVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the root-tag check
        // still applies.
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_select_video, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSelectVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSelectVideoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag doesn't mark it as the root of this layout, so a binding is
        // never built over the wrong view tree.
        if (!"layout/item_select_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectVideoBinding(bindingComponent, view);
    }
}
