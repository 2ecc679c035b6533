/*
 * Tests the bell schedule screen for a seeded box. A bells row with type, dates, start and end
 * times and status is loaded into the switch, the two type checkboxes, the time labels and the
 * multi-select calendar. Saving writes those values back to the same row. Helpers such as seedBox,
 * open, day, picked, tapDay, touch and text come from SettingsCase. The date rules of DateUtils
 * are tested directly at the end.
 */
package com.belrelio.peacebell.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.home.view.CustomSwitch;
import com.belrelio.peacebell.ui.settings.info.TimeDate;
import com.belrelio.peacebell.ui.settings.view.MoreSelectCalendar;
import com.belrelio.peacebell.utils.DateUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PeaceBellActivityTest extends SettingsCase {

    /**
     * The bells row as the store holds it; tests change it before reopening and read back what a
     * save wrote.
     */
    private Map<String, Object> bell;

    /**
     * seedBox runs first so the bell's sn has a box; status 1 opens with the switch on, 0 with it
     * off.
     */
    private PeaceBellActivity openBell(int bellType, String dates, int status) {
        seedBox();
        bell = cloud.store.insert("bells", "sn", "BOX000000001", "bellType", bellType, "bellDate", dates,
                "startTime", "08:00", "endTime", "20:30", "status", status);
        return open(PeaceBellActivity.class);
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadShowsSwitchTypeTimesAndDatesFromTodayOn() {
        // Yesterday is dropped while today and day 20 are picked, each followed by a comma.
        PeaceBellActivity screen = openBell(1, day(-1) + "," + day(0) + "," + day(20), 1);
        // the first frame draws, the switch's on and off texts with it
        View root = screen.getWindow().getDecorView();
        // NATIVE graphics mode makes these draws render real pixels into the bitmaps.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // a switch whose layout gives it no on or off text draws as well
        new CustomSwitch(screen).draw(new Canvas(Bitmap.createBitmap(100, 38, Bitmap.Config.ARGB_8888)));
        // bellType 1 checks date_check and leaves checkbox off.
        assertTrue(screen.date_check.isChecked());
        assertFalse(screen.checkbox.isChecked());
        assertEquals("08:00", text(screen, R.id.start_date_tv));
        assertEquals("20:30", text(screen, R.id.end_date_tv));
        assertEquals(day(0) + "," + day(20) + ",", picked(screen.dld));
        for (int id : new int[]{R.id.rela_upput, R.id.punch_the_clock, R.id.layout_date, R.id.drug_administration}) {
            assertEquals(View.VISIBLE, shown(screen, id));
        }

        // The row is changed in place and the screen reopened: type 2 checks the every-day box,
        // and status 0 hides the schedule area.
        bell.put("bellType", 2);
        bell.put("status", 0);
        PeaceBellActivity everyDay = open(PeaceBellActivity.class);
        assertTrue(everyDay.checkbox.isChecked());
        assertFalse(everyDay.date_check.isChecked());
        assertEquals(View.GONE, shown(everyDay, R.id.rela_upput));
    }

    @Test
    public void switchingOffHidesTheScheduleAndSavesStatusZero() {
        PeaceBellActivity screen = openBell(1, day(3).toString(), 1);
        // Switching off hides the schedule area and the save button at once.
        touch(screen.ck_child_lock, 5, 5, 5);
        assertEquals(View.GONE, shown(screen, R.id.rela_upput));
        assertEquals(View.GONE, shown(screen, R.id.drug_administration));
        // Turning off saves without a save tap: only status becomes 0, while type, times and dates
        // stay as loaded.
        waitUntil(() -> "操作成功！".equals(lastToast()));
        assertEquals(0, bell.get("status"));
        assertEquals(1, bell.get("bellType"));
        assertEquals("08:00", bell.get("startTime"));
        assertEquals(day(3).toString(), bell.get("bellDate"));
    }

    @Test
    public void timePickerWritesHoursAndMinutes() {
        PeaceBellActivity screen = openBell(2, "", 1);
        // Times come out zero-padded, so hour 7 and minute 5 read 07:05.
        pickTime(screen, R.id.start_date, 7, 5);
        pickTime(screen, R.id.end_date, 21, 40);
        assertEquals("07:05", text(screen, R.id.start_date_tv));
        assertEquals("21:40", text(screen, R.id.end_date_tv));
    }

    /**
     * The wheels are found by walking the dialog's views; the first found is hours and the second
     * minutes, in tree order.
     */
    private void pickTime(PeaceBellActivity screen, int row, int hour, int minute) {
        click(screen.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        assertEquals(2, wheels.size());
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        click(picker.findViewById(R.id.tv_finish));
        assertFalse(picker.isShowing());
    }

    /**
     * Depth-first, so pickers are collected in layout order; a picker's own children are not
     * searched.
     */
    private static void collect(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void calendarTogglesDaysQuickPicksFillAndResetClears() {
        LocalDate chosen = day(2);
        PeaceBellActivity screen = openBell(1, chosen.toString(), 1);
        MoreSelectCalendar calendar = screen.dld;
        // next is day 10 of next month, reachable after one move to the following month.
        LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(10);
        float w = calendar.getWidth() / 7f;
        // This touch in the calendar's rightmost column moves it to next month, which the taps on
        // next rely on.
        touch(calendar, calendar.getWidth() - w / 2, calendar.getWidth() - w / 2, w / 2);
        tapDay(calendar, next);
        tapDay(calendar, next.plusDays(1));
        // A second tap on a day unpicks it, so only chosen and next remain, in date order.
        tapDay(calendar, next.plusDays(1));
        assertEquals(chosen + "," + next + ",", picked(calendar));

        // a_week picks every day from today through six days after the latest pick: with next
        // latest, that is today up to next+6.
        click(screen.a_week);
        assertEquals(range(day(0), next.plusDays(7)), picked(calendar));
        // january unchecks a_week and picks 30 days starting at the latest pick, next+6, so the
        // range ends before next+36.
        click(screen.january);
        assertFalse(screen.a_week.isChecked());
        assertEquals(range(day(0), next.plusDays(6 + 30)), picked(calendar));

        // resetting clears every pick and unchecks the quick picks; after that, a_week from a
        // single pick of today gives today through day 6.
        click(screen.findViewById(R.id.resetting));
        assertEquals("", picked(calendar));
        assertFalse(screen.january.isChecked());
        tapDay(calendar, day(0));
        assertEquals(day(0) + ",", picked(calendar));
        click(screen.a_week);
        assertEquals(range(day(0), day(7)), picked(calendar));
    }

    /**
     * Builds the string picked returns, each day followed by a comma, from inclusive to exclusive;
     * empty when from is not before toExclusive.
     */
    private static String range(LocalDate from, LocalDate toExclusive) {
        StringBuilder s = new StringBuilder();
        for (LocalDate d = from; d.isBefore(toExclusive); d = d.plusDays(1)) {
            s.append(d).append(',');
        }
        return s.toString();
    }

    @Test
    public void saveSendsTheScheduleThenReturnsOkAndCloses() {
        PeaceBellActivity screen = openBell(1, "", 1);
        // With today picked, the toast and RESULT_OK come first, finishing waits for a 500 ms
        // main-looper idle, and the row gets today with a trailing comma while status and end time
        // stay.
        tapDay(screen.dld, day(0));
        click(screen.findViewById(R.id.drug_administration));
        waitUntil(() -> "操作成功！".equals(lastToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        assertEquals(day(0) + ",", bell.get("bellDate"));
        assertEquals(1, bell.get("status"));
        assertEquals("20:30", bell.get("endTime"));
    }

    @Test
    public void saveChecksRunInOrderBeforeAnyRequest() {
        PeaceBellActivity screen = openBell(1, "", 1);
        // Each case fails only the check it names, in order: empty start, an end not in HH:mm form
        // (8:30), an end before the start, then equal times passing the time checks and failing on
        // no date.
        String[][] cases = {{"", "", "请选择开始时间"}, {"08:00", "8:30", "请选择结束时间"},
                {"08:00", "07:59", "结束时间不能小于开始时间"}, {"08:00", "08:00", "请选择日期"}};
        for (String[] c : cases) {
            screen.start_date_tv.setText(c[0]);
            screen.end_date_tv.setText(c[1]);
            // the screen's own check answers at once, before any reply could
            screen.findViewById(R.id.drug_administration).performClick();
            assertEquals(c[2], lastToast());
            // settle drains whatever the tap queued before the next case runs.
            settle();
        }
        // Checking the every-day box removes the need for dates, so the same 08:00 to 08:00 now
        // saves with bellType 2.
        click(screen.checkbox);
        click(screen.findViewById(R.id.drug_administration));
        waitUntil(() -> "操作成功！".equals(lastToast()));
        assertEquals(2, bell.get("bellType"));
        assertEquals("08:00", bell.get("endTime"));
    }

    @Test
    public void dateRulesKeepDaysFromTodayOn() {
        // getDateRange to 30 days ahead lists today through day 29; to yesterday it is empty.
        assertEquals(range(day(0), day(30)), String.join(",", DateUtils.getDateRange(
                DateUtils.addDays(DateUtils.now(), 30))) + ",");
        assertTrue(DateUtils.getDateRange(DateUtils.addDays(DateUtils.now(), -1)).isEmpty());
        // isBefore compares dates by value regardless of zero padding, and equal dates are not
        // before each other.
        assertTrue(DateUtils.isBefore("2026-3-7", "2026-03-10"));
        assertFalse(DateUtils.isBefore("2026-03-10", "2026-3-10"));
        assertTrue(DateUtils.isValidTime("07:05") && DateUtils.isTimeBefore("09:59", "10:00"));
        // isValidTime wants two-digit hours from 00 to 23.
        assertFalse(DateUtils.isValidTime("7:05") || DateUtils.isValidTime("24:00"));
        List<TimeDate> dates = new ArrayList<>();
        // sortByDate orders valid dates ascending and puts the unparseable x last.
        for (String d : new String[]{"x", "2027-01-02", "2026-12-31"}) {
            TimeDate t = new TimeDate();
            t.setDate(d);
            dates.add(t);
        }
        DateUtils.sortByDate(dates);
        assertEquals("2026-12-31", dates.get(0).getDate());
        assertEquals("x", dates.get(2).getDate());

        // the same day twice is chosen once; a day of a past month cannot be picked
        PeaceBellActivity screen = openBell(1, day(1) + "," + day(1), 1);
        assertEquals(day(1) + ",", picked(screen.dld));
        float w = screen.dld.getWidth() / 7f;
        // This touch in the leftmost column turns the calendar back a month, whose 15th cannot be
        // picked.
        touch(screen.dld, w / 2, w / 2, w / 2);
        tapDay(screen.dld, LocalDate.now().minusMonths(1).withDayOfMonth(15));
        assertEquals(day(1) + ",", picked(screen.dld));
    }
}
