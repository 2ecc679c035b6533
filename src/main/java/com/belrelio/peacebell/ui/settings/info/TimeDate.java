/*
 * Mutable wrapper of one date string; in "yyyy-MM-dd" form, plain text order is also date order.
 */
package com.belrelio.peacebell.ui.settings.info;

/**
 * One day ("yyyy-MM-dd") of the calendar selection, for sorting.
 */
public class TimeDate {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
