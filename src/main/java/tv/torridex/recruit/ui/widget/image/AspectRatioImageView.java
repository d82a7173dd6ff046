/*
 * An ImageView that crops its picture to fill a 16:9 box whose height comes from the width.
 */
package tv.torridex.recruit.ui.widget.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A cover image whose height follows its width at 16:9, unless the layout gives it an exact
 * height.
 */
public class AspectRatioImageView extends AppCompatImageView {

    private static final float RATIO = 16f / 9f;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the layout is honoured as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For a 1080 px width, 1080 / 1.777… gives a height of 607. A width of 0 gives a height of
        // 0, and an AT_MOST height bound is not applied.
        setMeasuredDimension(width, (int) (width / RATIO));
    }
}
