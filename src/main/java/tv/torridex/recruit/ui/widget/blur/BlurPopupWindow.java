/*
 * Shows a dialog-like layer inside the current activity's decor view. The constructor finds the
 * Activity and puts a full-size ImageView at the bottom of the layer. The Builder then copies its
 * settings onto a new window and adds the content view above that image. show blurs a snapshot of
 * the decor into the image, attaches the layer transparent and fades it in. dismiss notifies the
 * listener, fades out and detaches the layer at the end of the fade.
 */
package tv.torridex.recruit.ui.widget.blur;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A full-window layer over the current activity: a blurred picture of the screen behind the given
 * content view. It fades in on show and out on dismiss; back and a touch on the background can
 * dismiss it. Build it with BlurPopupWindow.Builder.
 */
public class BlurPopupWindow extends FrameLayout {

    public interface OnDismissListener {
        void onDismiss(BlurPopupWindow popupWindow);
    }

    private final Activity mActivity;
    private final ImageView mBlurView;
    private long mAnimationDuration = 300;
    private boolean mDismissOnClickBack = true;
    private boolean mDismissOnTouchBackground = true;
    private OnDismissListener mOnDismissListener;
    private boolean mDismissing;

    protected BlurPopupWindow(Context context) {
        super(context);
        Context base = context;
        // The context must be or wrap an Activity; otherwise the cast below throws.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        mActivity = (Activity) base;
        mBlurView = new ImageView(context);
        mBlurView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added first, so the content view added later by the Builder draws above the blurred
        // picture.
        addView(mBlurView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The translucent tint is drawn under the children, so it shows on its own only when no
        // blurred picture was set.
        setBackgroundColor(0x33000000);
        // Focus lets requestFocus in show work, so dispatchKeyEvent receives the back key.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void show() {
        // Calling show while the layer is already attached does nothing, even during a fade-out.
        if (getParent() != null) return;
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        // A decor that is not laid out yet cannot be captured, so the blur is skipped and only the
        // tint shows.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            // The snapshot is taken before this view is added, so the popup never appears in its
            // own background.
            mBlurView.setImageBitmap(BlurUtils.blur(getContext(), decor, 15));
        }
        // Reset so a window shown again after a finished dismissal can be dismissed again.
        mDismissing = false;
        setAlpha(0f);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        animate().alpha(1f).setDuration(mAnimationDuration).start();
    }

    public void dismiss() {
        // Repeated dismiss calls during the fade are ignored, so the listener fires once per
        // dismissal.
        if (mDismissing || getParent() == null) return;
        mDismissing = true;
        // The listener runs when the fade starts, while the layer is still attached.
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(this);
        // Removal waits for the end of the fade so the fade-out stays visible.
        animate().alpha(0f).setDuration(mAnimationDuration).withEndAction(() -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) parent.removeView(this);
        }).start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both back down and back up are consumed, and only the up dismisses. With back dismissal
        // off, the key passes on normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mDismissOnClickBack) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that the content view does not consume arrive here; the layer always returns
        // true, so touches never reach the activity below, even with background dismissal off.
        if (mDismissOnTouchBackground && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    public static class Builder<T extends BlurPopupWindow> {
        private final Context mContext;
        private View mContentView;
        private long mAnimationDuration = 300;
        private boolean mDismissOnClickBack = true;
        private boolean mDismissOnTouchBackground = true;
        private OnDismissListener mOnDismissListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder<T> setContentView(View contentView) {
            this.mContentView = contentView;
            return this;
        }

        public Builder<T> setAnimationDuration(long duration) {
            this.mAnimationDuration = duration;
            return this;
        }

        public Builder<T> setDismissOnClickBack(boolean dismiss) {
            this.mDismissOnClickBack = dismiss;
            return this;
        }

        public Builder<T> setDismissOnTouchBackground(boolean dismiss) {
            this.mDismissOnTouchBackground = dismiss;
            return this;
        }

        public Builder<T> setOnDismissListener(OnDismissListener listener) {
            this.mOnDismissListener = listener;
            return this;
        }

        @SuppressWarnings("unchecked")
        public T build() {
            // Each build makes a new window and copies the builder's current settings onto it.
            BlurPopupWindow window = new BlurPopupWindow(mContext);
            window.mAnimationDuration = mAnimationDuration;
            window.mDismissOnClickBack = mDismissOnClickBack;
            window.mDismissOnTouchBackground = mDismissOnTouchBackground;
            window.mOnDismissListener = mOnDismissListener;
            if (mContentView != null) {
                // A content view given to the builder fills the layer and sits above the blurred
                // image.
                window.addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            return (T) window;
        }
    }
}
