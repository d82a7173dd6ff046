/*
 * Holds references to the views of a notice dialog layout: a root RelativeLayout, the
 * LinearLayouts llText1 and llButton, and the TextViews tvPreachNeedKnow, msg, tvDontShowAgain and
 * tvIKnow. It has no variables and observes nothing, so executeBindings only clears mDirtyFlags
 * and never writes to a view. Callers get it through inflate or bind and use the public view
 * fields directly.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;

public class DialogNoticeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the id of every view except the root to binding indices 1 to 6, so that mapBindings can
     * find them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final LinearLayout llText1;
    @NonNull
    public final TextView msg;
    @NonNull
    public final RelativeLayout rlTryPreach;
    @NonNull
    public final TextView tvDontShowAgain;
    @NonNull
    public final TextView tvIKnow;
    @NonNull
    public final TextView tvPreachNeedKnow;
    /**
     * Only bit 1 is used, and invalidateAll sets it; the constructor replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_preach_need_know, 1);
        sViewsWithIds.put(R.id.ll_text1, 2);
        sViewsWithIds.put(R.id.msg, 3);
        sViewsWithIds.put(R.id.ll_button, 4);
        sViewsWithIds.put(R.id.tv_dont_show_again, 5);
        sViewsWithIds.put(R.id.tv_i_know, 6);
    }

    public DialogNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root at index 0 plus the six views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llButton = (LinearLayout)bindings[4];
        this.llText1 = (LinearLayout)bindings[2];
        this.msg = (TextView)bindings[3];
        this.rlTryPreach = (RelativeLayout)bindings[0];
       // Only the root's tag is cleared here; the other views are reached through their ids.
       this.rlTryPreach.setTag((Object)null);
        this.tvDontShowAgain = (TextView)bindings[5];
        this.tvIKnow = (TextView)bindings[6];
        this.tvPreachNeedKnow = (TextView)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because no view depends on any value.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings, which resets the flags to
        // 0.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so a change is never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is updated.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
             mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogNoticeBinding)inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates dialog_notice through DataBindingUtil, which builds this binding for the root.
        return (DialogNoticeBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_notice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the root view directly.
        return bind(inflater.inflate(R.layout.dialog_notice, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static DialogNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root tag equals the dialog_notice layout tag string.
        if (!"layout/dialog_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogNoticeBinding(bindingComponent, view);
        }
    }
}
