/*
 * Holds references to the views of a centre menu layout: a blur image, day, date and lunar texts,
 * six function containers, and a clickable pop area with its image. The binding writes no view
 * content: executeBindings only clears the dirty flags and never reads the stored command. The
 * root plus twelve views located through sViewsWithIds are exposed as public fields, so callers
 * set content and listeners through those fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.torridex.recruit.R;
import tv.torridex.recruit.common.command.ResponseCommand;

public class MenuCenterBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView blurlayer;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView day;
    @NonNull
    public final LinearLayout func1;
    @NonNull
    public final LinearLayout func2;
    @NonNull
    public final LinearLayout func3;
    @NonNull
    public final LinearLayout func4;
    @NonNull
    public final LinearLayout func5;
    @NonNull
    public final LinearLayout func6;
    /**
     * Acts only as a pending flag: invalidateAll sets bit 2 and executeBindings zeroes the word.
     */
    private long mDirtyFlags;
    @Nullable
    private ResponseCommand mCommand;
    @NonNull
    public final TextView lunar;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView popIvImg;
    @NonNull
    public final RelativeLayout popRlClick;

    /**
     * Stores the command without touching mDirtyFlags or requesting a rebind.
     */
    public void setCommand(@Nullable ResponseCommand command) {
        mCommand = command;
    }

    @Nullable
    public ResponseCommand getCommand() {
        return this.mCommand;
    }

    /**
     * With no bound expressions, clearing the flags is all a pass does; it still runs under the
     * lock so that hasPendingBindings reports false afterwards.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 8 is accepted; a value of another type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        if (8 == variableId) {
            this.setCommand((ResponseCommand) value);
            handled = true;
        }

        return handled;
    }

    /**
     * The constructor registers zero observable slots, so every call returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * The root is slot 0 and slots 1 to 12 come from the id table in the static block; only the
     * root tag is cleared, since the other views were found by id.
     */
    public MenuCenterBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(component, view, 13, sIncludes, sViewsWithIds);
        this.blurlayer = (ImageView) bindings[1];
        this.date = (TextView) bindings[3];
        this.day = (TextView) bindings[2];
        this.func1 = (LinearLayout) bindings[5];
        this.func2 = (LinearLayout) bindings[6];
        this.func3 = (LinearLayout) bindings[7];
        this.func4 = (LinearLayout) bindings[8];
        this.func5 = (LinearLayout) bindings[9];
        this.func6 = (LinearLayout) bindings[10];
        this.lunar = (TextView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.popIvImg = (ImageView) bindings[12];
        this.popRlClick = (RelativeLayout) bindings[11];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static MenuCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (MenuCenterBinding) DataBindingUtil.inflate(inflater, R.layout.menu_center, root, attachToRoot, component);
    }

    @NonNull
    public static MenuCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.menu_center, (ViewGroup) null, false), component);
    }

    @NonNull
    public static MenuCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any root whose tag is not the menu_center layout tag is rejected with a
        // RuntimeException.
        if (!"layout/menu_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new MenuCenterBinding(component, view);
        }
    }

    static {
        sIncludes = null;
        // The slot numbers here define the indices cast in the constructor; changing one side
        // without the other puts the wrong view in a field or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blurlayer, 1);
        sViewsWithIds.put(R.id.day, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.lunar, 4);
        sViewsWithIds.put(R.id.func1, 5);
        sViewsWithIds.put(R.id.func2, 6);
        sViewsWithIds.put(R.id.func3, 7);
        sViewsWithIds.put(R.id.func4, 8);
        sViewsWithIds.put(R.id.func5, 9);
        sViewsWithIds.put(R.id.func6, 10);
        sViewsWithIds.put(R.id.pop_rl_click, 11);
        sViewsWithIds.put(R.id.pop_iv_img, 12);
    }
}
