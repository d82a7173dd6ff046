/*
 * Binds one course menu row: it holds the row's views and pushes six values into them (a Preach
 * course, a position and four status values). Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears the bits under the
 * lock, then updates only the views whose own bit or the full-refresh bit 0x40 is set. The course
 * is also registered as an observable, so a field-id-0 notification from it marks the course bit
 * through onFieldChange. Instances come from the static inflate and bind methods, which check the
 * root view's layout tag.
 */
package tv.torridex.recruit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.bindings.TextViewBindings;

public class ItemCourseMenuBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no bound value, and they take slots 6 and 7 of the array that
        // mapBindings returns; slots 0 to 5 are the bound views, whose tags the constructor clears
        // after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_nextpage, 6);
        sViewsWithIds.put(R.id.btn_function, 7);
    }

    @NonNull
    public final ImageView btnFunction;
    @NonNull
    public final LinearLayout itemNextpage;
    @NonNull
    public final TextView itemPos;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private int mPosition;
    @Nullable
    private boolean mStatusVisible;
    @Nullable
    private Drawable mStatusBackground;
    @Nullable
    private String mStatus;
    @Nullable
    private int mStatusColor;
    @Nullable
    private Preach mCourse;
    // runtime
    private long mDirtyFlags = -1;

    /**
     * The third super argument is the number of observable slots, one here for the course.
     * mapBindings fills an 8-entry array from the layout, and the bound views then lose their tags
     * before the root is tagged with this binding.
     */
    public ItemCourseMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnFunction = (ImageView) bindings[7];
        this.itemNextpage = (LinearLayout) bindings[6];
        this.itemPos = (TextView) bindings[1];
        this.itemPos.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, but invalidateAll replaces it with 0x40 alone. Every mask in
        // executeBindings includes 0x40, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 course, 0x2 status, 0x4 status color, 0x8 status visible, 0x10 status
            // background, 0x20 position, and 0x40 full refresh. Assigning instead of OR-ing drops
            // the single bits, which 0x40 already covers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any setter or invalidateAll until the next executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each known id is routed to its setter after a cast, so a value of the wrong type throws
        // ClassCastException. A null passed for the int or boolean setters throws
        // NullPointerException on unboxing. Unknown ids return false.
        boolean variableSet = true;
        if (56 == variableId) {
            setStatus((String) variable);
        } else if (58 == variableId) {
            setStatusColor((Integer) variable);
        } else if (59 == variableId) {
            setStatusVisible((Boolean) variable);
        } else if (57 == variableId) {
            setStatusBackground((Drawable) variable);
        } else if (11 == variableId) {
            setCourse((Preach) variable);
        } else if (49 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatus(@Nullable String Status) {
        this.mStatus = Status;
        synchronized (this) {
            // The bit is set under the lock that executeBindings also takes, so it cannot be lost
            // while a pass is reading the flags. Listeners of this binding are then notified and a
            // rebind is scheduled; the other setters do the same with their own bit and id.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Nullable
    public String getStatus() {
        return mStatus;
    }

    public void setStatusColor(int StatusColor) {
        this.mStatusColor = StatusColor;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public int getStatusColor() {
        return mStatusColor;
    }

    public void setStatusVisible(boolean StatusVisible) {
        this.mStatusVisible = StatusVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public boolean getStatusVisible() {
        return mStatusVisible;
    }

    public void setStatusBackground(@Nullable Drawable StatusBackground) {
        this.mStatusBackground = StatusBackground;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Nullable
    public Drawable getStatusBackground() {
        return mStatusBackground;
    }

    public void setCourse(@Nullable Preach Course) {
        // updateRegistration moves observation in slot 0 from the old course to this one, or stops
        // it for null. After that, notifications from a replaced course no longer reach
        // onFieldChange.
        updateRegistration(0, Course);
        this.mCourse = Course;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public Preach getCourse() {
        return mCourse;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the course, is the only registered observable, so any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCourse((Preach) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCourse(Preach Course, int fieldId) {
        // Only field id 0 marks the course dirty. Any other field id returns false and leaves the
        // row as it is.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed in one locked step. A setter that runs during this
            // pass sets its bit again, so its change gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String status = mStatus;
        final int statusColor = mStatusColor;
        final boolean statusVisible = mStatusVisible;
        final Drawable statusBackground = mStatusBackground;
        final Preach course = mCourse;
        final int position = mPosition;
        boolean itemAppendChild = false;
        int statusVisibleViewVISIBLEViewGONE = 0;
        String courseStartTime = null;
        String courseTitle = null;
        int appendChildViewVISIBLEViewGONE = 0;
        java.lang.String positionJavaLangStringInt0 = null;
        java.lang.String courseStartTimeJavaLangObjectNullStringCat = null;

        // 0x48 means status visibility changed or a full refresh. true shows the status view;
        // false makes it GONE, so it takes no layout space.
        if ((dirtyFlags & 0x48L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                if (statusVisible) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            statusVisibleViewVISIBLEViewGONE = statusVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x41L) != 0) {


            // A null course leaves appendChild false, which hides mboundView3, and leaves the
            // title null. The time line then reads the fixed prefix followed by "null", because
            // Java string concatenation writes a null that way.
            if (course != null) {
                // read course.appendChild
                itemAppendChild = course.isAppendChild();
                // read course.startTime
                courseStartTime = course.getStartTime();
                // read course.title
                courseTitle = course.getTitle();
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (itemAppendChild) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            appendChildViewVISIBLEViewGONE = itemAppendChild ? View.VISIBLE : View.GONE;

            // read ("时间：" + course.startTime)
            courseStartTimeJavaLangObjectNullStringCat = ("时间：" + courseStartTime);
        }
        // 0x60 means position changed or a full refresh. For position 3, the text "3" and the
        // format string resource are passed to TextViewBindings.onHtmlText.
        if ((dirtyFlags & 0x60L) != 0) {
            // read String.valueOf(position)
            positionJavaLangStringInt0 = String.valueOf(position);
        }

        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindings.onHtmlText(this.itemPos,
                    itemPos.getResources().getString(R.string.str_format_subcourse_position),
                    positionJavaLangStringInt0);
        }
        // Each write below runs only when its own bit or 0x40 is set. After setStatusColor alone
        // the flags are 0x4, so only the 0x44 check passes and just the text color of mboundView2
        // changes.
        if ((dirtyFlags & 0x50L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView2, statusBackground);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, status);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.mboundView2.setTextColor(statusColor);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView2.setVisibility(statusVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // These three writes share bit 0x1 because the append-child visibility, the title and
            // the time line all come from the course. Replacing the course refreshes all three
            // together.
            this.mboundView3.setVisibility(appendChildViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView4, courseTitle);
            TextViewBindingAdapter.setText(this.mboundView5, courseStartTimeJavaLangObjectNullStringCat);
        }
    }

    @NonNull
    public static ItemCourseMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads that take no component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable DataBindingComponent bindingComponent) {
        return (ItemCourseMenuBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_menu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, this path inflates the layout directly and then goes through bind, so
        // the tag check below applies.
        return bind(inflater.inflate(R.layout.item_course_menu, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout marks its root view with this tag. Any other view, including one with a null
        // tag, is rejected with a RuntimeException before any field is mapped.
        if (!"layout/item_course_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCourseMenuBinding(bindingComponent, view);
    }

}
