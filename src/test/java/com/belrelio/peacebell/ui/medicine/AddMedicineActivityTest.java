/*
 * Drives the add-box screen under Robolectric. Each test signs in and launches the screen with an
 * "activity" extra naming where it was opened from. It then fills the number and name fields, or
 * the invitation field, and taps submit. Finally it checks the toast, the boxes rows in
 * cloud.store, the result code and the next screen started. Store changes are awaited because they
 * only appear after the screen's request is answered.
 */
package com.belrelio.peacebell.ui.medicine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.home.MainActivity;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddMedicineActivityTest extends BoxTestCase {

    /**
     * The intent is built here so the "activity" extra is present before the screen's onCreate
     * reads it; below, 1 is the sign-in path and 2 the home path.
     */
    private AddMedicineActivity open(int source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMedicineActivity.class);
        return launch(AddMedicineActivity.class, intent.putExtra("activity", source));
    }

    /**
     * Both fields are set before each tap, so every click runs the screen's checks on the current
     * pair; values left from an earlier call stay unless overwritten.
     */
    private void submit(AddMedicineActivity add, String code, String name) {
        ((TextView) add.findViewById(R.id.medicine_code)).setText(code);
        ((TextView) add.findViewById(R.id.medicine_name)).setText(name);
        click(add.findViewById(R.id.submit));
    }

    /**
     * Returns the user's first boxes row, or null while none exists; the await calls rely on that
     * null to keep polling.
     */
    private Map<String, Object> myBox(String userId) {
        return cloud.store.first("boxes", "userId", userId);
    }

    @Test
    public void addByNumberFromHomeReturnsOkAndCloses() {
        String me = (String) signIn("13800000001").get("id");
        AddMedicineActivity add = open(2);

        submit(add, "A12345678901", "客厅");

        // await polls until the row exists, since the click only sends the request.
        assertEquals("A12345678901", await(() -> myBox(me)).get("sn"));
        assertEquals("客厅", myBox(me).get("name"));
        waitUntil(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);
        assertEquals("操作成功！", lastToast());
        // The result is set before the screen finishes: it is still open here, and only after the
        // main looper advances 500 ms does the delayed finish run.
        assertFalse(add.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(add.isFinishing());
    }

    @Test
    public void numberChecksRunInOrderAndRepeatTapsAreRefused() {
        String me = (String) signIn("13800000002").get("id");
        AddMedicineActivity add = open(2);

        // The checks fire in a fixed order: empty number, then format (12 characters pass, 5
        // fail), then empty name, then the D-prefixed number, which is refused before any request,
        // so no row is written.
        submit(add, "", "");
        assertEquals("请输入药箱号", lastToast());
        submit(add, "A1234", "客厅");
        assertEquals("请输入正确的药箱号", lastToast());
        submit(add, "A12345678901", "");
        assertEquals("请输入名字", lastToast());
        submit(add, "D12345678901", "客厅");
        assertTrue(lastToast().startsWith("此号码为Mini版的药箱号码"));
        assertNull(myBox(me));

        // After one successful submit the table is emptied and the same submit repeated; the
        // repeat-tap toast and the still-empty table show the second tap never reached the store.
        submit(add, "G12345678901", "客厅");
        await(() -> myBox(me));
        cloud.store.table("boxes").clear();
        submit(add, "G12345678901", "客厅");
        assertEquals("不要重复点击", lastToast());
        assertNull(myBox(me));
    }

    @Test
    public void replyBranches() {
        Map<String, Object> me = signIn("13800000003");
        // From sign-in, success opens the home screen.
        AddMedicineActivity fromSignIn = open(1);
        submit(fromSignIn, "B12345678901", "卧室");
        // The home screen is started only after the reply, so the started intent is awaited.
        assertEquals(MainActivity.class.getName(), await(() -> nextStarted(fromSignIn)).getComponent().getClassName());

        // A box number ending in two letters shows the notice; its button closes with RESULT_OK.
        AddMedicineActivity special = open(2);
        // A number ending in two letters, KL here, takes the notice branch instead of closing at
        // once.
        submit(special, "C123456789KL", "书房");
        Dialog notice = await(ShadowDialog::getLatestDialog);
        assertTrue(notice.isShowing());
        click(notice.findViewById(R.id.affirm));
        assertEquals(Activity.RESULT_OK, shadowOf(special).getResultCode());

        // Code 24: the hint dialog shows the message's two parts on two lines.
        AddMedicineActivity again = open(2);
        submit(again, "B12345678901", "卧室");
        // Waits for a dialog other than the earlier notice, so the still-latest notice is not
        // mistaken for the hint raised by adding B12345678901 a second time.
        Dialog hint = await(() -> ShadowDialog.getLatestDialog() != notice ? ShadowDialog.getLatestDialog() : null);
        assertEquals("您已添加过该设备\n请勿重复添加", ((TextView) hint.findViewById(R.id.title)).getText().toString());

        // Code 3 (the session is gone): sign-in.
        cloud.store.table("users").remove(me);
        AddMedicineActivity expired = open(2);
        submit(expired, "A12345678909", "厨房");
        Intent next = await(() -> nextStarted(expired));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void addByInvitationCode() {
        // Seeds an owner's box with a four-character invite code; joining by that code must give
        // the new user a row with the same sn.
        cloud.store.insert("boxes", "sn", "A00000000001", "name", "奶奶家", "userId", "owner",
                "isAdmin", 1, "auditStatus", 1, "inviteCode", "K7PQ");
        String me = (String) signIn("13800000004").get("id");
        AddMedicineActivity add = open(2);
        // Tapping serial_number_1 switches to invitation mode, where submit reads invitation_code
        // instead of the number fields.
        click(add.findViewById(R.id.serial_number_1));
        TextView code = add.findViewById(R.id.invitation_code);

        // Three characters fail the length check with a toast and no request.
        code.setText("K7P");
        click(add.findViewById(R.id.submit));
        assertEquals("请输入正确的邀请码", lastToast());
        code.setText("K7PQ");
        click(add.findViewById(R.id.submit));

        assertEquals("A00000000001", await(() -> myBox(me)).get("sn"));
        // The joined user's row is a member row, isAdmin 0, unlike the owner's 1.
        assertEquals(0, myBox(me).get("isAdmin"));
        waitUntil(() -> shadowOf(add).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void scanFillsTheNumberWithTheTextAfterTheFirstEquals() {
        signIn("13800000005");
        // Both permissions are granted up front, so the scan tap goes straight to the capture
        // screen with request code 200.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        AddMedicineActivity add = open(2);

        click(add.findViewById(R.id.scan_add_medicine));

        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(200, scan.requestCode);
        // Everything after the first '=' is kept, later '=' included: sn=A12345678901=x fills the
        // field with A12345678901=x.
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "sn=A12345678901=x"));
        assertEquals("A12345678901=x", ((TextView) add.findViewById(R.id.medicine_code)).getText().toString());
    }
}
