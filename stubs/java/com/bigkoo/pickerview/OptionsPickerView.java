// Stand-in for PickerView 3.x's OptionsPickerView (not served): one wheel of options, or two where
// the second lists the sub-options of the first's choice; 确定 reports the chosen indices.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Takes at most two linked levels of options and always reports 0 as the third index, while
 * PickerView's OptionsPickerView also accepts a third, linked level.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener mListener;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;

    private OptionsPickerView(Builder builder) {
        super(builder);
        mListener = builder.mListener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
        if (mWheel1 != null) fill();
    }

    @Override
    protected void addWheels(LinearLayout row) {
        mWheel1 = newWheel();
        mWheel2 = newWheel();
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond());
        fill();
    }

    private void fill() {
        setValues(mWheel1, mOptions1);
        fillSecond();
    }

    private void fillSecond() {
        boolean linked = mOptions2 != null && mWheel1.getValue() < mOptions2.size();
        mWheel2.setVisibility(mOptions2 != null ? View.VISIBLE : View.GONE);
        setValues(mWheel2, linked ? mOptions2.get(mWheel1.getValue()) : null);
    }

    /** Shows the items' texts, keeping the current choice when it is still in range. */
    private static void setValues(NumberPicker wheel, List<?> items) {
        int count = items == null ? 0 : items.size();
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, count - 1));
        String[] texts = new String[Math.max(1, count)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(value, Math.max(0, count - 1)));
    }

    @Override
    protected void onSubmit(View submit) {
        // Nothing to choose from: no answer.
        if (mListener == null || mOptions1 == null || mOptions1.isEmpty()) return;
        mListener.onOptionsSelect(mWheel1.getValue(), mOptions2 != null ? mWheel2.getValue() : 0, 0, submit);
    }

    public static class Builder extends PickerBuilder<Builder> {
        private final OnOptionsSelectListener mListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            mListener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
