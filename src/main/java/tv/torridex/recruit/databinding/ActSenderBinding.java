/*
 * Binds the sender screen layout and exposes its camera surface, message box, buttons and text
 * view as public fields, to be wired by hand. The views are found by id through sViewsWithIds
 * rather than by tag. None of them depend on the RecordViewModel, so the view-model reference is
 * only stored, and the dirty-flag cycle has nothing to apply.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.ui.activity.record.RecordViewModel;

public class ActSenderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button getServer;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final EditText msg;
    @NonNull
    public final Button pauseAudio;
    @NonNull
    public final Button pauseVideo;
    @NonNull
    public final Button start;
    @NonNull
    public final Button submitmsg;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final Button switchCamera;
    @NonNull
    public final TextView textView;
    /**
     * Bit 2 is the full-refresh bit set by invalidateAll, and bit 1 is set by onChangeViewModel.
     * The constructor replaces the initial -1.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private RecordViewModel mViewModel;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the binding array, so mapBindings can place views that
        // carry no binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.msg, 2);
        sViewsWithIds.put(R.id.submitmsg, 3);
        sViewsWithIds.put(R.id.start, 4);
        sViewsWithIds.put(R.id.getServer, 5);
        sViewsWithIds.put(R.id.switchCamera, 6);
        sViewsWithIds.put(R.id.pauseVideo, 7);
        sViewsWithIds.put(R.id.pauseAudio, 8);
        sViewsWithIds.put(R.id.textView, 9);
    }

    public ActSenderBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 1 reserves a single observable slot, slot 0, which onFieldChange handles.
        super(component, view, 1);
        // Ten slots: 0 is the root RelativeLayout, and 1 to 9 are the views listed in the static
        // block.
        Object[] bindings = mapBindings(component, view, 10, sIncludes, sViewsWithIds);
        this.getServer = (Button) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root had a binding tag to clear; the other views were located by id.
        this.mboundView0.setTag((Object) null);
        this.msg = (EditText) bindings[2];
        this.pauseAudio = (Button) bindings[8];
        this.pauseVideo = (Button) bindings[7];
        this.start = (Button) bindings[4];
        this.submitmsg = (Button) bindings[3];
        this.surfaceView = (SurfaceView) bindings[1];
        this.switchCamera = (Button) bindings[6];
        this.textView = (TextView) bindings[9];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static ActSenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSenderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any root whose tag is not this layout's, including one with no tag, throws.
        if (!"layout/act_sender_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActSenderBinding(component, view);
        }
    }

    @NonNull
    public static ActSenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.act_sender, (ViewGroup) null, false), component);
    }

    @NonNull
    public static ActSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActSenderBinding) DataBindingUtil.inflate(inflater, R.layout.act_sender, root, attachToRoot, component);
    }

    @Nullable
    public RecordViewModel getViewModel() {
        return this.mViewModel;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // 72 is the view-model variable id, the same one the select-video binding uses; any other
        // id returns false.
        if (72 == variableId) {
            this.setViewModel((RecordViewModel) value);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setViewModel(@Nullable RecordViewModel viewModel) {
        // Only the reference changes. No observer is registered and no rebind is requested, so
        // setting it has no effect on the views.
        this.mViewModel = viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return this.onChangeViewModel((RecordViewModel) object, fieldId);
        default:
            return false;
        }
    }

    /**
     * Field id 0 sets bit 1; any other id returns false and schedules nothing.
     */
    private boolean onChangeViewModel(RecordViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        // Only resets the flags, so hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
