/*
 * Covers the emergency contacts screen for box PB0001, which is opened with its serial number
 * under "medicineboxSN". Contacts come from the "emergency" table and show as rows in chat_layout,
 * with the admin first. The add popup either offers active family members not yet listed or takes
 * a name and phone typed by hand. Every add or delete goes through the service and the screen then
 * reloads, and the tests check both the screen and the store.
 */
package com.belrelio.peacebell.ui.system;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EmergencyActivityTest extends AppTestCase {

    private static final String SN = "PB0001";
    private Map<String, Object> admin;

    /**
     * Every test starts signed in as the admin of the box, so the admin's own entry heads the
     * list.
     */
    @Before
    public void adminWithBox() {
        admin = signIn("13800000001");
        cloud.store.insert("boxes", "sn", SN, "name", "客厅", "isAdmin", 1, "userId", admin.get("id"));
    }

    @Test
    public void listsContactsWithAdminNamedAndDeleteShown() {
        cloud.store.insert("emergency", "sn", SN, "name", "张三", "phone", "13900000002", "isAdmin", 0);

        EmergencyActivity screen = open();

        // Two rows: the admin's entry, labelled 管理员 with the admin's phone, and the seeded
        // contact.
        assertEquals(2, rows(screen).getChildCount());
        assertRow(rows(screen).getChildAt(0), "管理员", "13800000001", View.VISIBLE);
        assertRow(rows(screen).getChildAt(1), "张三", "13900000002", View.VISIBLE);
    }

    @Test
    public void deletingAContactReloadsContactsAndFamily() {
        family("张三", "13900000002", 1);
        cloud.store.insert("emergency", "sn", SN, "name", "张三", "phone", "13900000002", "isAdmin", 0);
        EmergencyActivity screen = open();

        click(rows(screen).getChildAt(1).findViewById(R.id.emergency_delete));

        // The store keeps only the admin's entry, which is counted by serial number like the
        // others.
        assertEquals(1, cloud.store.where("emergency", "sn", SN).size());
        assertEquals(1, rows(screen).getChildCount());
        // With a single row left, its delete button is hidden.
        assertRow(rows(screen).getChildAt(0), "管理员", "13800000001", View.GONE);
        View popup = openPopup(screen);
        // The removed contact is offered again among the family members.
        assertEquals("张三", text(familyList(popup).getChildAt(0), R.id.name));
    }

    @Test
    public void addsCheckedFamilyMembersUntilNoneIsLeft() {
        family("张三", "13900000002", 1);
        family("李四", "13900000003", 1);
        // Estate 0 keeps a member out of the offer list.
        family("停用", "13900000005", 0);
        family("王五", "13900000004", 1);
        cloud.store.insert("emergency", "sn", SN, "name", "张三", "phone", "13900000002", "isAdmin", 0);
        EmergencyActivity screen = open();

        View popup = openPopup(screen);
        LinearLayout list = familyList(popup);
        // Only 李四 and 王五 are offered, because 张三 is already a contact and 停用 has estate 0.
        assertEquals(2, list.getChildCount());
        assertEquals("李四", text(list.getChildAt(0), R.id.name));
        assertEquals("13900000004", text(list.getChildAt(1), R.id.phone));
        // A member can be checked with its box or by tapping its row.
        click(list.getChildAt(0).findViewById(R.id.checkbox));
        click(list.getChildAt(1).findViewById(R.id.item_rela));
        click(popup.findViewById(R.id.affirm));

        assertEquals("添加成功", lastToast());
        // The admin, 张三 and the two added members make four, both in the store and on screen.
        assertEquals(4, cloud.store.where("emergency", "sn", SN).size());
        assertEquals(4, rows(screen).getChildCount());
        assertRow(rows(screen).getChildAt(3), "王五", "13900000004", View.VISIBLE);
        popup = openPopup(screen);
        // With every active member listed, the popup shows its empty notice and hides the confirm
        // button.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.lin_item_no).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.affirm).getVisibility());
    }

    @Test
    public void addsAContactByHand() {
        EmergencyActivity screen = open();

        // The hand tab uses medicine_code for the name and medicine_name for the phone; fill types
        // into both and confirms.
        View popup = handTab(screen);
        // A landline with an area code is accepted as well as a mobile number.
        fill(popup, "小林", "0571-88886666");

        assertEquals(1, cloud.store.where("emergency", "phone", "0571-88886666").size());
        assertRow(rows(screen).getChildAt(1), "小林", "0571-88886666", View.VISIBLE);
        // A successful add closes the popup.
        assertFalse(screen.popupWindow.isShowing());
    }

    @Test
    public void handEntryIsCheckedBeforeSaving() {
        // Adds c2 to c4 with phones 13900000002 to 13900000004; together with the admin's entry
        // that makes four.
        for (int i = 2; i <= 4; i++) {
            cloud.store.insert("emergency", "sn", SN, "name", "c" + i, "phone", "1390000000" + i, "isAdmin", 0);
        }
        EmergencyActivity screen = open();
        View popup = handTab(screen);

        // The checks run in this order and each failure only shows a toast: empty name, empty
        // phone, a ten-digit number starting with 1 rejected as a mobile, and 88-1 rejected as a
        // landline.
        fill(popup, "", "13900000009");
        assertEquals("请输入姓名", lastToast());
        fill(popup, "小林", "");
        assertEquals("请输入联系方式", lastToast());
        fill(popup, "小林", "1390000000");
        assertEquals("不符合手机号码格式,请重新填写手机号", lastToast());
        fill(popup, "小林", "88-1");
        assertEquals("不符合电话号码格式,请重新填写电话号码", lastToast());
        // After all four failures the popup is still open and nothing was stored.
        assertTrue(screen.popupWindow.isShowing());
        assertEquals(4, cloud.store.where("emergency", "sn", SN).size());

        // Spaces are stripped before saving, and this fifth contact reaches the limit.
        fill(popup, "第五", "139 0000 0009");
        assertEquals(5, rows(screen).getChildCount());
        assertRow(rows(screen).getChildAt(4), "第五", "13900000009", View.VISIBLE);
        // A sixth contact is refused with a toast, and the store stays at five.
        fill(handTab(screen), "第六", "13900000008");
        assertEquals("紧急联系人最多添加5条,请删除紧急联系人后在添加", lastToast());
        assertEquals(5, cloud.store.where("emergency", "sn", SN).size());
    }

    private EmergencyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmergencyActivity.class);
        // The screen reads the box serial number from this extra.
        intent.putExtra("medicineboxSN", SN);
        return launch(EmergencyActivity.class, intent);
    }

    /**
     * Estate 1 makes a member eligible for the add popup, and 0 keeps it out.
     */
    private void family(String nickname, String phone, int estate) {
        cloud.store.insert("family", "sn", SN, "nickname", nickname, "phone", phone, "estate", estate,
                "isType", 0, "isAdmin", 0);
    }

    private View openPopup(EmergencyActivity screen) {
        // The add button, add_pharmacy_time, opens the popup, which the test reads through the
        // screen's popupWindow field.
        click(screen.findViewById(R.id.add_pharmacy_time));
        assertTrue(screen.popupWindow.isShowing());
        return screen.popupWindow.getContentView();
    }

    private View handTab(EmergencyActivity screen) {
        View popup = openPopup(screen);
        // serial_number_1 switches to the hand entry tab, which shows code_layout.
        click(popup.findViewById(R.id.serial_number_1));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.code_layout).getVisibility());
        return popup;
    }

    private void fill(View popup, String name, String phone) {
        ((EditText) popup.findViewById(R.id.medicine_code)).setText(name);
        ((EditText) popup.findViewById(R.id.medicine_name)).setText(phone);
        click(popup.findViewById(R.id.affirm));
    }

    private static LinearLayout rows(EmergencyActivity screen) {
        return screen.findViewById(R.id.chat_layout);
    }

    private static LinearLayout familyList(View popup) {
        return popup.findViewById(R.id.item_layout);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertRow(View row, String name, String phone, int deleteVisibility) {
        assertEquals(name, text(row, R.id.emergency_name));
        assertEquals(phone, text(row, R.id.emergency_phone));
        // Delete visibility is checked as well, because it changes with the number of rows.
        assertEquals(deleteVisibility, row.findViewById(R.id.emergency_delete).getVisibility());
    }
}
