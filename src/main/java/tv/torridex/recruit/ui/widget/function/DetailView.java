/*
 * A clickable row shows a title and a description. They are filled from XML attributes at
 * construction, or later through two data-binding adapters that overwrite the same text views. It
 * reads the attribute set declared for FunctionView, and when attributes are present it always
 * hides the divider line.
 */
package tv.torridex.recruit.ui.widget.function;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import tv.torridex.recruit.R;
import tv.torridex.recruit.databinding.ItemDetailBinding;

public class DetailView extends RelativeLayout {

    private final ItemDetailBinding mBinding;

    public DetailView(Context context) {
        this(context, null);
    }

    public DetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates item_detail with this view as the parent and attaches it, so the binding's
        // children live inside this RelativeLayout.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_detail, this, true);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FunctionView);
            // Index 1 of the FunctionView styleable is read as the title and index 0 as the
            // description; an absent attribute gives null text.
            String title = ta.getString(1);
            String desc = ta.getString(0);
            ta.recycle();

            mBinding.itemTitle.setText(title);
            mBinding.itemLine.setVisibility(INVISIBLE);
            mBinding.itemDesc.setText(desc);
        }

        setBackgroundResource(R.drawable.bg_item_selector);
        setClickable(true);
    }

    @BindingAdapter("detail_title")
    public static void setTitle(DetailView view, String title) {
        view.mBinding.itemTitle.setText(title);
    }

    @BindingAdapter("detail_desc")
    public static void setImage(DetailView view, String desc) {
        view.mBinding.itemDesc.setText(desc);
    }

    public View getBadgeView() {
        return mBinding.itemFunction;
    }
}
