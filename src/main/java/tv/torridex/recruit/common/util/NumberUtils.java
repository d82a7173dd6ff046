/*
 * Formats a float for display using the Chinese units 万 (ten thousand) and 亿 (hundred million).
 */
package tv.torridex.recruit.common.util;

@SuppressWarnings({"ALL"})
public class NumberUtils{

    /**
     * 超过一万以“万”、超过一亿以“亿”为单位显示（保留一位小数），否则保留两位小数
     */
    public static String numToStr(float number){
        // Example: 123456 gives 12 plus 3456/1000 = 3, so "12.3万". The decimal is truncated, not
        // rounded. Exactly 10000 or 100000000 falls through to "%.2f", giving "10000.00",
        // formatted with the default locale.
        String formatStr = (number > 10000) && (number < 100000000) ?
        ((int)(number / 10000) + "."
                + (int)((int)(number % 10000) / 1000L) + "万"):
        (number > 100000000) ?
        ((int)(number / 100000000) + "."
        + (int)((int)(number % 100000000) / 10000000L) + "亿"):
        (String.format("%.2f", number));
        return formatStr;
    }
}
