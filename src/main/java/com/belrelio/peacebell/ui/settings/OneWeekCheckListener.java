/*
 * Handles checking the one-week option under PeaceBellActivity's calendar. It unchecks january,
 * finds an anchor day in the current dld selection, and gives the anchor plus 7 days to
 * DateUtils.getDateRange. It then replaces the selection with the returned yyyy-MM-dd strings and
 * shows the month of the first. The anchor is the latest selected day from today on, or today when
 * no such day exists. CalendarDay months are 0-based, so each conversion through a date string
 * shifts the month by 1.
 */
package com.belrelio.peacebell.ui.settings;

import android.widget.CompoundButton;

import com.belrelio.peacebell.ui.settings.info.TimeDate;
import com.belrelio.peacebell.ui.settings.view.CalendarDay;
import com.belrelio.peacebell.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rebuilds the activity's calendar selection; an unchecked event does nothing.
 */
class OneWeekCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The january box and dld calendar of the activity are read and changed directly through this
     * reference.
     */
    final PeaceBellActivity activity;

    OneWeekCheckListener(PeaceBellActivity activity) {
        this.activity = activity;
    }

    // when checked: unchecks the month option and refills the calendar with a 7-day range
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking leaves the current selection alone, so the last range stays marked.
        if (isChecked) {
            activity.january.setChecked(false);
            // Each branch below assigns this again, so an empty range can only come from
            // getDateRange.
            List<String> timeDates = new ArrayList<>();
            // With no days selected, the range is built from the day 7 days after today.
            if (activity.dld.getList().size() == 0) {
                timeDates = DateUtils.getDateRange(DateUtils.addDays(DateUtils.formatDay(DateUtils.now()), 7));
            } else {
                List<CalendarDay> calendarDays = new ArrayList<>();
                // A single yyyy-MM-dd formatter serves all parsing and formatting in both loops.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // Keeps only days from today on. Entries passing isBefore(today, date) are
                // appended in list order, an entry equal to today goes to the front, and older
                // ones are dropped.
                for (int i = 0; i < activity.dld.getList().size(); i++) {
                    // CalendarDay.month is 0-based, so 1 is added for the string: month 11 is
                    // written as 12.
                    Date dateFuture = DateUtils.parseDate(activity.dld.getList().get(i).year + "-"
                            + (activity.dld.getList().get(i).month + 1)
                            + "-" + activity.dld.getList().get(i).day, formatter);

                    // Both tests use the day formatted through that formatter, so a time of day
                    // never matters.
                    if (DateUtils.isBefore(DateUtils.today(), DateUtils.formatDate(dateFuture, formatter))) {
                        calendarDays.add(activity.dld.getList().get(i));
                    } else if (DateUtils.today().equals(DateUtils.formatDate(dateFuture, formatter))) {
                        // Moving today to index 0 has no effect on the result, since the list is
                        // sorted below and only the last entry is read.
                        calendarDays.add(0, activity.dld.getList().get(i));
                    }
                }
                // When every selected day is past, the anchor is today, the same as for an empty
                // selection.
                if (calendarDays.size() == 0) {
                    timeDates = DateUtils.getDateRange(DateUtils.addDays(DateUtils.formatDay(DateUtils.now()), 7));
                } else {
                    // Kept days are wrapped as TimeDate because DateUtils.sortByDate sorts that
                    // type.
                    List<TimeDate> timeDateList = new ArrayList<>();
                    for (int i = 0; i < calendarDays.size(); i++) {
                        Date dateFuture = DateUtils.parseDate(calendarDays.get(i).year + "-" + (calendarDays.get(i).month + 1)
                                + "-" + calendarDays.get(i).day, formatter);
                        String dateFuture1 = DateUtils.formatDate(dateFuture, formatter);
                        TimeDate timeDate = new TimeDate();
                        timeDate.setDate(dateFuture1);
                        timeDateList.add(timeDate);
                    }
                    // After sorting, the last entry is the latest kept day, and the new range is
                    // built from 7 days after it.
                    DateUtils.sortByDate(timeDateList);
                    // timeDateList holds at least one entry here, so size() - 1 is a valid index.
                    timeDates = DateUtils.getDateRange(DateUtils.addDays(
                            DateUtils.parseDate(timeDateList.get(timeDateList.size() - 1).getDate(), formatter), 7));
                }
            }
            // The old selection is read above, before this clear. Clearing first would always take
            // the empty-list branch.
            activity.dld.clearSelected();
            // Every range string is parsed three times, once per CalendarDay field.
            for (int i = 0; i < timeDates.size(); i++) {
                String data = timeDates.get(i);
                CalendarDay calendarDay = new CalendarDay();
                try {
                    calendarDay.day = Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(data, "yyyy-MM-dd"), "dd"));
                    // Parsed months go back to 0-based by subtracting 1, so "03" becomes 2.
                    calendarDay.month = Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(data, "yyyy-MM-dd"), "MM")) - 1;
                    calendarDay.year = Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(data, "yyyy-MM-dd"), "yyyy"));
                } catch (ParseException e) {
                    // A parse failure is only logged; the CalendarDay is added anyway with the
                    // fields set before it.
                    e.printStackTrace();
                }
                activity.dld.addSelected(calendarDay);
            }
            // The calendar shows the month of the first range date. An empty range leaves the
            // shown month as it was.
            if (timeDates.size() != 0) {
                try {
                    int currentMonth = Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(timeDates.get(0), "yyyy-MM-dd"), "MM")) - 1;
                    int currentYear = Integer.parseInt(DateUtils.formatDate(DateUtils.parseDate(timeDates.get(0), "yyyy-MM-dd"), "yyyy"));
                    activity.dld.showMonth(currentYear, currentMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
