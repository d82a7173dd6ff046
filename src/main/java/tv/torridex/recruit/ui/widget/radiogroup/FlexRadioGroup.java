/*
 * A ViewGroup that lays out its direct children left to right and starts a new row when the next
 * child would pass the right padding. It keeps one checked id for all RadioButtons found under it.
 * Buttons are hooked when a direct child is added: the hierarchy listener walks that child and
 * gives each button an id and a shared listener. check() walks the whole tree, sets each button's
 * state from the id, and then notifies the group listener. Measure and layout use the same wrap
 * rule, so rows computed in onMeasure match where onLayout places children.
 */
package tv.torridex.recruit.ui.widget.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * A radio group that wraps its buttons into rows like flowing text. Checking one RadioButton
 * (at any depth) unchecks the others and reports the checked id.
 */
public class FlexRadioGroup extends ViewGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlexRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * NO_ID means nothing is checked yet.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * Set only while check() changes button states, so the resulting callbacks are not treated as
     * user choices.
     */
    private boolean mProtectFromCheckedChange;
    /**
     * Unchecks are ignored because check() handles them. A user check forwards that button's id to
     * check().
     */
    private final CompoundButton.OnCheckedChangeListener mChildListener = (buttonView, isChecked) -> {
        if (mProtectFromCheckedChange || !isChecked) return;
        check(buttonView.getId());
    };

    public FlexRadioGroup(Context context) {
        this(context, null);
    }

    public FlexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this group's own hierarchy changes are reported. Buttons are found inside a nested
        // group only if they are already there when that group is added.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                hook(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            // Every hooked button needs an id, because checking works by comparing ids.
            if (view.getId() == View.NO_ID) view.setId(View.generateViewId());
            ((RadioButton) view).setOnCheckedChangeListener(mChildListener);
            // A button that arrives checked becomes the group's choice and unchecks the others. If
            // several arrive checked, the last one added wins.
            if (((RadioButton) view).isChecked()) check(view.getId());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) hook(group.getChildAt(i));
        }
    }

    private void setChecked(View view, int checkedId) {
        // Exactly the button whose id matches ends up checked, and every other button is
        // unchecked.
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(view.getId() == checkedId);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) setChecked(group.getChildAt(i), checkedId);
        }
    }

    public void check(int id) {
        // Re-checking the current id neither touches the buttons nor notifies the listener.
        if (id == mCheckedId) return;
        // Without the flag, setChecked(true) would call mChildListener, which would call check()
        // again before mCheckedId changes, and the calls would repeat without end.
        mProtectFromCheckedChange = true;
        // Passing View.NO_ID unchecks every button that has an id.
        setChecked(this, id);
        mProtectFromCheckedChange = false;
        // The id is stored before the listener runs, so the listener sees the new state.
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) mOnCheckedChangeListener.onCheckedChanged(this, id);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The space available for a row inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the full width with nothing marked as used, so any
            // child may take a whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wrap rule, for example with maxWidth 300 and children 120 wide: after two children
            // the row is 240, and 240 + 120 > 300, so the third child starts row two. The
            // lineWidth > 0 check keeps a child wider than maxWidth from leaving an empty row
            // before it.
            if (bounded && lineWidth > 0 && lineWidth + cw > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // The last row is never closed inside the loop, so it is added here together with the
        // padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize clamps the wanted size to an AT_MOST bound or replaces it with an EXACTLY
        // size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge for children, in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same test as in onMeasure. x > left padding plays the role of lineWidth > 0, so
            // rows match those measured.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, and the next slot starts after the right
            // margin.
            int cl = x + lp.leftMargin, ct = y + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * onMeasure and onLayout cast every child's params to MarginLayoutParams. These overrides make
     * sure XML-inflated, default and converted params are always of that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
