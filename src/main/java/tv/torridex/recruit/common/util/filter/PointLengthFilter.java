package tv.torridex.recruit.common.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * description:  限制输入的小数点后面保留多少位小数的限制类
 */
public class PointLengthFilter implements InputFilter {

    private int limitLength = 0;

    public PointLengthFilter(int limitLength) {
        this.limitLength = limitLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // An empty source is a deletion; returning null keeps it unchanged.
        if ("".equals(source.toString())) {
            return null;
        }

        String s = dest.toString();
        // A dest with no point, or one ending in ".", splits into one part and is never limited.
        String[] split = s.split("\\.");
        if (split.length > 1) {
            int length = split[1].length();
            // With limit 2 and dest "3.14" the excess is 1, so the insertion loses its last
            // character.
            if (length + 1 - limitLength > 0)
                return source.subSequence(start, end - (length + 1 - limitLength));
        }
        return null;
    }
}
