/*
 * Sets a MarqueeTextView's ellipsize mode, and renders HTML into a TextView, optionally after
 * filling it into a format string.
 */
package tv.torridex.recruit.common.bindings;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Locale;

import tv.torridex.recruit.ui.widget.textview.MarqueeTextView;

/**
 * <pre>
 *     desc   : TextView扩展属性
 * </pre>
 */

public final class TextViewBindings {

    @BindingAdapter("ellipsizeWhere")
    public static void onEllipsize(MarqueeTextView marqueeTextView, TextUtils.TruncateAt where) {
        marqueeTextView.setEllipsize(where);
    }

    @BindingAdapter(value = {"htmlFormat", "htmlText"}, requireAll = false)
    public static void onHtmlText(TextView textView, String htmlFormat, String htmlText) {
        String htmlString;
        // Example: htmlFormat "<b>%s</b>" with htmlText "Hi" gives "<b>Hi</b>". A format without
        // %s drops htmlText, and the default locale shapes any numbers.
        if (htmlFormat != null) {
            htmlString = String.format(Locale.getDefault(), htmlFormat, htmlText);
        } else {
            htmlString = htmlText;
        }
        textView.setText(Html.fromHtml(htmlString));
    }

}
