/*
 * Robolectric tests for the home screen. Each test seeds the cloud store with a user, boxes,
 * check-in history, banners or notices, then launches MainActivity with the storage, camera and
 * install permissions granted. It then checks what the screen shows and which screen a tap starts.
 * user() must run before box() or any notice insert, because both read the uid field it sets.
 * Screens opened for a result are answered through back(), which makes home reload, and the tests
 * call settle() before asserting on the reloaded views.
 */
package com.belrelio.peacebell.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.family.FamilyPersonnelActivity;
import com.belrelio.peacebell.ui.history.HistoryRecordsActivity;
import com.belrelio.peacebell.ui.medicine.AddMedicineActivity;
import com.belrelio.peacebell.ui.medicine.MedicineManagementActivity;
import com.belrelio.peacebell.ui.message.AddMessageActivity;
import com.belrelio.peacebell.ui.personal.PersonalDatumActivity;
import com.belrelio.peacebell.ui.settings.PeaceBellActivity;
import com.belrelio.peacebell.ui.settings.SettingsActivity;
import com.belrelio.peacebell.ui.share.ShareInvitationActivity;
import com.belrelio.peacebell.ui.system.SystemSettingsActivity;
import com.belrelio.peacebell.ui.tidings.TidingsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * Granted by home() so no permission dialog interrupts most tests; the permission test denies
     * this same set to bring the dialogs back.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.REQUEST_INSTALL_PACKAGES};
    /**
     * Today's date in ISO form (yyyy-MM-dd), put before every check-in time so the rows count as
     * today's; it is evaluated once, when the class loads.
     */
    static final String TODAY = LocalDate.now().toString();

    /**
     * Id of the signed-in user, set by user(); box() and the notice inserts tie their rows to it.
     */
    String uid;

    /** Opens home as sign-in does (no extras), with the permissions granted. */
    MainActivity home() {
        // Granting before launch matters: the permission check runs as the activity starts, as the
        // permission test shows by denying first and getting a dialog at launch.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return launch(MainActivity.class);
    }

    Map<String, Object> user() {
        // Signs in with a fixed number and keeps the returned row, so a test can change fields
        // such as userName on it before home loads.
        Map<String, Object> user = signIn("13800000001");
        uid = (String) user.get("id");
        return user;
    }

    void box(String sn, int isAdmin, int online) {
        // isAdmin 1 marks a box the user administers, and online 1 shows as 在线 while 0 shows as
        // 离线; auditStatus 1 is set on every box. The name is 盒 plus the sn, so S1 is titled 盒S1.
        cloud.store.insert("boxes", "sn", sn, "name", "盒" + sn, "isAdmin", isAdmin, "onlineStatus", online,
                "auditStatus", 1, "userId", uid);
    }

    void checkIns(String sn, int n) {
        for (int i = 0; i < n; i++) {
            // Successful check-ins (status 1) today at hour i+1, so n=3 gives 01:00:00, 02:00:00
            // and 03:00:00; n must stay below 10 to keep a two-digit hour.
            cloud.store.insert("bellHistory", "sn", sn, "time", TODAY + " 0" + (i + 1) + ":00:00", "status", 1);
        }
    }

    static int resOf(android.graphics.drawable.Drawable d) {
        // Compares drawables by the resource id Robolectric recorded when each was created, since
        // the Drawable objects themselves differ.
        return shadowOf(d).getCreatedFromResId();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(android.app.Dialog d) {
        // Reads the message view by the framework id android.R.id.message, where AlertDialog puts
        // its text.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** The next screen started, taken from both of Robolectric's lists. */
    static IntentForResult started(Activity a) {
        nextStarted(a);
        // Null when nothing was started for a result, which the entries test guards with
        // assertNotNull.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Lets the screen draw frames for a second, as a display would (drawing runs computeScroll). */
    static void frames(Activity a) {
        // The decor must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw. Forty passes of 25 ms each idle the looper and then draw
        // once.
        View decor = a.getWindow().getDecorView();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    static void back(MainActivity home, Intent started) {
        // Answers the screen opened with this intent as if it closed with RESULT_OK and no data,
        // which sends home through onActivityResult and its reload.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
    }

    /** The tab strip: which tab shows the selected marker. */
    static int selectedTab(MainActivity home) {
        int selected = -1;
        for (int i = 0; i < home.container.getChildCount(); i++) {
            if (home.container.getChildAt(i).findViewById(R.id.iv_image).getVisibility() == View.VISIBLE) {
                // A second marked tab fails here, so one tab or none may be selected; -1 comes
                // back when none is.
                assertEquals(-1, selected);
                selected = i;
            }
        }
        return selected;
    }

    @Test
    public void openShowsBannersInOrderUnreadIconUserAndOneBox() {
        Map<String, Object> me = user();
        me.put("userName", "王芳");
        me.put("roleName", "家长");
        me.put("frameUrl", "http://127.0.0.1:9/frame.png");
        me.put("headImgUrl", "http://127.0.0.1:9/head.png");
        // b is inserted before a, so the pager must keep store order rather than sort by URL.
        cloud.store.insert("banners", "imgUrl", "http://127.0.0.1:9/b.png");
        cloud.store.insert("banners", "imgUrl", "http://127.0.0.1:9/a.png");
        cloud.store.insert("notices", "userId", uid, "medicineboxSN", "S1", "hasRead", 0, "createTime", TODAY);
        box("S1", 1, 1);
        checkIns("S1", 1);

        MainActivity home = home();

        ViewPager pager = (ViewPager) home.banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // The image loader keys a view by the URI plus a size suffix, so startsWith is used rather
        // than equals.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) pager.getChildAt(0)).startsWith("http://127.0.0.1:9/b.png"));
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) pager.getChildAt(1)).startsWith("http://127.0.0.1:9/a.png"));
        // The notice has hasRead 0, so the red unread icon is expected; the next test uses hasRead
        // 1 and expects the plain one.
        assertEquals(R.mipmap.ic_home_news_red, resOf(home.count_image.getDrawable()));
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) home.iv_avatar).startsWith("http://127.0.0.1:9/head.png"));
        assertEquals("王芳", text(home, R.id.user_name));
        // The role name is shown in the view with id user_phone.
        assertEquals("家长", text(home, R.id.user_phone));
        assertTrue(shown(home, R.id.user_phone) && shown(home, R.id.image_bg));
        // A single box shows the one-box card item_box and hides the tab strip layout_pharmacy.
        assertTrue(shown(home, R.id.item_box));
        assertFalse(shown(home, R.id.layout_pharmacy));
        assertEquals("盒S1", text(home, R.id.title));
        assertEquals("在线", text(home, R.id.box_type));
    }

    @Test
    public void noBoxesShowsAddLayoutThenSeveralShowTabsAfterReturn() {
        user();
        cloud.store.insert("notices", "userId", uid, "medicineboxSN", "S1", "hasRead", 1, "createTime", TODAY);
        MainActivity home = home();
        assertEquals(R.mipmap.ic_home_news, resOf(home.count_image.getDrawable()));
        // Without a box the role line and its background stay hidden, even though the user is
        // signed in.
        assertFalse(shown(home, R.id.user_phone) || shown(home, R.id.image_bg));
        assertTrue(shown(home, R.id.emptyLayout));
        assertFalse(shown(home, R.id.item_box) || shown(home, R.id.layout_pharmacy) || shown(home, R.id.date_layout));

        click(home.findViewById(R.id.drug_administration));
        IntentForResult add = started(home);
        assertEquals(AddMedicineActivity.class.getName(), add.intent.getComponent().getClassName());
        // activity 2 marks an add screen opened from home; sign-in opens the same screen with 1
        // for a new account that has no boxes.
        assertEquals(2, add.intent.getIntExtra("activity", 0));
        assertEquals(100, add.requestCode);

        box("S1", 1, 0);
        box("S2", 0, 1);
        checkIns("S1", 1);
        // The boxes are inserted while the add screen is open, so only the reload on return can
        // show them.
        back(home, add.intent);
        settle();
        assertFalse(shown(home, R.id.item_box));
        assertTrue(shown(home, R.id.layout_pharmacy));
        assertEquals(2, home.container.getChildCount());
        // Two boxes switch home to the tab strip with the first tab selected; S1 has online 0 and
        // so reads 离线.
        assertEquals(0, selectedTab(home));
        assertEquals("离线", ((TextView) home.container.getChildAt(0).findViewById(R.id.box_type)).getText());
        assertEquals("在线", ((TextView) home.container.getChildAt(1).findViewById(R.id.box_type)).getText());
        TextView unselected = home.container.getChildAt(1).findViewById(R.id.title);
        // An unselected tab's title must keep a contrast of at least 3, as contrast() measures it.
        assertTrue(contrast(unselected.getCurrentTextColor(), unselected) >= 3);
        // the strip is as wide as the code sets it, so the last tab, placed with setX, shows whole
        View last = home.container.getChildAt(1);
        assertTrue(last.getX() + last.getWidth() <= home.container.getWidth());
        // With two tabs there is nothing further right, so the right arrow stays hidden; a third
        // box brings it in.
        assertFalse(shown(home, R.id.right_pharmacy));

        box("S3", 0, 1);
        // Answering the same intent again triggers a second reload, now with three boxes.
        back(home, add.intent);
        settle();
        assertEquals(3, home.container.getChildCount());
        assertEquals(0, selectedTab(home));
        assertTrue(shown(home, R.id.right_pharmacy));
        last = home.container.getChildAt(2);
        assertTrue(last.getX() + last.getWidth() <= home.container.getWidth());
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone on which the records list starts inside the home area
    public void homeDataShowsCheckInsRecordsAndWeekMarks() {
        user();
        box("S1", 1, 1);
        cloud.store.insert("bellHistory", "sn", "S1", "time", TODAY + " 07:00:00", "status", 0);
        cloud.store.insert("bellHistory", "sn", "S1", "time", TODAY + " 09:00:00", "status", 1);
        // A different box's old miss, which must appear in neither S1's list nor its counts.
        cloud.store.insert("bellHistory", "sn", "X", "time", "2020-01-01 09:00:00", "status", 0);
        checkIns("S1", 3);

        MainActivity home = home();

        // Four successes: the 09:00 row plus the three from checkIns, while the 07:00 row has
        // status 0. The only other sn in the history, X, has no success, and the expected share is
        // 100%.
        assertEquals("您已打卡4次,击败100%的用户", text(home, R.id.check_times));
        // Four successes expect the third clock image, while two and one in
        // tabAndArrowsSwitchTheBox expect the second and the first.
        assertEquals(R.mipmap.ic_home_clock_3, resOf(home.clock_layout.getBackground()));
        assertTrue(shown(home, R.id.date_layout));
        assertFalse(shown(home, R.id.view_emergency));
        // every row of the week is laid out, not only those the screen fits, and the home area scrolls to the last
        ViewGroup records = home.findViewById(R.id.lrv);
        // S1 has five rows today (07:00, 09:00 and 01:00 to 03:00), and X's row is left out.
        assertEquals(5, records.getChildCount());
        assertFalse(records.getChildAt(4).getGlobalVisibleRect(new android.graphics.Rect()));
        // Scrolling by the full height of the content reaches the bottom of the home area.
        home.netErrorLayout.scrollTo(0, home.netErrorLayout.getChildAt(0).getHeight());
        assertTrue(records.getChildAt(4).getGlobalVisibleRect(new android.graphics.Rect()));
        // Rows come newest first, so 09:00 leads and the 07:00 miss is second, read with its
        // padded label.
        assertEquals(TODAY + " 09:00:00", ((TextView) records.getChildAt(0).findViewById(R.id.peacebell_time)).getText());
        assertEquals("打卡成功", ((TextView) records.getChildAt(0).findViewById(R.id.peacebell_type)).getText());
        assertEquals("未打卡    ", ((TextView) records.getChildAt(1).findViewById(R.id.peacebell_type)).getText());
        int[][] marks = {{R.id.yi_error, R.id.yi_success}, {R.id.er_error, R.id.er_success},
                {R.id.san_error, R.id.san_success}, {R.id.si_error, R.id.si_success},
                {R.id.wu_error, R.id.wu_success}, {R.id.liu_error, R.id.liu_success}, {R.id.qi_error, R.id.qi_success}};
        // getDayOfWeek gives Monday as 1, so index 0 is the first pair, yi. Only today has a
        // success, so every other day shows its error mark.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        for (int i = 0; i < 7; i++) {
            assertEquals(i == today, shown(home, marks[i][1]));
            assertEquals(i != today, shown(home, marks[i][0]));
        }
    }

    @Test
    public void emergencyCallShowsItsTimeAndAffirmFinishesIt() {
        user();
        box("S1", 1, 1);
        checkIns("S1", 1);
        // Sets the call time on the stored box row before launch, so the first load already sees
        // an open emergency.
        cloud.store.first("boxes", "sn", "S1").put("emergencyCallTime", TODAY + " 08:30:00");

        MainActivity home = home();
        assertTrue(shown(home, R.id.view_emergency));
        // The emergency panel takes the place of the week marks.
        assertFalse(shown(home, R.id.date_layout));
        assertEquals(TODAY + " 08:30:00", text(home, R.id.emergency_time));

        click(home.findViewById(R.id.affirm));
        // Affirm clears the call in the store, not only on screen, and the screen goes back to the
        // week marks and the check-in text.
        assertNull(cloud.store.first("boxes", "sn", "S1").get("emergencyCallTime"));
        assertFalse(shown(home, R.id.view_emergency));
        assertTrue(shown(home, R.id.date_layout));
        assertEquals("您已打卡1次,击败0%的用户", text(home, R.id.check_times));
    }

    @Test
    public void tabAndArrowsSwitchTheBox() {
        user();
        box("A", 1, 1);
        box("B", 0, 1);
        box("C", 0, 1);
        checkIns("A", 2);
        checkIns("B", 1);
        // X is not one of this user's boxes, but it still has history: five check-ins today.
        checkIns("X", 5);
        MainActivity home = home();
        // A has 2, more than B (1) and C (0) but fewer than X (5). Two of the three others,
        // truncated, give 66%. B beats only C, one of three, which gives 33%.
        assertEquals("您已打卡2次,击败66%的用户", text(home, R.id.check_times));
        assertEquals(R.mipmap.ic_home_clock_2, resOf(home.clock_layout.getBackground()));

        // Tapping a tab selects that box and reloads its check-ins.
        click(home.container.getChildAt(1));
        assertEquals(1, selectedTab(home));
        assertEquals("B", home.selectedSn);
        assertEquals("您已打卡1次,击败33%的用户", text(home, R.id.check_times));
        assertEquals(R.mipmap.ic_home_clock_1, resOf(home.clock_layout.getBackground()));

        // The right arrow moves one tab along; at the last tab it hides and the left arrow shows.
        click(home.findViewById(R.id.right_pharmacy));
        assertEquals(2, selectedTab(home));
        assertEquals("C", home.selectedSn);
        assertFalse(shown(home, R.id.right_pharmacy));
        assertTrue(shown(home, R.id.left_pharmacy));
        // the screens opened next get the box the arrow moved to, and its rights
        click(home.findViewById(R.id.history_records));
        assertTrue(started(home).intent.getStringExtra("data").contains("\"sn\":\"C\""));

        // Two moves left from C come back to A, where the left arrow hides.
        click(home.findViewById(R.id.left_pharmacy));
        click(home.findViewById(R.id.left_pharmacy));
        assertEquals(0, selectedTab(home));
        assertEquals("A", home.selectedSn);
        assertFalse(shown(home, R.id.left_pharmacy));
        // A is the admin box, so pingan opens PeaceBellActivity with A's data.
        click(home.findViewById(R.id.pingan));
        IntentForResult bell = started(home);
        assertEquals(PeaceBellActivity.class.getName(), bell.intent.getComponent().getClassName());
        assertTrue(bell.intent.getStringExtra("data").contains("\"sn\":\"A\""));
    }

    @Test
    public void menuOpensAndClosesAndUserLayoutOpensPersonalOnlyWhenOpen() {
        user();
        MainActivity home = home();
        // While the menu is closed, tapping the user area starts nothing.
        click(home.findViewById(R.id.user_layout));
        assertNull(nextStarted(home));

        click(home.findViewById(R.id.home_locker));
        // The menu opens by animation, so frames() runs it to its end before isOpen is read.
        frames(home);
        assertTrue(home.mCoordinatorMenu.isOpen());
        click(home.findViewById(R.id.user_layout));
        IntentForResult personal = started(home);
        assertEquals(PersonalDatumActivity.class.getName(), personal.intent.getComponent().getClassName());
        assertEquals(100, personal.requestCode);

        // sw_del closes the menu, after which the user area does nothing again.
        click(home.findViewById(R.id.sw_del));
        frames(home);
        assertFalse(home.mCoordinatorMenu.isOpen());
        click(home.findViewById(R.id.user_layout));
        assertNull(nextStarted(home));
    }

    @Test
    public void slidingFarReloadsTheHomeData() {
        user();
        box("S1", 1, 1);
        checkIns("S1", 1);
        MainActivity home = home();
        // Two more check-ins are stored after launch, so only a reload can show a count of 3.
        checkIns("S1", 2);

        // A 1000 px drag is too short and keeps the count at 1, while 1400 px reloads and shows 3,
        // so the threshold lies between the two.
        slide(home, 1000);
        assertEquals("您已打卡1次,击败0%的用户", text(home, R.id.check_times));
        slide(home, 1400);
        assertEquals("您已打卡3次,击败0%的用户", text(home, R.id.check_times));
    }

    void slide(MainActivity home, float dist) {
        long t = SystemClock.uptimeMillis();
        // One DOWN at y 10 and one UP dist pixels lower, 100 ms later, with no MOVE events in
        // between.
        home.netErrorLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        home.netErrorLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + dist, 0));
        settle();
    }

    @Test
    public void entriesOpenTheirScreensAdminOnlyGatedAndReturnReloads() {
        user();
        box("A", 1, 1);
        box("B", 0, 1);
        MainActivity home = home();
        // Each row pairs a view id with the screen that a click on it must start.
        Object[][] entries = {{R.id.count_image, TidingsActivity.class}, {R.id.history_records, HistoryRecordsActivity.class},
                {R.id.me_family_personnel, FamilyPersonnelActivity.class}, {R.id.feedback, AddMessageActivity.class},
                {R.id.system_settings, SystemSettingsActivity.class}, {R.id.equipment_management, MedicineManagementActivity.class},
                {R.id.emergency_contact, ShareInvitationActivity.class}, {R.id.pingan, PeaceBellActivity.class},
                {R.id.ambient_lighting, SettingsActivity.class}};
        for (Object[] entry : entries) {
            click(home.findViewById((int) entry[0]));
            IntentForResult started = started(home);
            assertNotNull("no screen for " + entry[1], started);
            assertEquals(((Class<?>) entry[1]).getName(), started.intent.getComponent().getClassName());
            assertEquals(100, started.requestCode);
            String data = started.intent.getStringExtra("data");
            // Only the history, family, bell and lighting screens get a data extra, which holds
            // the selected box A as JSON.
            assertEquals(entry[1].toString(), data != null, entry[0].equals(R.id.history_records)
                    || entry[0].equals(R.id.me_family_personnel) || entry[0].equals(R.id.pingan)
                    || entry[0].equals(R.id.ambient_lighting));
            assertTrue(data == null || data.contains("\"sn\":\"A\""));

            // Changes made while the other screen is open, an unread notice and a new name, must
            // show after the reload on return.
            cloud.store.insert("notices", "userId", uid, "medicineboxSN", "A", "hasRead", 0, "createTime", TODAY);
            cloud.store.user("13800000001").put("userName", "用户" + entry[0]);
            back(home, started.intent);
            settle();
            assertEquals(R.mipmap.ic_home_news_red, resOf(home.count_image.getDrawable()));
            assertEquals("用户" + entry[0], text(home, R.id.user_name));
            // Clearing the notices and returning once more puts the plain icon back, so the next
            // entry's red-icon check cannot pass because of this entry's notice.
            cloud.store.table("notices").clear();
            back(home, started.intent);
            settle();
        }

        // B has isAdmin 0, so the bell settings refuse with a toast and the lighting entry starts
        // nothing.
        click(home.container.getChildAt(1));
        click(home.findViewById(R.id.pingan));
        assertEquals("您不是管理员，无法操作此功能！可联系管理员转让权限！", lastToast());
        assertNull(nextStarted(home));
        click(home.findViewById(R.id.ambient_lighting));
        assertNull(nextStarted(home));
    }

    @Test
    public void permissionsAskWithRationaleThenOfferSettingsAndPushRegisters() {
        user();
        ShadowLog.clear();
        MainActivity home = home();
        // With the permissions granted, no dialog shows and nothing is started.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted(home));
        // Push registration logs two messages under the tag TPush: one with the device token and a
        // plain success.
        assertTrue(ShadowLog.getLogsForTag("TPush").stream().anyMatch(l -> l.msg.startsWith("注册成功，设备token为：")));
        assertTrue(ShadowLog.getLogsForTag("TPush").stream().anyMatch(l -> l.msg.equals("注册成功")));

        // Once the permissions are denied and a rationale is requested, the next launch shows the
        // rationale dialog first.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        for (String p : PERMISSIONS) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        home = launch(MainActivity.class);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("程序请求存储权限用于检查和下载更新，拒绝授权将导致更新失败！", text(rationale));
        click(rationale.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The settings offer appears after the negative button, once the looper has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings != rationale && settings.isShowing());
        assertEquals("程序请求存储权限用于检查和下载更新，拒绝授权将导致更新失败！", text(settings));
        click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(home).getAction());

        // The permissions stay denied, so this launch shows the rationale again; its positive
        // button asks through the permission library's PermissionActivity.
        home = launch(MainActivity.class);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(PermissionActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
