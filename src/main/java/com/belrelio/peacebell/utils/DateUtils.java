/*
 * Converts between dates and text and compares days and times for the bell schedule and message
 * screens. Day texts use DAY_PATTERN and the default locale; time texts are "HH:mm". The overloads
 * that take a SimpleDateFormat let one format serve a whole loop or sort, while the pattern-taking
 * ones build a new format on each call.
 */
package com.belrelio.peacebell.utils;

import com.belrelio.peacebell.ui.settings.info.TimeDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers for the bell schedule and message screens. Days are written "yyyy-MM-dd", times
 * "HH:mm".
 */
public class DateUtils {
    public static final String DAY_PATTERN = "yyyy-MM-dd";

    private DateUtils() {
    }

    public static Date now() {
        return new Date();
    }

    /** Today as "yyyy-MM-dd". */
    public static String today() {
        return formatDate(now(), DAY_PATTERN);
    }

    /** The same day at 00:00. */
    public static Date formatDay(Date date) {
        // Uses the default time zone, so midnight is local midnight.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar rolls the month and year over, so adding 1 to the last day of a month gives the
        // first of the next.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** The days from today up to, not including, the day of end, as "yyyy-MM-dd", ascending. */
    public static List<String> getDateRange(Date end) {
        List<String> days = new ArrayList<>();
        if (end == null) {
            return days;
        }
        // Both ends are cut to midnight, so the time of day does not matter. With end three days
        // after today, the list holds today, tomorrow and the day after; an end of today or
        // earlier gives an empty list.
        Date last = formatDay(end);
        for (Date day = formatDay(now()); day.before(last); day = addDays(day, 1)) {
            days.add(formatDate(day, DAY_PATTERN));
        }
        return days;
    }

    /** True when day a ("yyyy-MM-dd", unpadded allowed) comes before day b. */
    public static boolean isBefore(String a, String b) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        Date da = parseDate(a, format);
        Date db = parseDate(b, format);
        // When either text does not parse, plain string order decides, which matches day order
        // only for zero-padded texts; a null on either side gives false.
        if (da == null || db == null) {
            return a != null && b != null && a.compareTo(b) < 0;
        }
        return da.before(db);
    }

    /** Sorts by day, earliest first; entries that do not parse go last. */
    public static void sortByDate(List<TimeDate> dates) {
        // One format, built here, is reused for every comparison in this sort.
        final SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        Collections.sort(dates, new Comparator<TimeDate>() {
            @Override
            public int compare(TimeDate o1, TimeDate o2) {
                Date d1 = parseDate(o1.getDate(), format);
                Date d2 = parseDate(o2.getDate(), format);
                if (d1 == null || d2 == null) {
                    // An unparsable or null date compares greater than a parsable one, so such
                    // entries sort last. Two of them compare equal and keep their order, since
                    // Collections.sort is stable.
                    return d1 == null ? (d2 == null ? 0 : 1) : -1;
                }
                return d1.compareTo(d2);
            }
        });
    }

    /** Parses with the pattern; a null or unreadable text throws ParseException. */
    public static Date parseDate(String text, String pattern) throws ParseException {
        if (text == null) {
            throw new ParseException("no date", 0);
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /** Parses with the given format; null when the text is null or does not parse. */
    public static Date parseDate(String text, SimpleDateFormat format) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /** True for a time written "HH:mm", 00:00 to 23:59. */
    public static boolean isValidTime(String time) {
        // Accepts only two-digit hours 00 to 23 and minutes 00 to 59, so "9:30" and "24:00" fail.
        return time != null && time.matches("([01]\\d|2[0-3]):[0-5]\\d");
    }

    /** True when time a ("HH:mm") is earlier than time b. */
    public static boolean isTimeBefore(String a, String b) {
        // Compares minutes since midnight: "09:30" is 570 and "10:05" is 605, so the result is
        // true; equal times give false.
        return minutes(a) < minutes(b);
    }

    private static int minutes(String time) {
        // Expects a colon: text without one throws ArrayIndexOutOfBoundsException, and non-digits
        // throw NumberFormatException. Spaces are trimmed only at the two ends of the whole text.
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
