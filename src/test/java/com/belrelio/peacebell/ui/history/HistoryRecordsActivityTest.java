/*
 * Tests the history screen for one or more boxes. Check-in and emergency-call records are paged
 * twenty at a time, with the newest first. One box gets a header and several get tabs, an empty
 * view replaces a list with no rows, and paging stops after an empty page and restarts on refresh.
 * Records are inserted straight into the server's store, and the pull and the end-of-list scroll
 * are driven by hand.
 */
package com.belrelio.peacebell.ui.history;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.medicine.BoxTestCase;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HistoryRecordsActivityTest extends BoxTestCase {

    private HistoryRecordsActivity screen;
    private RecyclerView list;

    private void records(String table, String sn, int count, int day) {
        for (int i = 0; i < count; i++) {
            // Record i gets minute i on the given day and status i % 2, so statuses alternate
            // starting at 0; a count above 60 would give invalid minutes.
            cloud.store.insert(table, "sn", sn, "time", String.format("2026-12-%02d 08:%02d:00", day, i), "status", i % 2);
        }
    }

    private void open(Map<String, Object> box) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryRecordsActivity.class);
        // The raw box map is sent as JSON, not reshaped through Medicinebox as the family tests
        // do.
        screen = launch(HistoryRecordsActivity.class, intent.putExtra("data", new Gson().toJson(box)));
        list = screen.findViewById(R.id.lrv);
    }

    private String cell(int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    /** Scrolls to the last row, as the user does to ask for more. */
    private void toEnd() {
        // Scrolling alone does not load more. row waits for the layout, the idle scroll state is
        // then dispatched directly, and settle lets the next page arrive.
        list.scrollToPosition(count() - 1);
        row(list, 0);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    @Test
    public void checkInsAndEmergencyCallsPageByTwenty() {
        String me = (String) signIn("13600000001").get("id");
        Map<String, Object> box = box(me, "A00000000001", "客厅", 1, 1);
        records("bellHistory", "A00000000001", 25, 10);
        records("sosHistory", "A00000000001", 2, 11);
        open(box);

        // Newest first: row 0 is record 24 at 08:24 with status 0 and row 1 is record 23 with
        // status 1. The second page brings the remaining five.
        waitUntil(() -> count() == 20);
        assertEquals("2026-12-10 08:24:00", cell(0, R.id.peacebell_time));
        assertEquals("打卡成功", cell(1, R.id.peacebell_type));
        assertEquals("未打卡", cell(0, R.id.peacebell_type).trim());
        toEnd();
        waitUntil(() -> count() == 25);

        // The emergency tab lists its two records, newest first, so status 1 comes before status
        // 0.
        click(screen.findViewById(R.id.emergency_records));
        waitUntil(() -> count() == 2);
        assertEquals("有应答", cell(0, R.id.peacebell_type));
        assertEquals("无应答", cell(1, R.id.peacebell_type));

        cloud.store.table("sosHistory").clear();
        pull(screen.findViewById(R.id.swiper));
        // With no records the empty layout replaces the list.
        waitUntil(() -> screen.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void oneBoxIsAHeaderSeveralAreTabs() {
        String me = (String) signIn("13600000002").get("id");
        Map<String, Object> only = box(me, "A00000000001", "客厅", 1, 1);
        open(only);
        // With one box the header shows its name and online status; item_box is that single-box
        // header.
        waitUntil(() -> "客厅".equals(((TextView) screen.findViewById(R.id.title)).getText().toString()));
        assertEquals("在线", ((TextView) screen.findViewById(R.id.box_type)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.item_box).getVisibility());

        Map<String, Object> second = box(me, "A00000000002", "卧室", 1, 1);
        second.put("onlineStatus", 0);
        records("bellHistory", "A00000000002", 3, 12);
        open(second);
        ViewGroup tabs = screen.findViewById(R.id.container);
        waitUntil(() -> tabs.getChildCount() == 2);
        // A second box switches the screen to the tab strip. The screen was opened with the second
        // box, so its three records load.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_pharmacy).getVisibility());
        assertEquals("离线", ((TextView) tabs.getChildAt(1).findViewById(R.id.box_type)).getText().toString());
        // the strip is as wide as the code sets it, so the last tab, placed with setX, shows whole
        View last = tabs.getChildAt(1);
        assertTrue(last.getX() + last.getWidth() <= tabs.getWidth());
        waitUntil(() -> count() == 3);

        click(tabs.getChildAt(0));
        // The first box has no records.
        waitUntil(() -> count() == 0);
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(1).findViewById(R.id.iv_image).getVisibility());
        // both names, the selected tab's marker and the 在线 badge read on the bar
        for (int i = 0; i < 2; i++) {
            TextView name = tabs.getChildAt(i).findViewById(R.id.title);
            // Each name needs a contrast ratio of at least 3 against the first coloured background
            // above it.
            assertTrue(contrast(name.getCurrentTextColor(), name) >= 3);
        }
        View marker = tabs.getChildAt(0).findViewById(R.id.iv_image);
        // The marker's colour is measured against its parent's background, and the badge's fill
        // against the tab strip.
        assertTrue(contrast(((ColorDrawable) marker.getBackground()).getColor(), (View) marker.getParent()) >= 1.5);
        GradientDrawable badge = (GradientDrawable) tabs.getChildAt(0).findViewById(R.id.box_type).getBackground();
        assertTrue(contrast(badge.getColor().getDefaultColor(), tabs) >= 1.5);
        // No row is bound while the list is empty.
        assertNull(row(list, 0));
    }

    @Test
    public void pagingStopsAtTheEndAndStartsOverOnRefresh() {
        String me = (String) signIn("13600000003").get("id");
        Map<String, Object> box = box(me, "A00000000001", "客厅", 1, 1);
        records("bellHistory", "A00000000001", 20, 10);
        open(box);
        // Exactly twenty records fill page 1, so the list asks for a second page.
        waitUntil(() -> count() == 20);

        // Page 2 is empty: no more pages are asked for.
        toEnd();
        // Five older records dated the ninth sort after every day-10 row, so they belong to page
        // 2.
        records("bellHistory", "A00000000001", 5, 9);
        toEnd();
        // pageIndex stays 2 after the second scroll, so no further page was requested even though
        // page 2 now has rows.
        assertEquals(2, screen.pageIndex);

        // Page 1 replaces the rows and lets the list ask for more again.
        pull(screen.findViewById(R.id.swiper));
        // Refresh loads page 1 again and replaces the rows instead of adding to them.
        assertEquals(20, count());
        toEnd();
        // Paging works again and now brings the five day-9 rows: 20 + 5 = 25.
        waitUntil(() -> count() == 25);

        // With the box gone the server refuses the refresh; the toast shows and the 25 rows
        // already on screen stay.
        cloud.store.table("boxes").clear();
        pull(screen.findViewById(R.id.swiper));
        waitUntil(() -> "您未绑定该设备".equals(lastToast()));
        assertEquals(25, count());
    }
}
