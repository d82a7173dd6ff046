/*
 * Fills one sub-course row from two variables, a course object and a row position, and repaints
 * only the views those variables feed. Each setter stores its value, raises its bit in mDirtyFlags
 * and asks for a rebind. The course is also observed, so a whole-object change notice from it
 * raises the same bit through onFieldChange. executeBindings later takes and clears the bits in
 * one locked step. It redraws the title and time for the course bit and the position text for the
 * position bit, and the full-refresh bit redraws both.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.common.bindings.TextViewBindings;

/**
 * Binds one editable sub-course row inside a swipe menu layout: the row number, the course title
 * and its start time, with a delete button in the right-hand menu.
 */
public class ItemEditSubcourseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The swipe parts have no bindings and are found by id in slots 4 to 6.
        sViewsWithIds.put(R.id.smContentView, 4);
        sViewsWithIds.put(R.id.smMenuViewRight, 5);
        sViewsWithIds.put(R.id.btnDelete, 6);
    }

    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final TextView itemPos;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final RelativeLayout smContentView;
    @NonNull
    public final LinearLayout smMenuViewRight;
    @NonNull
    public final SwipeHorizontalMenuLayout swipeLayout;
    // variables
    @Nullable
    private Preach mCourse;
    private int mPosition;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Reached through bind, which checks the root tag before building the binding over an already
     * inflated row.
     */
    public ItemEditSubcourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, for the course.
        super(bindingComponent, root, 1);
        // Seven slots: bound views sit at 0 to 3 and are found by binding tag, and the id-mapped
        // swipe parts sit at 4 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnDelete = (TextView) bindings[6];
        this.itemPos = (TextView) bindings[1];
        // Bound views carried a binding marker tag, and clearing it leaves the tag free; the
        // id-mapped views never had one and are left alone.
        this.itemPos.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.smContentView = (RelativeLayout) bindings[4];
        this.smMenuViewRight = (LinearLayout) bindings[5];
        this.swipeLayout = (SwipeHorizontalMenuLayout) bindings[0];
        this.swipeLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can later return it for
        // the view.
        setRootTag(root);
        // Schedules the first complete bind; until that pass runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: course 0x1, position 0x2, full refresh 0x4.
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
     * Ids 11 and 49 select the course and the position, and any other id returns false so the
     * caller knows it was not taken. A null position fails when the Integer is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setCourse((Preach) variable);
        } else if (49 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCourse(@Nullable Preach Course) {
        // Moves the observer in slot 0 from the previous course to this one, or just drops it when
        // the course is null, before the new value is stored.
        updateRegistration(0, Course);
        this.mCourse = Course;
        // This lock pairs with the one in executeBindings, so a bit set while a pass runs is kept
        // for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 11 changed, then queues the rebind.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCourse((Preach) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a notice that the whole course changed, marks the row dirty. A notice for a
     * single property returns false and leaves the views as they are.
     */
    private boolean onChangeCourse(Preach Course, int fieldId) {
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
            // Snapshot and clear happen together, so the rest of the pass works on a fixed set of
            // bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Preach course = mCourse;
        int position = mPosition;
        String courseTitle = null;
        String courseStartTime = null;
        String courseStartTimeJavaLangObjectNullStringCat = null;
        String positionJavaLangStringInt0 = null;

        // 0x5 means course or full refresh. With no course, both texts stay null, and the time
        // line becomes the prefix followed by "null", because Java string concatenation prints
        // null that way.
        if ((dirtyFlags & 0x5L) != 0) {
            if (course != null) {
                // read course.title
                courseTitle = course.getTitle();
                // read course.startTime
                courseStartTime = course.getStartTime();
            }
            // read ("时间：" + course.startTime)
            courseStartTimeJavaLangObjectNullStringCat = ("时间：" + courseStartTime);
        }
        // 0x6 means position or full refresh. Example: setPosition(3) alone leaves bits 0x2, so
        // this block runs and the course block does not, and the position text is rebuilt from
        // "3".
        if ((dirtyFlags & 0x6L) != 0) {
            // read String.valueOf(position)
            positionJavaLangStringInt0 = String.valueOf(position);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The position string fills the str_format_subcourse_position resource through the
            // onHtmlText helper.
            TextViewBindings.onHtmlText(this.itemPos,
                    itemPos.getResources().getString(R.string.str_format_subcourse_position),
                    positionJavaLangStringInt0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, courseTitle);
            TextViewBindingAdapter.setText(this.mboundView3, courseStartTimeJavaLangObjectNullStringCat);
        }
    }

    @NonNull
    public static ItemEditSubcourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditSubcourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemEditSubcourseBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_edit_subcourse, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEditSubcourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditSubcourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the new view is not attached anywhere.
        return bind(inflater.inflate(R.layout.item_edit_subcourse, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEditSubcourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditSubcourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is the one set on this layout's root at inflation, so any other view throws,
        // including the root of a different layout.
        if (!"layout/item_edit_subcourse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEditSubcourseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): position
        flag 2 (0x4L): null
    flag mapping end*/
}
