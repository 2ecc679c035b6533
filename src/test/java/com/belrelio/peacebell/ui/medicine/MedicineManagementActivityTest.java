/*
 * Tests the box list screen. Each test signs in, seeds boxes rows with isAdmin and auditStatus
 * values, opens the screen and reads rows through BoxTestCase.row. auditStatus 0, 1 and 2 give the
 * pending, passed and refused layouts checked here. isAdmin decides which row actions are allowed
 * and what delete or unbind does. Changes are awaited in cloud.store and in the rows, since rows
 * only change once the screen has reloaded.
 */
package com.belrelio.peacebell.ui.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.settings.SettingsActivity;
import com.belrelio.peacebell.ui.system.EmergencyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MedicineManagementActivityTest extends BoxTestCase {

    /**
     * Set by open(); every row lookup reads this screen's list.
     */
    private MedicineManagementActivity screen;

    private View row(int position) {
        RecyclerView list = screen.findViewById(R.id.lrv);
        return row(list, position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void open() {
        screen = launch(MedicineManagementActivity.class);
        // Needs at least one seeded box, since it waits until row 0 is bound.
        await(() -> row(0));
    }

    @Test
    public void listsPendingPassedAndRefusedBoxesAndReloads() {
        String me = (String) signIn("13900000001").get("id");
        box(me, "A00000000001", "等待", 0, 0);
        box(me, "A00000000002", "客厅", 1, 1);
        box(me, "A00000000003", "被拒", 0, 2);
        open();

        // Rows follow insertion order: pending, passed, refused.
        View pending = row(0), passed = row(1), refused = row(2);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.rl_waiting_connected).getVisibility());
        // A pending box offers delete and a passed one unbind; only the passed row shows reminder
        // and rename.
        assertEquals("删除", text(pending, R.id.btnDelete));
        assertEquals("药箱编号:A00000000002", text(passed, R.id.pyxides_code));
        assertEquals(View.VISIBLE, passed.findViewById(R.id.drug_reminder).getVisibility());
        assertEquals(View.VISIBLE, passed.findViewById(R.id.revise).getVisibility());
        assertEquals("解绑", text(passed, R.id.btnDelete));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.confirmation_fai).getVisibility());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.again_status).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.drug_reminder).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.emergency).getVisibility());

        // A box added after loading shows up only after pull refreshes the list, at position 3.
        box(me, "A00000000004", "书房", 1, 1);
        pull(screen.findViewById(R.id.swiper));
        assertEquals("书房", text(await(() -> row(3)), R.id.pyxides_name));

        click(screen.findViewById(R.id.drug_administration));
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddMedicineActivity.class.getName(), add.intent.getComponent().getClassName());
        box(me, "A00000000005", "厨房", 1, 1);
        // A RESULT_OK from the add screen makes the list reload, which is how the box seeded while
        // that screen was open appears as row 4.
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertEquals("厨房", text(await(() -> row(4)), R.id.pyxides_name));
    }

    @Test
    public void renameDialogFiltersCountsAndSaves() {
        String me = (String) signIn("13900000002").get("id");
        box(me, "A00000000001", "客厅", 1, 1);
        open();

        // The rename dialog opens filled with the current two-character name, so the counter
        // starts at 2/10.
        click(row(0).findViewById(R.id.revise));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.medicine_name);
        TextView counter = dialog.findViewById(R.id.txt_sun);
        assertEquals("2/10", counter.getText().toString());
        // The space is filtered out and the longer append is cut at 10 characters: the existing 2
        // plus 8 of the 10 appended.
        name.append(" ");
        name.append("主卧一二三四五六七八");
        assertEquals("客厅主卧一二三四五六", name.getText().toString());
        assertEquals("10/10", counter.getText().toString());
        // bt_delete empties the field; affirm with an empty name then toasts and leaves the dialog
        // open.
        click(dialog.findViewById(R.id.bt_delete));
        assertEquals("0/10", counter.getText().toString());
        click(dialog.findViewById(R.id.affirm));
        assertEquals("请输入药箱名", lastToast());
        assertTrue(dialog.isShowing());

        name.setText("主卧");
        click(dialog.findViewById(R.id.affirm));
        // Both store and row are awaited, since the rename is saved by request and the row updates
        // only after the reply.
        waitUntil(() -> "主卧".equals(cloud.store.first("boxes", "sn", "A00000000001").get("name")));
        waitUntil(() -> "主卧".equals(text(row(0), R.id.pyxides_name)));
    }

    @Test
    public void rowActions() {
        String me = (String) signIn("13900000003").get("id");
        // The owner's copy of A00000000009 next to the user's member copy lets the unbind check
        // that only the member's row goes.
        box("owner", "A00000000009", "奶奶家", 1, 1);
        box(me, "A00000000001", "客厅", 1, 1);
        box(me, "A00000000009", "奶奶家", 0, 1);
        box(me, "A00000000003", "被拒", 1, 2);
        box(me, "A00000000004", "又被拒", 0, 2);
        open();

        click(row(0).findViewById(R.id.drug_reminder));
        Intent settings = nextStarted(screen);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen gets the whole box as JSON in the data extra, hence the sn substring
        // match.
        assertTrue(settings.getStringExtra("data").contains("\"sn\":\"A00000000001\""));
        click(row(0).findViewById(R.id.emergency));
        Intent emergency = nextStarted(screen);
        assertEquals(EmergencyActivity.class.getName(), emergency.getComponent().getClassName());
        assertEquals("A00000000001", emergency.getStringExtra("medicineboxSN"));

        // A member: no settings, and unbinding only leaves the box.
        click(row(1).findViewById(R.id.drug_reminder));
        assertEquals("您不是管理员，无法操作此功能！可联系管理员转让权限！", lastToast());
        click(row(1).findViewById(R.id.btnDelete));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("请确认是否解绑", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        click(prompt.findViewById(R.id.affirm));
        // One row with that sn is left, the owner's, so a member's unbind leaves the box without
        // removing it for the owner.
        waitUntil(() -> cloud.store.where("boxes", "sn", "A00000000009").size() == 1);

        // Refused: re-audit (admins only) sends it back to pending; delete withdraws it.
        waitUntil(() -> "被拒".equals(text(row(1), R.id.pyxides_name)));
        // After the unbind, row 1 is the admin's refused A00000000003 and row 2 the member's
        // A00000000004; re-audit on the member row toasts, on the admin row it turns pending.
        click(row(2).findViewById(R.id.again_status));
        assertEquals("您不是管理员，无法操作此功能！可联系管理员转让权限！", lastToast());
        click(row(1).findViewById(R.id.again_status));
        waitUntil(() -> row(1).findViewById(R.id.rl_waiting_connected).getVisibility() == View.VISIBLE);
        // Deleting the refused member box asks with the delete title, then removes both the list
        // row and the store row.
        click(row(2).findViewById(R.id.btnDelete));
        prompt = ShadowDialog.getLatestDialog();
        assertEquals("删除药箱", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        click(prompt.findViewById(R.id.affirm));
        waitUntil(() -> row(2) == null);
        assertNull(cloud.store.first("boxes", "sn", "A00000000004"));

        // Unbinding the admin's passed box shows the three-line reset prompt and removes the row,
        // so A00000000003 moves up to row 0.
        click(row(0).findViewById(R.id.btnDelete));
        prompt = ShadowDialog.getLatestDialog();
        assertEquals("解绑药箱后\n药箱将恢复出厂设置\n请确认是否解绑",
                ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        click(prompt.findViewById(R.id.affirm));
        waitUntil(() -> "被拒".equals(text(row(0), R.id.pyxides_name)));
        assertNull(cloud.store.first("boxes", "sn", "A00000000001"));
    }

    @Test
    public void unbindingTheLastBoxLeavesThePlaceholderAndNoRow() {
        String me = (String) signIn("13900000004").get("id");
        box(me, "A00000000001", "客厅", 1, 1);
        open();

        click(row(0).findViewById(R.id.btnDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.affirm));
        // With no boxes left the fragment_monographs placeholder shows and no row is bound.
        waitUntil(() -> screen.findViewById(R.id.fragment_monographs).getVisibility() == View.VISIBLE);
        assertNull(row(0));
    }
}
