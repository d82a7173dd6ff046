/*
 * Reformats an EditText's digits as they change into groups of 3, 4 and 4 separated by spaces, as
 * in 138 1234 5678. It places the cursor next to the character just typed or deleted. When the
 * text is already formatted, it writes back a trimmed copy with the listener detached. The static
 * checks strip spaces and test for 11 digits; the second also tests the leading digits.
 */
package tv.torridex.recruit.common.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 电话号码格式化输入类
 */
public class PhoneNumWatcher implements TextWatcher {
    EditText et;
    public PhoneNumWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) return;

        // Spaces survive only at positions 3 and 8. Whenever the builder reaches length 4 or 9
        // without a space, one is inserted before the last character, so typing 1381 becomes 138
        // 1.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }

        if (!sb.toString().equals(s.toString())) {
            // The cursor goes just after the changed character. When that position holds a space,
            // it shifts one further on insertion and one back on deletion.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            }else{
                if(before == 1){
                    index--;
                }
            }

            et.setText(sb.toString());
            et.setSelection(Math.min(index, sb.length()));
        }else{
            // The listener is detached so that this setText does not run onTextChanged again.
            et.removeTextChangedListener(this);
            String trim = sb.toString().trim();
            et.setText(trim);
            et.setSelection(Math.min(start + count, trim.length()));
            et.addTextChangedListener(this);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 13) {
        }
    }

    /**
     * 判断是否为手机号，只判断位数不验证号码段
     */
    public static boolean isMobileNO(String mobiles) {
        // mobiles must not be null, since calling replaceAll on null throws.
        mobiles = mobiles.replaceAll(" ", "");
        if (TextUtils.isEmpty(mobiles)) return false;
        return mobiles.matches("\\d{11}");
    }

    /**
     * 判断是否为手机号
     */
    public static boolean isMobileNumber(String mobiles) {
        mobiles = mobiles.replaceAll(" ", "");
        if (TextUtils.isEmpty(mobiles)) return false;
        // Requires a 1, then one of 3, 4, 5, 7 or 8, then nine more digits.
        return mobiles.matches("[1][34578]\\d{9}");
    }
}
