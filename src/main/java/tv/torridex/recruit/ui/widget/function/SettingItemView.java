/*
 * A settings row holds main, secondary and title texts, a right icon, a next arrow and a bottom
 * line. The right icon is either a local drawable or a remote picture cropped to a circle. The
 * constructor reads the ItemView attributes once and applies them, and data-binding adapters later
 * change single parts of the same binding. Clicks and the pressed background belong to the inner
 * content view, and setOnClickListener forwards there. Saved state only wraps the parent's state.
 */
package tv.torridex.recruit.ui.widget.function;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import tv.torridex.recruit.R;
import tv.torridex.recruit.databinding.WidgetSettingsViewBinding;

public class SettingItemView extends LinearLayout {

    private WidgetSettingsViewBinding mBinding;

    /**
     * These fields hold the attribute values read in the constructor; the adapters below write to
     * the binding directly and leave the fields unchanged.
     */
    String mainText, secondText, titleText, iconRightUri;
    @DrawableRes
    int iconRightDefault;
    boolean iconRightNextEnabled, lineBottomEnabled, secondTextEnabled;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.widget_settings_view, this, true);

        // Without attributes, every child keeps what the inflated layout defines.
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        mainText = ta.getString(4);
        secondText = ta.getString(6);
        int mainTextColor = ta.getColor(5, 0xFF030303);
        int secondTextColor = ta.getColor(7, 0xFF030303);
        titleText = ta.getString(8);
        iconRightNextEnabled = ta.getBoolean(1, false);
        lineBottomEnabled = ta.getBoolean(3, true);
        iconRightUri = ta.getString(2);
        iconRightDefault = ta.getResourceId(0, 0);
        ta.recycle();

        // 主要文本
        mBinding.mainText.setText(String.valueOf(mainText));
        // String.valueOf turns an absent attribute into the text "null". The visibility check uses
        // the raw value, though, so null or empty text leaves the view INVISIBLE with its space
        // kept.
        mBinding.mainText.setVisibility(TextUtils.isEmpty(mainText) ? INVISIBLE : VISIBLE);
        // 主要文本颜色
        mBinding.mainText.setTextColor(mainTextColor);

        // 次要文本
        mBinding.secondText.setText(String.valueOf(secondText));
        mBinding.secondText.setVisibility(TextUtils.isEmpty(secondText) ? INVISIBLE : VISIBLE);
        // 次要文本颜色
        mBinding.secondText.setTextColor(secondTextColor);

        // 标题文本
        mBinding.titleText.setText(String.valueOf(titleText));
        mBinding.titleText.setVisibility(TextUtils.isEmpty(titleText) ? INVISIBLE : VISIBLE);

        // 右箭头
        mBinding.iconRightNext.setVisibility(iconRightNextEnabled ? VISIBLE : GONE);

        // 底部线
        mBinding.lineBottom.setVisibility(lineBottomEnabled ? VISIBLE : INVISIBLE);

        // 默认图标
        boolean isShowRight = !TextUtils.isEmpty(iconRightUri) && iconRightDefault != 0;
        // Cases. With a drawable only, the next block sets it and shows it. With a URI and a
        // drawable, the drawable shows first and the loaded circle picture then replaces it. With
        // a URI only, the picture loads but the view stays GONE. With neither, the icon is GONE.
        mBinding.iconRight.setVisibility(isShowRight ? VISIBLE : GONE);
        if (iconRightDefault != 0) {
            mBinding.iconRight.setImageResource(iconRightDefault);
            mBinding.iconRight.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(iconRightUri)) {
            // 右侧显示圆形头像
            Glide.with(context)
                    .load(iconRightUri)
                    .asBitmap()
                    .transform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
                    .into(mBinding.iconRight);
        }

        // focus switch parent background
        mBinding.content.setBackgroundResource(R.drawable.bg_item_selector);
        // The content child takes both the clicks and the selector background, which is why
        // setOnClickListener below forwards to it.
        mBinding.content.setClickable(true);
    }


    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // A listener set on this view lands on the content child, the same view that is clickable
        // and draws the pressed state.
        mBinding.content.setOnClickListener(l);
    }


    /**
     * This Parcelable wraps the parent's saved state and adds one int, which is written after the
     * super state and read back in the same order. The Creator rebuilds it from a Parcel.
     */
    static class SavedState extends BaseSavedState {
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast needs the state produced by onSaveInstanceState below; any other Parcelable
        // type throws ClassCastException.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        return ss;
    }

    @BindingAdapter("mainText")
    public static void initializeItemMainText(SettingItemView view, String path) {
        // A null value leaves the text and visibility set from attributes untouched; an empty
        // string is still set and made visible.
        if (null != path) {
            view.mBinding.mainText.setText(path);
            view.mBinding.mainText.setVisibility(VISIBLE);
        }
    }

    @BindingAdapter("secondText")
    public static void initializeItemSecondText(SettingItemView view, String path) {
        if (null != path) {
            view.mBinding.secondText.setText(path);
            view.mBinding.secondText.setVisibility(VISIBLE);
        }
    }

    @BindingAdapter("iconRightUri")
    public static void initializeItemIconRightUri(SettingItemView view, String url) {
        // An empty or null URL keeps the icon the constructor set. This path center-crops before
        // the circle crop and does not change the icon's visibility.
        if (TextUtils.isEmpty(url)) return;
        Glide.with(view.getContext())
                .load(url)
                .asBitmap()
                .centerCrop()
                .transform(new CropCircleTransformation(Glide.get(view.getContext()).getBitmapPool()))
                .into(view.mBinding.iconRight);
    }

    @BindingAdapter("iconRightNextEnabled")
    public static void initializeIconRightNextEnabled(SettingItemView view, boolean nextEnabled) {
        view.mBinding.iconRightNext.setVisibility(nextEnabled ? VISIBLE : GONE);
    }

    @BindingAdapter("lineBottomEnabled")
    public static void initializeItemLineBottomVisibility(SettingItemView view, boolean path) {
        view.mBinding.lineBottom.setVisibility(path ? VISIBLE : INVISIBLE);
    }
}
