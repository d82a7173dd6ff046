// Stand-in for PickerView 3.x's TimePickerView (not served): wheels for the date and time parts the
// type shows, kept within the range (days follow the month); 确定 reports the chosen Date (parts
// not shown take their lowest allowed value).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    /** Which of year, month, day, hour, minute, second are shown. */
    public enum Type {
        ALL(true, true, true, true, true, true),
        YEAR_MONTH_DAY(true, true, true, false, false, false),
        HOURS_MINS(false, false, false, true, true, false),
        YEAR_MONTH_DAY_HOUR_MIN(true, true, true, true, true, false);

        final boolean[] shown;

        Type(boolean... shown) {
            this.shown = shown;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener mListener;
    private final Type mType;
    private final String[] mLabels;
    /** Year, month (1-12), day, hour, minute, second of the choice and of the range ends. */
    private final int[] mValues;
    private final int[] mStart;
    private final int[] mEnd;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder);
        mListener = builder.mListener;
        mType = builder.mType;
        mLabels = builder.mLabels;
        Calendar start = builder.mStartDate, end = builder.mEndDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, 0, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, 11, 31, 23, 59, 59);
        }
        mStart = parts(start);
        mEnd = parts(end);
        mValues = parts(builder.mDate != null ? builder.mDate : Calendar.getInstance());
        for (int i = 0; i < 6; i++) {
            if (!mType.shown[i] && i >= 3) mValues[i] = 0;
        }
        bound();
    }

    private static int[] parts(Calendar c) {
        int[] parts = new int[6];
        for (int i = 0; i < 6; i++) parts[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        return parts;
    }

    /** Clamps each part, from the year down, to what the range and the higher parts allow. */
    private void bound() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int lo = i == 0 ? mStart[0] : (i == 1 || i == 2 ? 1 : 0);
            int hi = i == 0 ? mEnd[0] : i == 1 ? 12 : i == 2 ? daysIn(mValues[0], mValues[1]) : i == 3 ? 23 : 59;
            if (atStart) lo = Math.max(lo, mStart[i]);
            if (atEnd) hi = Math.min(hi, mEnd[i]);
            if (hi < lo) hi = lo;
            mValues[i] = Math.max(lo, Math.min(hi, mValues[i]));
            atStart &= mValues[i] == mStart[i];
            atEnd &= mValues[i] == mEnd[i];
            NumberPicker wheel = mWheels[i];
            if (wheel != null) {
                wheel.setMinValue(lo);
                wheel.setMaxValue(hi);
                wheel.setValue(mValues[i]);
            }
        }
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int i = 0; i < 6; i++) {
            if (!mType.shown[i]) continue;
            NumberPicker wheel = newWheel();
            final String label = mLabels != null && mLabels[i] != null ? mLabels[i] : "";
            final boolean pad = i > 0;
            wheel.setFormatter(value -> (pad && value < 10 ? "0" : "") + value + label);
            final int part = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                mValues[part] = newVal;
                bound();
            });
            mWheels[i] = wheel;
        }
        bound();
    }

    @Override
    protected void onSubmit(View submit) {
        if (mListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mValues[0], mValues[1] - 1, mValues[2], mValues[3], mValues[4], mValues[5]);
        mListener.onTimeSelect(c.getTime(), submit);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnTimeSelectListener mListener;
        private Type mType = Type.ALL;
        private String[] mLabels;
        private Calendar mDate;
        private Calendar mStartDate;
        private Calendar mEndDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            mListener = listener;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        /** Texts after the year, month, day, hours, minutes and seconds (null for none). */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The wheels start at this moment. */
        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        /** Kept for the callers; each wheel item carries its label. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            // The argument is ignored. In PickerView, true shows the label only beside the
            // selected item and false puts it on every item, but here every item always carries
            // its label.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
