/*
 * Converts between date strings, Date objects, epoch milliseconds and second counts in several
 * fixed text layouts. Shared static SimpleDateFormat instances, one per layout, serve for both
 * parsing and formatting, and many methods parse with one and format with another. Server
 * timestamps containing 'T' and a trailing 'Z' are rewritten before parsing. Failures are reported
 * through the return value rather than exceptions: most parsers return null, getTimeStamp returns
 * the current time, and getTime(String) returns 0. Formatting uses the device's default time zone
 * and locale.
 */
package tv.torridex.recruit.common.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *  时间相关的工具类
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtils {
    /**
     * Z in this pattern is a zone offset, which is why getChinaTime rewrites the ISO 'Z' suffix
     * before parsing.
     */
    static SimpleDateFormat mDateFormatSrc = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSSZ");
    static SimpleDateFormat mDateFormatDst = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    static SimpleDateFormat mDateDetailFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    static SimpleDateFormat mDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
    static SimpleDateFormat mDotDateFormatDst = new SimpleDateFormat(
            "yyyy.MM.dd");

    static SimpleDateFormat mChinaDateFormatDst = new SimpleDateFormat(
            "yyyy年M月d日");

    static SimpleDateFormat mChinaMDDateFormatDst = new SimpleDateFormat(
            "M月d日");

    static SimpleDateFormat mChinaMDHMDateFormatDst = new SimpleDateFormat(
            "M月d日 HH:mm");


    /**
     * 获取格式化的时间
     * @param time 传入的时间字串，格式为：yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     * @return 返回以yyyy-MM-dd HH:mm格式表示的字串,解析失败或为空时返回null
     */
    public static String getChinaTime(String time) {
        if(TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            time = time.replace('T',' ').replace("Z", "GMT+0000");
            Date date = mDateFormatSrc.parse(time);
            String dst = mDateFormatDst.format(date);
            return dst;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取时间戳，为空或解析失败时返回当前时间
     * @param time 传入的时间字串，格式为：yyyy-MM-dd'T'HH:mm:ss
     */
    public static long getTimeStamp(String time){
        if(TextUtils.isEmpty(time)){
            return System.currentTimeMillis();
        }
        try {
            time = time.replace('T',' ').replace("Z", "GMT+0000");
            // A fresh formatter without fraction or zone is used. parse(String) stops after the
            // seconds and ignores the rest, so the value is read in the device's default zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        }catch (ParseException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }


    }


    /**
     * 根据年份格式化时间
     * @param time 传入的时间,格式yyyy-MM-dd HH:mm
     * @return 年份和当前年份一样不显示年份，格式：M月d日，年份不同显示格式：yyyy年M月d日
     */
    public static String getCurrentYearTime(String time) {
        try {
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(new Date(System.currentTimeMillis()));
            Calendar srcCalendar = Calendar.getInstance();
            // Only the leading date part is parsed here, to compare its year with the current one.
            // The full string is parsed again below with the minute layout, so input lacking HH:mm
            // ends in null.
            srcCalendar.setTime(mDateFormat.parse(time));
            int currentYear = currentCal.get(Calendar.YEAR);
            int srcYear = srcCalendar.get(Calendar.YEAR);
            if(srcYear==currentYear) {
                String dst = mChinaMDDateFormatDst.format(mDateFormatDst.parse(time));
                return dst;
            }else {
                String dst = mChinaDateFormatDst.format(mDateFormatDst.parse(time));
                return dst;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据传入的秒数,返回HH:mm:ss格式的时间
     *
     * @param seconds 秒数
     */
    public static String getTime(int seconds) {
        String hourStr, minStr, secStr;
        // Each part is zero-padded to two digits, and hours are not capped, so 100 hours or more
        // give three digits. For example, 3725 s gives hour 1 and a remainder of 125, which is at
        // least 60, so min 2 and sec 5, producing "01:02:05".
        if(seconds<3600){
            hourStr = "00";
            if (seconds < 60) {
                minStr = "00";
                secStr = (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
            } else {
                int min = seconds / 60;
                minStr = (min < 10 ? "0" + min : String.valueOf(min));

                int sec = seconds % 60;
                secStr = (sec < 10 ? "0" + sec : String.valueOf(sec));
            }
        }else{
            int hour = seconds / 3600;
            hourStr = (hour < 10 ? "0" + hour : String.valueOf(hour));

            if (seconds % 3600 < 60) {
                minStr = "00";
                secStr = (seconds % 3600 < 10 ? "0" + seconds % 3600 : String.valueOf(seconds % 3600));
            } else {
                int min = seconds % 3600 / 60;
                minStr = (min < 10 ? "0" + min : String.valueOf(min));

                int sec = seconds % 3600 % 60;
                secStr = (sec < 10 ? "0" + sec : String.valueOf(sec));
            }
        }
        String  time = hourStr + ":" + minStr + ":" + secStr;

        return time;

    }

    /**
     * 根据时间戳获取格式化的时间
     * @param timeStamp 长整型的时间戳(毫秒)
     * @return 格式：yyyy-MM-dd HH:mm:ss，时间戳不大于0时返回null
     */
    public static String getTimeByTimestamp(long timeStamp) {
        // Zero and negative timestamps are treated as absent.
        if(timeStamp<=0) {
            return null;
        }
        return mDateDetailFormat.format(new Date(timeStamp));
    }

    /**
     * 根据传入的时间
     * @param date 传入的时间,格式yyyy-MM-dd HH:mm
     */
    public static String formatTime(Date date) {
        // formatTime, formatDotTime, formatDetailTime and formatDateTime all return null for a
        // null date; the layout named in each doc comment is the output layout.
        if(date==null) {
            return null;
        }
        return mDateFormatDst.format(date)    ;
    }


    /**
     * 根据传入的时间
     * @param date 传入的时间,格式yyyy.MM.dd
     */
    public static String formatDotTime(Date date){
        if(date==null) {
            return null;
        }
        return mDotDateFormatDst.format(date);
    }


    /**
     * 根据传入的时间
     * @param date 传入的时间,格式yyyy-MM-dd HH:mm:ss
     */
    public static String formatDetailTime(Date date) {
        if(date==null) {
            return null;
        }
        return mDateDetailFormat.format(date);
    }

    /**
     * 根据传入的时间
     * @param date 传入的时间,格式yyyy-MM-dd
     */
    public static String formatDateTime(Date date) {
        if(date==null) {
            return null;
        }
        return mDateFormat.format(date);
    }

    /**
     * 根据传入的时间,格式化成yyyy年M月d日
     * @param date 传入的时间,格式yyyy-MM-dd HH:mm
     */
    public static String formatChinaTime(String date) {
        try {
            // The input must match yyyy-MM-dd HH:mm at least through the minutes; otherwise null
            // is returned.
            return mChinaDateFormatDst.format(mDateFormatDst.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据传入的时间,只显示月日信息
     * @param date 传入的时间,格式yyyy-MM-dd HH:mm
     */
    public static String formatMDChinaTime(String date) {
        try {
            // Drops the year and time, keeping month and day without zero padding.
            return mChinaMDDateFormatDst.format(mDateFormatDst.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据传入的时间,只显示月日时分信息(11月30日 12:00)
     * @param date 传入的时间,格式yyyy-MM-dd HH:mm
     */
    public static String formatMDHMChinaTime(String date) {
        try {
            // Month and day are unpadded, while hour and minute stay two digits.
            return mChinaMDHMDateFormatDst.format(mDateFormatDst.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 返回从1970到输入的字串的时间之差(毫秒),格式yyyy-MM-dd HH:mm
     * @param dateStr 时间字串
     */
    public static long getTime(String dateStr) {
        try {
            // A failed parse yields 0, the epoch itself, which a caller cannot tell apart from a
            // real epoch value.
            return mDateFormatDst.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
    /**
     * 格式化时间
     * @param format 格式化字符串
     * @param option 要格式化的时间
     */
    public static String formatTimeAll(String format,Date option){
        // Unlike the other formatters, a null date gives an empty string rather than null. A new
        // formatter is built from the caller's pattern on every call, and an invalid pattern
        // throws IllegalArgumentException.
        if (option == null) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(option);
        }
    }


    /**
     * Parses the yyyy-MM-dd HH:mm layout. Empty input and a parse failure both give null, without
     * printing a trace.
     */
    public static Date parseTime(String time){
        if(!TextUtils.isEmpty(time)){
            try {
                return mDateFormatDst.parse(time);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }
}
