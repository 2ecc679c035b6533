/*
 * Tests the family-member screen against the server's store. It covers listing each box's members
 * with one tab per box, pull-to-refresh, and deleting behind a confirmation dialog. It also covers
 * handing the admin role to another member through FamilyListActivity, and the refusal toast for a
 * user who is not admin. Boxes and members are rows inserted through FamilyTestCase, and screens
 * are opened with the box JSON the app itself passes on.
 */
package com.belrelio.peacebell.ui.family;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FamilyPersonnelActivityTest extends FamilyTestCase {

    /**
     * The toast every admin-only action shows when the user's box row has isAdmin 0.
     */
    static final String NOT_ADMIN = "您不是管理员，无法操作此功能！可联系管理员转让权限！";

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void listsMembersOfTabbedBoxAndPullReloads() throws Exception {
        box("SN-A", 1);
        box("SN-B", 0);
        member("SN-A", "爸爸", "13800000002", 0);
        member("SN-B", "妈妈", "13800000003", 0);
        MainActivity home = launch(MainActivity.class);
        click(home.findViewById(R.id.me_family_personnel));
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        // The home screen starts this screen for a result with request code 100.
        assertEquals(100, opened.requestCode);
        FamilyPersonnelActivity family = launch(FamilyPersonnelActivity.class, opened.intent);
        RecyclerView list = family.findViewById(R.id.rv_personnel);
        // The first tab is SN-A, which has one member; SN-B's member appears only after its tab is
        // chosen.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("爸爸", text(row(list, 0, R.id.tv_name)));

        LinearLayout tabs = family.findViewById(R.id.container);
        // One tab per box of the signed-in user, here two.
        assertEquals(2, tabs.getChildCount());
        click(tabs.getChildAt(1));
        waitUntil(() -> "妈妈".equals(text(row(list, 0, R.id.tv_name))));
        // The chosen tab shows its marker.
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.iv_image).getVisibility());

        member("SN-B", "奶奶", "13800000004", 0);
        // SwipeRefreshLayout keeps its listener in a private field, and calling onRefresh on it
        // replaces the pull gesture. This depends on the field being named mListener in the
        // androidx version used.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(family.findViewById(R.id.swiper))).onRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void deleteAsksThenRemovesMember() {
        Map<String, Object> a = box("SN-A", 1);
        // This member has the signed-in user's phone, so row 0 is the user's own admin row.
        member("SN-A", "我", "13800000001", 1);
        member("SN-A", "爸爸", "13800000002", 0);
        FamilyPersonnelActivity family = open(FamilyPersonnelActivity.class, json(a));
        RecyclerView list = family.findViewById(R.id.rv_personnel);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The user's own row has no delete action.
        assertEquals(View.GONE, row(list, 0, R.id.tv_delete).getVisibility());

        click(row(list, 1, R.id.tv_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.findViewById(R.id.tv_message)).contains("爸爸"));
        // Cancel closes the dialog and keeps the member, so the second delete click must open a
        // new dialog.
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        click(row(list, 1, R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", lastToast());
        // One member is left in the store for SN-A, which shows the delete reached the server and
        // not only the list.
        assertEquals(1, cloud.store.where("family", "sn", "SN-A").size());
    }

    @Test
    public void transferHandsAdminToTappedMember() {
        Map<String, Object> a = box("SN-A", 1);
        Map<String, Object> mine = member("SN-A", "我", "13800000001", 1);
        Map<String, Object> dad = member("SN-A", "爸爸", "13800000002", 0);
        FamilyPersonnelActivity family = open(FamilyPersonnelActivity.class, json(a));
        View transfer = family.findViewById(R.id.tv_transfer);
        // The transfer action appears only once the reply marks the user as admin.
        waitUntil(() -> transfer.getVisibility() == View.VISIBLE);

        click(transfer);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        ShadowActivity.IntentForResult next = shadowOf(family).getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);
        // The box's serial number reaches the picker under the key "id".
        assertEquals("SN-A", next.intent.getStringExtra("id"));
        FamilyListActivity members = launch(FamilyListActivity.class, next.intent);
        RecyclerView list = members.findViewById(R.id.rv_family_list);
        // Id 0 returns the row view itself; row 1 is the other member.
        click(row(list, 1, 0));
        waitUntil(members::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(members).getResultCode());
        // Transfer swaps the flags on both member rows and clears isAdmin on the box row, which is
        // the signed-in user's own standing.
        assertEquals(1, dad.get("isAdmin"));
        assertEquals(0, mine.get("isAdmin"));
        assertEquals(0, a.get("isAdmin"));

        // The picker's result is delivered to the family screen by hand, since Robolectric does
        // not pass results between the activities launched here.
        shadowOf(family).receiveResult(next.intent, Activity.RESULT_OK, null);
        waitUntil(() -> transfer.getVisibility() == View.GONE);
        RecyclerView personnel = family.findViewById(R.id.rv_personnel);
        waitUntil(() -> row(personnel, 1, R.id.tv_admin).getVisibility() == View.VISIBLE);
        // The admin badge has moved from row 0 to row 1.
        assertEquals(View.GONE, row(personnel, 0, R.id.tv_admin).getVisibility());
    }

    @Test
    public void nonAdminCannotChangeMembers() {
        Map<String, Object> b = box("SN-B", 0);
        member("SN-B", "管理员", "13800000009", 1);
        member("SN-B", "爸爸", "13800000002", 0);
        FamilyPersonnelActivity family = open(FamilyPersonnelActivity.class, json(b));
        RecyclerView list = family.findViewById(R.id.rv_personnel);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // With isAdmin 0 on the box, transfer and delete stay hidden.
        assertEquals(View.GONE, family.findViewById(R.id.tv_transfer).getVisibility());
        assertEquals(View.GONE, row(list, 1, R.id.tv_delete).getVisibility());

        FollowPeopleActivity follow = open(FollowPeopleActivity.class, json(b));
        RecyclerView followers = follow.findViewById(R.id.rv_follow);
        int[] ids = {R.id.btn_add, R.id.tv_transfer};
        for (int id : ids) {
            // Reset so each assertion sees the toast from this click, not an identical one left by
            // an earlier click.
            ShadowToast.reset();
            click(follow.findViewById(id));
            assertEquals(NOT_ADMIN, lastToast());
        }
        for (int id : new int[]{R.id.tv_edit, R.id.tv_check}) {
            ShadowToast.reset();
            click(row(followers, 1, id));
            assertEquals(NOT_ADMIN, lastToast());
        }
        // None of the four refused actions opened a screen.
        assertNull(shadowOf(follow).getNextStartedActivity());
    }
}
