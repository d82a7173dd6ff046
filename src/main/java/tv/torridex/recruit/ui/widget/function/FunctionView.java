/*
 * A clickable row holds a title, an optional image, a description and a divider line. It is
 * configured once from XML attributes in the constructor, and afterwards through data-binding
 * adapters that write into the same inflated binding, so the value set last is what shows.
 * getBadgeView returns the inflated itemFunction child.
 */
package tv.torridex.recruit.ui.widget.function;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.databinding.ItemFunctionBinding;

public class FunctionView extends RelativeLayout {

    private final ItemFunctionBinding mBinding;

    public FunctionView(Context context) {
        this(context, null);
    }

    public FunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_function, this, true);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FunctionView);
            String title = ta.getString(3);
            // A resource id of 0 means no image attribute was given. The image is then set to
            // GONE, so it takes no space, instead of being left blank.
            int image = ta.getResourceId(1, 0);
            // The divider defaults to shown; when it is turned off it becomes INVISIBLE and keeps
            // its space in the layout.
            boolean line = ta.getBoolean(2, true);
            String desc = ta.getString(0);
            ta.recycle();

            mBinding.itemTitle.setText(title);
            if (image != 0) {
                mBinding.itemImage.setImageResource(image);
                mBinding.itemImage.setVisibility(VISIBLE);
            } else {
                mBinding.itemImage.setVisibility(GONE);
            }
            mBinding.itemLine.setVisibility(line ? VISIBLE : INVISIBLE);
            mBinding.itemDesc.setText(desc);
        }

        setBackgroundResource(R.drawable.bg_item_selector);
        setClickable(true);
    }

    @BindingAdapter("function_title")
    public static void setTitle(FunctionView view, String title) {
        view.mBinding.itemTitle.setText(title);
    }

    @BindingAdapter("function_image")
    public static void setImage(FunctionView view, @DrawableRes int resId) {
        view.mBinding.itemImage.setImageResource(resId);
        view.mBinding.itemImage.setVisibility(VISIBLE);
    }

    /**
     * Two overloads share the name setImage; a String argument selects this one, which sets the
     * description text.
     */
    @BindingAdapter("function_desc")
    public static void setImage(FunctionView view, String desc) {
        view.mBinding.itemDesc.setText(desc);
    }

    public View getBadgeView() {
        return mBinding.itemFunction;
    }
}
