/*
 * Drives the family-member editor the way FollowPeopleActivity opens it, against the server's
 * store. It covers adding a member with a picked birth date and uploaded avatar, editing with
 * prefilled values, and keeping the old avatar when the upload or its token fails. Avatars come
 * from a faked gallery result whose PNG the content resolver serves, and uploads go to the host
 * that FamilyTestCase sets.
 */
package com.belrelio.peacebell.ui.family;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belrelio.peacebell.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddPharmacyPersonnelActivityTest extends FamilyTestCase {

    /** The editor as FollowPeople opens it: add (row -1) or edit the row. */
    private AddPharmacyPersonnelActivity editor(Map<String, Object> box, int row) {
        FollowPeopleActivity follow = open(FollowPeopleActivity.class, json(box));
        // Row -1 clicks the add button; any other value clicks that row's edit button. Both start
        // the editor for a result, and the test then launches that intent.
        click(row < 0 ? follow.findViewById(R.id.btn_add) : row(follow.findViewById(R.id.rv_follow), row, R.id.tv_edit));
        return launch(AddPharmacyPersonnelActivity.class, shadowOf(follow).getNextStartedActivityForResult().intent);
    }

    /** Picks an image in the gallery for the avatar. */
    private void pickAvatar(AddPharmacyPersonnelActivity editor) {
        click(editor.findViewById(R.id.iv_avatar));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 40 by 40 red bitmap gives the avatar a width the test can check after it passes
        // through the upload and the image store.
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // nanoTime keeps each pick's URI distinct, so a second pick in the same test registers a
        // new stream instead of reusing the first.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        Application app = RuntimeEnvironment.getApplication();
        // The supplier runs on every open and returns a new stream over the same bytes, so the app
        // can read the image more than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivering the result against the request's own intent matches it to the gallery request
        // the editor made.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void type(AddPharmacyPersonnelActivity editor, int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    @Test
    public void addsMemberWithBirthDateAndUploadedAvatar() {
        Map<String, Object> a = box("SN-A", 1);
        AddPharmacyPersonnelActivity editor = editor(a, -1);
        // Delete is hidden while adding a new member.
        assertEquals(View.GONE, editor.findViewById(R.id.btn_delete).getVisibility());
        type(editor, R.id.et_name, "奶奶");
        type(editor, R.id.et_phone, "13800000004");
        click(editor.findViewById(R.id.rl_date));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The date wheels sit in the second child of the finish button's grandparent. Children 0,
        // 2 and 4 take year, month and day: 1950, 3 and 8 read back as "1950-03-08", with month
        // and day padded to two digits.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.tv_finish).getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1950);
        ((NumberPicker) wheels.getChildAt(2)).setValue(3);
        ((NumberPicker) wheels.getChildAt(4)).setValue(8);
        click(picker.findViewById(R.id.tv_finish));
        assertEquals("1950-03-08", ((TextView) editor.findViewById(R.id.txt_date)).getText().toString());

        // The upload token is fetched after the screen opens; picking before it arrives would take
        // the no-token path tested below.
        waitUntil(() -> editor.qiniuToken != null);
        pickAvatar(editor);
        waitUntil(() -> editor.avatarKey != null);
        assertTrue(((ImageView) editor.findViewById(R.id.iv_avatar)).getDrawable() instanceof BitmapDrawable);
        // The image row is found by the key the editor received, and its stored bytes decode back
        // to the 40-pixel width.
        Map<String, Object> image = cloud.store.first("images", "key", editor.avatarKey);
        byte[] stored = (byte[]) image.get("data");
        assertEquals(40, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());

        click(editor.findViewById(R.id.btn_save));
        waitUntil(editor::isFinishing);
        // Saving finishes the editor with RESULT_OK, which is what makes FollowPeopleActivity
        // reload.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Map<String, Object> saved = cloud.store.first("family", "phone", "13800000004");
        assertEquals("奶奶", saved.get("nickname"));
        assertEquals("SN-A", saved.get("sn"));
        assertEquals("1950-03-08", saved.get("birthday"));
        // The saved member refers to the uploaded image by its key.
        assertEquals(editor.avatarKey, saved.get("headImgUrl"));

        // edited, the member shows the avatar again, loaded from the image store
        ImageView again = editor(a, 0).findViewById(R.id.iv_avatar);
        // Editing the same member loads the avatar from the image store. The width check tells it
        // apart from any other BitmapDrawable the view might hold.
        waitUntil(() -> again.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void editOpensWithPersonsValuesAndSaves() {
        Map<String, Object> a = box("SN-A", 1);
        Map<String, Object> dad = member("SN-A", "爸爸", "13800000002", 0);
        // The store returns the live row map, so a field put here is what the editor reads, and
        // later reads of dad see the saved changes.
        dad.put("birthday", "1948-05-01");
        AddPharmacyPersonnelActivity editor = editor(a, 0);
        assertEquals("爸爸", ((EditText) editor.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13800000002", ((EditText) editor.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("1948-05-01", ((TextView) editor.findViewById(R.id.txt_date)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_delete).getVisibility());

        type(editor, R.id.et_name, "老爸");
        click(editor.findViewById(R.id.btn_save));
        waitUntil(editor::isFinishing);
        assertEquals("老爸", dad.get("nickname"));
        // Still one member for the box, so editing updated the row in place instead of inserting a
        // new one.
        assertEquals(1, cloud.store.where("family", "sn", "SN-A").size());
    }

    @Test
    public void failedUploadsKeepOldAvatar() {
        Map<String, Object> a = box("SN-A", 1);
        Map<String, Object> dad = member("SN-A", "爸爸", "13800000002", 0);
        dad.put("headImgUrl", "old-key");
        AddPharmacyPersonnelActivity editor = editor(a, 0);
        waitUntil(() -> editor.qiniuToken != null);
        Drawable before = ((ImageView) editor.findViewById(R.id.iv_avatar)).getDrawable();
        // Clearing the tokens after the editor holds one makes the server reject the upload that
        // token was meant to authorise.
        cloud.store.table("qiniuTokens").clear();
        pickAvatar(editor);
        waitUntil(() -> ShadowLog.getLogsForTag("qiniu").stream().anyMatch(l -> "Upload Fail".equals(l.msg)));
        // assertSame proves the ImageView still holds the very same drawable, not a reloaded copy.
        assertSame(before, ((ImageView) editor.findViewById(R.id.iv_avatar)).getDrawable());
        assertTrue(cloud.store.table("images").isEmpty());
        click(editor.findViewById(R.id.btn_save));
        waitUntil(editor::isFinishing);
        // Saving after a failed upload keeps the member's previous key.
        assertEquals("old-key", dad.get("headImgUrl"));

        // This route makes the token request itself fail, so the next editor never receives a
        // token.
        cloud.route("smb-box/param/getQiniuParams", call -> {
            throw new com.belrelio.cloudstub.StubError(0, "服务繁忙");
        });
        AddPharmacyPersonnelActivity noToken = editor(a, 0);
        // No wait for the token here: launch's settle has already delivered the failed reply, so
        // picking shows the toast at once and uploads nothing.
        pickAvatar(noToken);
        assertEquals("上传凭证获取失败，请稍后重试", lastToast());
        assertTrue(cloud.store.table("images").isEmpty());
    }
}
