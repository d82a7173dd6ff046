package tv.torridex.recruit.common.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Description: 过滤输入框空格的类
 */
public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Spaces anywhere in the input are removed; the other characters pass.
        String text = source.subSequence(start, end).toString();
        if (text.indexOf(' ') >= 0) {
            return text.replace(" ", "");
        }
        return null;
    }
}
