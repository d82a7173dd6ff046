/*
 * Formats a Gregorian date as a Chinese lunar date, for example "正月初一" or "闰四月十五". It uses the
 * system's ICU Chinese calendar and returns "" on devices below API 24.
 */
package tv.torridex.recruit.common.util;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.GregorianCalendar;

/**
 * 农历
 */
public class Lunar {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * The lunar date of a Gregorian date (month 1 to 12), e.g. 2018-02-16 gives "正月初一";
     * "" where the system has no Chinese calendar (before API 24).
     */
    public static String getCommonLunar(int year, int month, int day) {
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        // GregorianCalendar months start at 0, hence month - 1.
        ChineseCalendar calendar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        // ChineseCalendar months also start at 0, so the value indexes MONTHS directly, with 0
        // giving "正".
        int lunarMonth = calendar.get(ChineseCalendar.MONTH);
        int lunarDay = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return (leap ? "闰" : "") + MONTHS[lunarMonth] + "月" + dayName(lunarDay);
    }

    private static String dayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        // For example, day 1 gives "初一", day 15 gives "十五" and day 21 gives "廿一"; days 10, 20 and
        // 30 are handled above, because this rule would make 10 "十十" and 20 "廿十".
        return TENS[day / 10] + UNITS[day % 10];
    }
}
