/*
 * Binds the act_multi_priview layout to a title string, a time string and a
 * PreviewMultiTextViewModel, and pushes their values into the views. Each setter sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock and updates only the views whose bits are set. Bit 1 is the view model, 2 the title,
 * 4 the time and 8 a full invalidation. The view model's back and done commands become click
 * handlers on btnBack and titleFunction, and the two text views show the title and time.
 */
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
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.bindings.ViewBindings;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.ui.activity.multiText.PreviewMultiTextViewModel;
import tv.torridex.recruit.ui.widget.webview.ProgressWebView;

public class ActMultiPriviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView btnBack;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private String mTime;
    @Nullable
    private String mTitle;
    @Nullable
    private PreviewMultiTextViewModel mViewModel;
    @NonNull
    public final TextView titleFunction;
    @NonNull
    public final ProgressWebView webView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The web view is mapped by its resource id into slot 5 of the six-slot bindings array
        // that the constructor reads.
        sViewsWithIds.put(R.id.webView, 5);
    }

    public ActMultiPriviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields, which here is the view model registered as
        // local id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[1];
        // Each captured view has its tag cleared after being stored in its field.
        this.btnBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleFunction = (TextView) bindings[2];
        this.titleFunction.setTag(null);
        this.webView = (ProgressWebView) bindings[5];
        setRootTag(root);
        // Schedules the first bind so that every view is filled once before any setter is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of each mask in executeBindings (10, 12 and 9), so a full invalidation
            // refreshes the commands and both texts.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 64, 63 and 72 select title, time and viewModel. Any other id returns false to signal
        // that this binding has no such variable.
        if (64 == variableId) {
            setTitle((String) variable);
            return true;
        } else if (63 == variableId) {
            setTime((String) variable);
            return true;
        } else if (72 != variableId) {
            return false;
        } else {
            setViewModel((PreviewMultiTextViewModel) variable);
            return true;
        }
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // The field is assigned before the lock is taken, and only the dirty bit is guarded by
            // it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Nullable
    public String getTime() {
        return this.mTime;
    }

    public void setViewModel(@Nullable PreviewMultiTextViewModel viewModel) {
        // Registering the view model as local field 0 routes its change notifications to
        // onFieldChange. Passing null drops that registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Nullable
    public PreviewMultiTextViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PreviewMultiTextViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(PreviewMultiTextViewModel ViewModel, int fieldId) {
        // Only field id 0, a change of the whole object, marks the commands dirty. Changes to any
        // other property return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and then clearing the flags means a setter called during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String titleJavaLangString = this.mTitle;
        String timeJavaLangString = this.mTime;
        PreviewMultiTextViewModel viewModel = this.mViewModel;
        // For example, after only setTitle the flags are 2. Then 2 & 10 = 2 updates mboundView3,
        // while 2 & 12 = 0 and 2 & 9 = 0 leave the time text and the commands untouched.
        long titleCount10 = dirtyFlags & 10;
        long timeCount12 = dirtyFlags & 12;
        long viewModelDirty9 = dirtyFlags & 9;
        ReplyCommand viewModelDoneCommand;
        ReplyCommand viewModelBackCommand;
        // When the view-model bit is set but the view model is null, both commands become null.
        if (viewModelDirty9 == 0 || viewModel == null) {
            viewModelDoneCommand = null;
            viewModelBackCommand = null;
        } else {
            viewModelDoneCommand = viewModel.doneCommand;
            viewModelBackCommand = viewModel.backCommand;
        }
        if (viewModelDirty9 != 0) {
            // The commands are applied even when they are null, so clearing the view model hands
            // null commands to both click bindings.
            ViewBindings.clickCommand(this.btnBack, viewModelBackCommand);
            ViewBindings.clickCommand(this.titleFunction, viewModelDoneCommand);
        }
        if (titleCount10 != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, titleJavaLangString);
        }
        if (timeCount12 != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, timeJavaLangString);
        }
    }

    @NonNull
    public static ActMultiPriviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActMultiPriviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActMultiPriviewBinding) DataBindingUtil.inflate(inflater, R.layout.act_multi_priview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActMultiPriviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActMultiPriviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, and bind then checks its root tag.
        return bind(inflater.inflate(R.layout.act_multi_priview, null, false), bindingComponent);
    }

    @NonNull
    public static ActMultiPriviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActMultiPriviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag. Any other view makes bind throw a
        // RuntimeException that names the tag it found.
        if ("layout/act_multi_priview_0".equals(view.getTag())) {
            return new ActMultiPriviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
