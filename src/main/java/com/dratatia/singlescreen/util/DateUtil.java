package com.dratatia.singlescreen.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date formatting and day bounds. Patterns are SimpleDateFormat patterns (e.g. MM/dd/yyyy, hh:mm a, HH:mm). */
public class DateUtil {

    /** The date in the pattern, or "" for a null date. */
    public static String formatDate(Date date, String pattern) {
        if (date == null) return "";
        // Locale.US keeps AM/PM and month names off the device language. A new formatter on each
        // call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String convertDatetoStringByPattern(String pattern, Date date) {
        return formatDate(date, pattern);
    }

    /** The parsed date, or null when the text is null or does not match the pattern. */
    public static Date formatStringToDate(String text, String pattern) {
        if (text == null) return null;
        try {
            // Parsing is lenient, so "13/40/2020" with MM/dd/yyyy rolls over rather than failing.
            // Trailing text after a match is ignored.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** 00:00:00.000 of the date's day. */
    public static Date getStartDate(Date date) {
        // The bounds follow the device's default time zone.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** 23:59:59.999 of the date's day. */
    public static Date getEndDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTime();
    }

    public static Date getTodayStartTimeStamp() {
        return getStartDate(new Date());
    }

    /** The same time one day earlier. */
    public static Date getYesterday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_YEAR rolls across the year boundary, so the first day of a year gives the last
        // day of the previous one.
        c.add(Calendar.DAY_OF_YEAR, -1);
        return c.getTime();
    }

    /** The day of date with the hour and minute of time. */
    public static Date summaryDateAndTime(Date date, Date time) {
        Calendar t = Calendar.getInstance();
        t.setTime(time);
        Calendar c = Calendar.getInstance();
        c.setTime(getStartDate(date));
        // Seconds and milliseconds come from getStartDate as zero. A time of 14:30:45 gives
        // 14:30:00.000 on date's day.
        c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        return c.getTime();
    }

    /** True for a 24 h time such as "9:05" or "14:30". */
    public static boolean validate24Hours(String text) {
        // "9:05" and "09:05" pass; "24:00", "9:5" and "9:05 PM" fail.
        return text != null && text.matches("([01]?[0-9]|2[0-3]):[0-5][0-9]");
    }
}
