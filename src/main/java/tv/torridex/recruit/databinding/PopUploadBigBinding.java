package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.torridex.recruit.R;

/**
 * Binds the big upload popup: the percentage text follows progress and the label follows status.
 * isUploading is only stored for the popup to read back; the icon, speed, time and bar are set by
 * the popup itself.
 */
public class PopUploadBigBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without expressions, found by id in slots 3 to 7.
        sViewsWithIds.put(R.id.img_close, 3);
        sViewsWithIds.put(R.id.progressbar, 4);
        sViewsWithIds.put(R.id.speed, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.status, 7);
    }

    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView label;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final TextView speed;
    @NonNull
    public final ImageView status;
    @NonNull
    public final TextView time;
    // variables
    private boolean mIsUploading;
    @Nullable
    private String mProgress;
    @Nullable
    private String mStatus;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PopUploadBigBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgClose = (ImageView) bindings[3];
        this.label = (TextView) bindings[2];
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressbar = (ProgressBar) bindings[4];
        this.speed = (TextView) bindings[5];
        this.status = (ImageView) bindings[7];
        this.time = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: progress 0x1, status 0x2, full refresh 0x4.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            setIsUploading((Boolean) variable);
        } else if (50 == variableId) {
            setProgress((String) variable);
        } else if (56 == variableId) {
            setStatus((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No view reads isUploading, so it is stored without a rebind.
     */
    public void setIsUploading(boolean IsUploading) {
        this.mIsUploading = IsUploading;
    }

    public boolean getIsUploading() {
        return mIsUploading;
    }

    public void setProgress(@Nullable String Progress) {
        this.mProgress = Progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Nullable
    public String getProgress() {
        return mProgress;
    }

    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Nullable
    public String getStatus() {
        return mStatus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String progress = mProgress;
        String status = mStatus;
        String progressJavaLangString = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // read (progress + "%")
            progressJavaLangString = (progress + "%");
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, progressJavaLangString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, status);
        }
    }

    @NonNull
    public static PopUploadBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopUploadBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PopUploadBigBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.pop_upload_big, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopUploadBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopUploadBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pop_upload_big, null, false), bindingComponent);
    }

    @NonNull
    public static PopUploadBigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopUploadBigBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/pop_upload_big_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopUploadBigBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): status
        flag 2 (0x4L): null
    flag mapping end*/
}
