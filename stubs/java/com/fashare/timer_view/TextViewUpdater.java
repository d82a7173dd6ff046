// Stand-in for timer_view's TextViewUpdater (not served): writes the timer's text into the
// TextView with the given id inside each time view and each suffix view.
package com.fashare.timer_view;

import android.view.View;
import android.widget.TextView;

public class TextViewUpdater {
    private final int mSubTimeTextId;
    private final int mSuffixTextId;

    public TextViewUpdater(int subTimeTextId, int suffixTextId) {
        mSubTimeTextId = subTimeTextId;
        mSuffixTextId = suffixTextId;
    }

    void updateSubTime(View view, String text) {
        setText(view, mSubTimeTextId, text);
    }

    void updateSuffix(View view, String text) {
        setText(view, mSuffixTextId, text);
    }

    private static void setText(View view, int id, String text) {
        View target = view.findViewById(id);
        if (target == null && view instanceof TextView) target = view;
        if (target instanceof TextView) ((TextView) target).setText(text);
    }
}
