/*
 * Converts between date strings, Date objects and epoch milliseconds using SimpleDateFormat
 * patterns supplied by the caller, and turns a date into a short Chinese label relative to today.
 * Most converters chain through stringToDate and dateToString, and a new formatter is built on
 * every call. getDateDetail sets both the current time and the target to midnight, takes the
 * whole-day difference and hands it to one of two label builders. Parse failures print a stack
 * trace and come back as null, or as 0 from stringToLong.
 */
package com.evrofen.game.obs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 处理时间的工具类
 */

public class TimeUtil {

    /**
     * Labels returned by the day-detail builders: the first five cover day offsets -2 through 2,
     * and the seven weekday names are used for any other offset when weekday style is chosen.
     */
    public static final String YESTERDAY = "昨天";
    public static final String TODAY = "今天";
    public static final String TOMORROW = "明天";
    public static final String BEFORE_YESTERDAY = "前天";
    public static final String AFTER_TOMORROW = "后天";
    public static final String SUNDAY = "星期日";
    public static final String SATURDAY = "星期六";
    public static final String FRIDAY = "星期五";
    public static final String THURSDAY = "星期四";
    public static final String WEDNESDAY = "星期三";
    public static final String TUESDAY = "星期二";
    public static final String MONDAY = "星期一";

    public static String getCurrentDate() {
        // The fixed pattern joins year, month and day with underscores and writes the time as
        // HHmmss, so the result holds no spaces or colons.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间  
        String str = formatter.format(curDate);
        return str;
    }

    public static String getCurrentDate(String formatType) {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间  
        return dateToString(curDate, formatType);
    }

    /**
     * 将字符串转为时间戳
     */
    public static long stringToLong(String strTime, String formatType) {
        // stringToDate returns null when parsing fails, and that is mapped to 0 here, so a failed
        // parse and the epoch instant give the same result.
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    /**
     * 将字符串转为时间
     */
    public static Date stringToDate(String strTime, String formatType) {
        // A fresh formatter is built on every call, so no formatter state is shared between
        // callers.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            // The exception is only printed; date stays null and the caller has to check for it.
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将时间转为时间戳
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }


    /**
     * 将时间戳转为字符串
     *
     * @param currentTime 要转化的long类型的时间
     * @param formatType  要转化的string类型的时间格式
     */
    public static String longToString(long currentTime, String formatType) {
        // Stays null when longToDate throws ParseException, which the empty catch below swallows.
        String strTime = null;
        try {
            Date date = longToDate(currentTime, formatType); // long类型转成Date类型
            strTime = dateToString(date, formatType); // date类型转成String
        } catch (ParseException e) {
        }
        return strTime;
    }

    public static String dateToString(Date date, String formatType) {
        return new SimpleDateFormat(formatType).format(date);
    }

    public static String stringToString(String strTime, String currentType, String formatType) {
        Date date = stringToDate(strTime, currentType);
        if (date == null) {
            return null;
        }
        return dateToString(date, formatType);
    }

    public static Date longToDate(long currentTime, String formatType) throws ParseException {
        // The round trip through formatType drops every field the pattern does not carry; with
        // "yyyy-MM-dd HH:mm", seconds and milliseconds come back as zero.
        Date dateOld = new Date(currentTime); // 根据long类型的毫秒数生命一个date类型的时间
        String sDateTime = dateToString(dateOld, formatType); // 把date类型的时间转换为string
        Date date = stringToDate(sDateTime, formatType); // 把String类型转换为Date类型
        return date;
    }

    public static String getDateDetail(int type, long date) {
        // The timestamp is cut to minute precision and then reparsed with the same pattern by the
        // string overload.
        return getDateDetail(type, longToString(date, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
    }

    public static String getDateDetail(int type, String date, String formatType) {
        // Both calendars are parsed with formatType and cleared to midnight, so their difference
        // is a whole number of days.
        Calendar today = Calendar.getInstance();//当前的日历
        Calendar target = Calendar.getInstance();//目标时间的日历
        SimpleDateFormat df = new SimpleDateFormat(formatType);

        try {
            // The current time is formatted and reparsed with the caller's pattern, so it has the
            // same precision as the target; any fields the pattern lacks, such as milliseconds,
            // become zero on both sides.
            today.setTime(df.parse(getCurrentDate(formatType)));
            //把当前的小时，分钟，秒归零
            today.set(Calendar.HOUR_OF_DAY, 0);//小时
            today.set(Calendar.MINUTE, 0);//分钟
            today.set(Calendar.SECOND, 0);//秒

            target.setTime(df.parse(date));
            target.set(Calendar.HOUR_OF_DAY, 0);//小时
            target.set(Calendar.MINUTE, 0);//分钟
            target.set(Calendar.SECOND, 0);//秒
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        //计算目标日期和今天的差了多少天
        int dayDiff = (int) ((target.getTimeInMillis() - today.getTimeInMillis()) / (24 * 60 * 60 * 1000));
        // Type 0 selects weekday names for offsets outside -2..2; any other type selects
        // "month-day".
        return type == 0 ? showWeekDayDetail(dayDiff, target) : showMonthDayDetail(dayDiff, target);
    }

    /**
     * 我得计算方式
     */
    private static String showMonthDayDetail(int dayDiff, Calendar target) {
        String s = null;
        switch (dayDiff) {
            case 0:
                s = TODAY;
                break;
            case -1:
                s = YESTERDAY;
                break;
            case -2:
                s = BEFORE_YESTERDAY;
                break;
            case 1:
                s = TOMORROW;
                break;
            case 2:
                s = AFTER_TOMORROW;
                break;
            default:
                // Calendar.MONTH counts from 0, so 1 is added; MONTH 2 with day 5 gives "3-5",
                // with no zero padding.
                int month = target.get(Calendar.MONTH) + 1;
                int day = target.get(Calendar.DAY_OF_MONTH);
                s = month + "-" + day;
                break;
        }
        return s;
    }

    /**
     * 常用的方式
     */
    private static String showWeekDayDetail(int dayDiff, Calendar target) {
        String s = null;
        switch (dayDiff) {
            case 0:
                s = TODAY;
                break;
            case -1:
                s = YESTERDAY;
                break;
            case -2:
                s = BEFORE_YESTERDAY;
                break;
            case 1:
                s = TOMORROW;
                break;
            case 2:
                s = AFTER_TOMORROW;
                break;
            default:
                // Maps each Calendar.DAY_OF_WEEK constant to its Chinese weekday label.
                int week = target.get(Calendar.DAY_OF_WEEK);
                switch (week) {
                    case Calendar.SUNDAY:
                        s = SUNDAY;
                        break;
                    case Calendar.MONDAY:
                        s = MONDAY;
                        break;
                    case Calendar.TUESDAY:
                        s = TUESDAY;
                        break;
                    case Calendar.WEDNESDAY:
                        s = WEDNESDAY;
                        break;
                    case Calendar.THURSDAY:
                        s = THURSDAY;
                        break;
                    case Calendar.FRIDAY:
                        s = FRIDAY;
                        break;
                    case Calendar.SATURDAY:
                        s = SATURDAY;
                        break;
                }
                break;
        }
        return s;

    }
}
