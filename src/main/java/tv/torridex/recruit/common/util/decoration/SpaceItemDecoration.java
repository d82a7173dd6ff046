/*
 * Adds a gap under every list item except the last; the size is read from a dimension resource in
 * pixels on each offset pass.
 */
package tv.torridex.recruit.common.util.decoration;

import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距: a gap of the given dimension resource below every row but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    @DimenRes
    private final int mSpaceRes;

    public SpaceItemDecoration(@DimenRes int spaceRes) {
        this.mSpaceRes = spaceRes;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes up for a view being removed. Comparing with itemCount minus 1 leaves
        // the last row bare, so with 5 items positions 0 to 3 get the gap.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = parent.getContext().getResources().getDimensionPixelSize(mSpaceRes);
        }
    }
}
