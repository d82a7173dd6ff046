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

/**
 * Holds the views of one SettingItemView row and binds nothing. All of them are matched by id; the
 * widget fills them from its XML attributes and binding adapters.
 */
public class WidgetSettingsViewBinding extends ViewDataBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final ImageView iconRightNext;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final TextView mainText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView titleText;
    /**
     * 0x1 is the only bit. It lets hasPendingBindings report true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        // Eight slots: the root 0, then the views found by id.
        (sViewsWithIds = new SparseIntArray()).put(R.id.title_text, 1);
        WidgetSettingsViewBinding.sViewsWithIds.put(R.id.content, 2);
        WidgetSettingsViewBinding.sViewsWithIds.put(R.id.main_text, 3);
        WidgetSettingsViewBinding.sViewsWithIds.put(R.id.second_text, 4);
        WidgetSettingsViewBinding.sViewsWithIds.put(R.id.icon_right, 5);
        WidgetSettingsViewBinding.sViewsWithIds.put(R.id.icon_right_next, 6);
        WidgetSettingsViewBinding.sViewsWithIds.put(R.id.line_bottom, 7);
    }
    
    public WidgetSettingsViewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] mapBindings = mapBindings(bindingComponent, root, 8, WidgetSettingsViewBinding.sIncludes, WidgetSettingsViewBinding.sViewsWithIds);
        this.titleText = (TextView)mapBindings[1];
        this.content = (LinearLayout)mapBindings[2];
        this.mainText = (TextView)mapBindings[3];
        this.secondText = (TextView)mapBindings[4];
        this.iconRight = (ImageView)mapBindings[5];
        this.iconRightNext = (ImageView)mapBindings[6];
        this.lineBottom = (View)mapBindings[7];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for every id and stores nothing, so the result does not show whether the id
        // belongs to this layout.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and no view is written.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static WidgetSettingsViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static WidgetSettingsViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (WidgetSettingsViewBinding)DataBindingUtil.inflate(layoutInflater, R.layout.widget_settings_view, viewGroup, b, dataBindingComponent);
    }
    
    @NonNull
    public static WidgetSettingsViewBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static WidgetSettingsViewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.widget_settings_view, null, false), dataBindingComponent);
    }
    
    @NonNull
    public static WidgetSettingsViewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static WidgetSettingsViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/widget_settings_view_0".equals(view.getTag())) {
            return new WidgetSettingsViewBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
