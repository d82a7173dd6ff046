package tv.torridex.recruit.ui.widget.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 工具栏: a panel that a tap on the screen shows or hides. The host activity hands every touch to
 * onTouch with its root view; a tap outside the panel toggles it, a tap inside keeps it open. An
 * open panel hides itself after a while. While disabled the panel ignores touches.
 */
public class TouchRelativeLayout extends RelativeLayout {

    private static final long AUTO_HIDE_DELAY = 5000;

    private final int mTouchSlop;
    private final Rect mRect = new Rect();
    private float mDownX;
    private float mDownY;
    private boolean mShown = true;
    private View mRoot;
    private final Runnable mAutoHide = () -> {
        if (mRoot != null) hide(mRoot);
    };

    public TouchRelativeLayout(Context context) {
        this(context, null);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows the panel and starts the auto-hide countdown.
     */
    public void init(View root) {
        mRoot = root;
        show(root);
    }

    public void show(View root) {
        mRoot = root;
        mShown = true;
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(200).start();
        removeCallbacks(mAutoHide);
        postDelayed(mAutoHide, AUTO_HIDE_DELAY);
    }

    public void hide(View root) {
        mRoot = root;
        mShown = false;
        removeCallbacks(mAutoHide);
        animate().alpha(0f).setDuration(200).withEndAction(() -> {
            if (!mShown) setVisibility(INVISIBLE);
        }).start();
    }

    public void onTouch(MotionEvent ev, View root) {
        if (!isEnabled()) return;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop) {
                    return;
                }
                getGlobalVisibleRect(mRect);
                if (mShown && mRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    show(root);
                } else if (mShown) {
                    hide(root);
                } else {
                    show(root);
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoHide);
        super.onDetachedFromWindow();
    }
}
