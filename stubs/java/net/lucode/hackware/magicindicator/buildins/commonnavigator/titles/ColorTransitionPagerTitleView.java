// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (not served): a SimplePagerTitleView
// whose colour blends between normal and selected while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent) {
        setTextColor((Integer) EVALUATOR.evaluate(percent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float percent) {
        setTextColor((Integer) EVALUATOR.evaluate(percent, mNormalColor, mSelectedColor));
    }
}
