package tv.torridex.recruit.common.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Description: 过滤输入框空格的类
 */
public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only a source that is exactly the String " " is blocked; any other input passes.
        if (" ".equals(source)) {
            return "";
        }
        return null;
    }
}
