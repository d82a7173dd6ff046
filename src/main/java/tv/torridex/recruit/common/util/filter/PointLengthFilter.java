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
        // A dest with no point, or an insertion before the point, is never limited.
        int point = s.indexOf('.');
        if (point >= 0 && dstart > point) {
            int length = s.length() - point - 1 - (dend - dstart);
            // With limit 2 and dest "3.1" one more character fits, so the insertion is cut to one.
            int allowed = Math.max(0, limitLength - length);
            if (end - start > allowed)
                return source.subSequence(start, start + allowed);
        }
        return null;
    }
}
