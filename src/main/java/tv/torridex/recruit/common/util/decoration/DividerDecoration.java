package tv.torridex.recruit.common.util.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表分割线: a divider between the rows of a list of the given orientation (1 vertical, 0
 * horizontal); setDrawable chooses its look.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
