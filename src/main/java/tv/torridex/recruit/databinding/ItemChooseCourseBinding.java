/*
 * Binds one ChooseCourseItem to a course row: a checkbox for its chosen state, category and title
 * texts, a thumbnail image and a price label. setCourse registers the item in observable slot 0,
 * so when the item reports a change, onChangeCourse sets a dirty bit and the base class schedules
 * a rebind. executeBindings reads the item's getters, derives the price format and price text, and
 * writes only the views whose bits are set. Bit 0x1 means the course was replaced or all of its
 * fields changed, 0x2 means only its chosen state changed, and 0x4 means a full refresh.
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
import tv.torridex.recruit.bean.preach.ChooseCourseItem;

public class ItemChooseCourseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    

    // views
    public final android.widget.CheckBox itemCheck;
    public final android.widget.TextView itemName;
    public final android.widget.TextView itemPrice1;
    // variables
    private ChooseCourseItem mCourse;

    private long mDirtyFlags = -1;
    private android.widget.LinearLayout mboundView0;
    private tv.torridex.recruit.ui.widget.image.AspectRatioImageView mboundView2;
    private android.widget.TextView mboundView3;

    public ItemChooseCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, filled by updateRegistration(0, ...) in setCourse.
        super(bindingComponent, root, 1);
        // With no ID map, all six views are found by binding tags, and each of them gets its tag
        // cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemCheck = (android.widget.CheckBox) bindings[1];
        this.itemCheck.setTag(null);
        this.itemName = (android.widget.TextView) bindings[4];
        this.itemName.setTag(null);
        this.itemPrice1 = (android.widget.TextView) bindings[5];
        this.itemPrice1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (tv.torridex.recruit.ui.widget.image.AspectRatioImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks used in executeBindings (0x7 and 0x5), so every view is
                // rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (11 == variableId) {
                setCourse((ChooseCourseItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that setCourse registers, so the object here is the current
        // course item.
        switch (localFieldId) {
            case 0 :
                return onChangeCourse((ChooseCourseItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCourse(ChooseCourseItem Course, int fieldId) {
        // Field ID 0 stands for a change to every property, so the whole row is marked for
        // rereading through 0x1. ID 32 marks only 0x2, which refreshes just the checkbox.
        // Returning false for other IDs means they trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    public void setCourse(@Nullable ChooseCourseItem Course) {
        // Registering before the field is stored moves the change listener from the old item to
        // the new one; a null course leaves no item observed.
        updateRegistration(0, Course);
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public ChooseCourseItem getCourse() {
        return mCourse;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tv.torridex.recruit.bean.preach.ChooseCourseItem course = mCourse;
        java.lang.String courseTitle = null;
        boolean charge0 = false;
        java.lang.String courseThumbnailUrl = null;
        java.lang.String courseCategory = null;
        boolean isChosen = false;
        double courseCharge = 0;
        java.lang.String courseChargeString = null;
        java.lang.String courseRmbUnit = null;

        // Any of the three bits rereads isChosen; with a null course it stays false, so the
        // checkbox is cleared.
        if ((dirtyFlags & 0x7L) != 0) {

                if (course != null) {
                    // read course.getIsChosen()
                    isChosen = course.getIsChosen();
                }

            // Only a replaced course or a full refresh rereads the other fields. With a null
            // course the strings stay null and the charge stays 0, so charge0 is false.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (course != null) {
                        // read course.title
                        courseTitle = course.getTitle();
                        // read course.thumbnailUrl
                        courseThumbnailUrl = course.getThumbnailUrl();
                        // read course.category
                        courseCategory = course.getCategory();
                        // read course.charge
                        courseCharge = course.getCharge();
                    }


                    // read course.charge > 0
                    charge0 = (courseCharge) > (0);
                // These bits exist only in the local copy of the mask. Of them, only 0x10 (set
                // when the charge is positive) is tested later, to decide whether the price is
                // formatted.
                if((dirtyFlags & 0x5L) != 0) {
                    if(charge0) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read charge0 ? @string/str_format_label_courseprice : "%s"
                    courseRmbUnit = charge0 ? itemPrice1.getResources().getString(R.string.str_format_label_courseprice) : "%s";
            }
        }
        // Example: a charge of 12.5 formats as "12.50". String.format without a Locale uses the
        // default locale, so the decimal separator can differ by device.
        if ((dirtyFlags & 0x10L) != 0) {

                // read String.format("%.2f", courseCharge)
                courseChargeString = String.format("%.2f", courseCharge);
        }
        // A charge of 0 or less replaces the text with a fixed label. A positive charge keeps the
        // string formatted just above, because 0x10 was set in the same pass.
        if ((dirtyFlags & 0x5L) != 0) {

                // read charge0 ? courseChargeString : "free" label
                courseChargeString = charge0 ? courseChargeString : "\u514d\u8d39";
        }

        // A change reported only for the chosen state (0x2) reaches this view and skips the block
        // below, so the other views are not rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemCheck, isChosen);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, courseCategory);
                // Hands the chosen format (the resource string or "%s") and the price text to the
                // app's onHtmlText helper.
                tv.torridex.recruit.common.bindings.TextViewBindings.onHtmlText(this.itemPrice1, courseRmbUnit, courseChargeString);
                // Loads the thumbnail URL with a fixed drawable resource and no transformation
                // factory.
                tv.torridex.recruit.common.bindings.ImageViewBindings.loadImage(this.mboundView2, courseThumbnailUrl, R.drawable.img_courseserial_cover, (tv.torridex.recruit.common.manager.TransformationManagers.TransformationFactory) null);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, courseTitle);
        }
    }
    @NonNull
    public static ItemChooseCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChooseCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemChooseCourseBinding)DataBindingUtil.<ItemChooseCourseBinding>inflate(inflater, tv.torridex.recruit.R.layout.item_choose_course, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChooseCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChooseCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(tv.torridex.recruit.R.layout.item_choose_course, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChooseCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChooseCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view tree that was not inflated from item_choose_course.
        if (!"layout/item_choose_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChooseCourseBinding(bindingComponent, view);
    }
	/* flag mapping
		flag 0 (0x1L): course
		flag 1 (0x2L): course.isChosen
		flag 2 (0x4L): null
	flag mapping end*/
}
