/*
 * Singleton helpers for the current date and time and for formatting. The timestamp-argument
 * formatters take Unix seconds, while timestampHHMM takes a duration in milliseconds. A new
 * SimpleDateFormat is built on each call with the default locale and time zone, so results follow
 * the device settings.
 */
package com.syvarix.utlis;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtils {

    private static final String all_date = "yyyy-MM-dd HH:mm:ss";
    private static final String yyyy_mm_dd = "yyyy-MM-dd";
    private static final String mm_dd_hh_mm = "MM-dd HH:mm";

    private TimeUtils() {
    }

    private static class TimeHolder {
        private static final TimeUtils time = new TimeUtils();
    }

    public static TimeUtils getInstance() {
        return TimeHolder.time;
    }

    // 获取当前时间的秒级时间戳
    public long getTimestampSecond() {
        Date d = new Date(System.currentTimeMillis());
        // Integer division drops the milliseconds, for example 1700000000999 becomes 1700000000.
        return d.getTime() / 1000;
    }

    /**
     * 获取年份
     */
    public int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取月份
     */
    public int getMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 获取天数
     */
    public int getDay() {
        // DATE is the day of the month, 1 to 31.
        return Calendar.getInstance().get(Calendar.DATE);
    }

    //当天日期
    public String getTimestampYMD(Date time) {
        if (time == null) {
            return "";
        }

        SimpleDateFormat sDateFormat = new SimpleDateFormat(yyyy_mm_dd, Locale.getDefault());
        return sDateFormat.format(time);
    }

    //当天日期
    public String getTimestampYMD(long timestamp) {
        // 0 and negative timestamps give "" instead of a 1970 date.
        if (timestamp < 1) {
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat(yyyy_mm_dd, Locale.getDefault());
        // Seconds are multiplied by 1000 for Date; the day shown depends on the device time zone.
        return format.format(new Date(timestamp * 1000));
    }

    //当天时刻
    public String getTimestampYMDHMS() {
        SimpleDateFormat format = new SimpleDateFormat(all_date, Locale.getDefault());
        // The current time is first truncated to whole seconds, so the printed seconds match
        // getTimestampSecond.
        return format.format((getTimestampSecond() * 1000));
    }

    public String getTimestampMDHM(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(mm_dd_hh_mm, Locale.getDefault());
        // No year is printed, so dates in different years with the same month and day look
        // identical.
        return format.format(new Date(timestamp * 1000));
    }

    /**
     * 将毫秒转化为时间
     */
    public String timestampHHMM(long duration) {
        String time = "00:00";
        // Durations of 0 or less, and of 24 hours or more, return "00:00" rather than a wrapped
        // value.
        if (duration <= 0 || duration >= (24 * 60 * 60 * 1000)) {
            return time;
        }
        long newDur = duration / 1000;
        int seconds = (int) (newDur % 60);
        int minutes = (int) ((newDur / 60) % 60);
        // Example: 3,725,000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, printed as
        // "1:02:05"; 65,000 ms prints "01:05".
        int hours = (int) (newDur / (60 * 60));
        StringBuilder stringBuilder = new StringBuilder();
        // A fresh builder and Formatter are made each call because a Formatter appends to its
        // buffer.
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());

        if (hours > 0) {
            time = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            time = formatter.format("%02d:%02d", minutes, seconds).toString();
        }
        return time;
    }

}
