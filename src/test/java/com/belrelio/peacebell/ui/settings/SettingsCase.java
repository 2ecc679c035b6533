/*
 * Shared base for the settings tests. seedBox puts one admin box in the test store and keeps it in
 * box, and open hands that map to a screen as Gson JSON. The remaining helpers turn a tap or drag
 * on a view, or on a calendar day, into touch events. seedBox must run before open, or box is
 * still null when it is serialised.
 */
package com.belrelio.peacebell.ui.settings;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.ui.settings.view.MoreSelectCalendar;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Map;

/** A signed-in admin with one box "BOX000000001" (colour 2, volume 30), and touch helpers. */
abstract class SettingsCase extends AppTestCase {

    /**
     * The row seedBox inserted; tests read the saved colour and volume back from it after the
     * screen saves.
     */
    protected Map<String, Object> box;

    protected Map<String, Object> seedBox() {
        Map<String, Object> user = signIn("13800000001");
        box = cloud.store.insert("boxes", "sn", "BOX000000001", "name", "客厅", "userId", user.get("id"),
                "isAdmin", 1, "auditStatus", 1, "onlineStatus", 1, "inviteCode", "ABC123", "position", "",
                "lightCode", "2", "volume", 30);
        return box;
    }

    /** Opens the screen with the box JSON under "data", as home and device management do. */
    protected <T extends android.app.Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("data", new Gson().toJson(box));
        return launch(type, intent);
    }

    protected static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static LocalDate day(int fromToday) {
        return LocalDate.now().plusDays(fromToday);
    }

    protected void touch(View view, float x0, float x1, float y) {
        // All three events share one down time and are 10 ms apart; the move is skipped for a
        // plain tap, and settle follows the up event before the caller checks anything.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        if (x1 != x0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y, 0));
        settle();
    }

    /** Taps the cell of the day in the month the calendar shows. */
    protected void tapDay(MoreSelectCalendar calendar, LocalDate date) {
        Calendar c = Calendar.getInstance();
        // clear drops the current time so that only the first of the month is set; Calendar months
        // count from 0.
        c.clear();
        c.set(date.getYear(), date.getMonthValue() - 1, 1);
        // Cells run from Sunday, so the first of the month sits at DAY_OF_WEEK minus SUNDAY. For a
        // month starting on Wednesday (4), day 10 has index 3 + 9 = 12, which is column 5, row 1.
        int index = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + date.getDayOfMonth() - 1;
        float w = calendar.getWidth() / 7f;
        // The view is split into seven columns and eight rows, with the first two rows above the
        // days. Day 10 in the example above is tapped at x = 5.5w, y = 3.5h, a plain tap because
        // both x values match.
        float h = calendar.getHeight() / 8f;
        touch(calendar, w * (index % 7 + 0.5f), w * (index % 7 + 0.5f), h * (2 + index / 7 + 0.5f));
    }

    /** The picked days as "yyyy-MM-dd", in pick order. */
    protected static String picked(MoreSelectCalendar calendar) {
        StringBuilder s = new StringBuilder();
        for (com.belrelio.peacebell.ui.settings.view.CalendarDay d : calendar.getList()) {
            // CalendarDay months count from 0, hence the plus one; every date is followed by a
            // comma, the last one too.
            s.append(LocalDate.of(d.year, d.month + 1, d.day)).append(',');
        }
        return s.toString();
    }
}
