/*
 * Mutable value for one date, used both as a stored pick and as a reused draw probe; it has no
 * equals, so lists compare days through isSameDay.
 */
package com.belrelio.peacebell.ui.settings.view;

/**
 * One day of MoreSelectCalendar. month is zero-based, as in java.util.Calendar.
 */
public class CalendarDay {
    /**
     * The fields are public and mutable, so a CalendarDay already in a list must not be changed.
     */
    public int day;
    public int month;
    public int year;

    public CalendarDay() {
    }

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** True for the same year, month and day. */
    public boolean isSameDay(CalendarDay other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }
}
