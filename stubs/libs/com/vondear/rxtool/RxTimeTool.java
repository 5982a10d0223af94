package com.vondear.rxtool;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for RxTool's RxTimeTool: the current time, and dates to and from strings in the
 * pattern "yyyy-MM-dd HH:mm:ss" unless a format is given.
 */
public class RxTimeTool {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private RxTimeTool() {
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static Date getCurTimeDate() {
        return new Date();
    }

    /**
     * The date written as "yyyy-MM-dd HH:mm:ss", e.g. "2019-05-01 09:30:00".
     */
    public static String date2String(Date date) {
        return date2String(date, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * The date in a "yyyy-MM-dd HH:mm:ss" string, or null when time is null or not in that
     * pattern.
     */
    public static Date string2Date(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
