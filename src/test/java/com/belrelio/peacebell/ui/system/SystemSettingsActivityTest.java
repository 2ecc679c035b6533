/*
 * Exercises system settings: the update check against versions in the test store, the download and
 * install flow, and sign-out. The app counts as 1.0.0, and a newer row brings up an update dialog
 * whose confirm button opens a download dialog. After the file arrives, the code asks for install
 * permission if needed and then starts the package installer on the cached file. Dialogs appear
 * asynchronously, so the tests wait for a dialog other than the last one they saw.
 */
package com.belrelio.peacebell.ui.system;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.belrelio.peacebell.utils.AccountPrefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemSettingsActivityTest extends AppTestCase {

    /**
     * The bytes the test store serves for a version's url; the install test reads them back from
     * the cache.
     */
    private static final byte[] APK = "PK the new version".getBytes();

    /** Taps "check for updates" on system settings (the app is 1.0.0). */
    private SystemSettingsActivity check() {
        SystemSettingsActivity settings = launch(SystemSettingsActivity.class);
        click(settings.findViewById(R.id.check_update));
        return settings;
    }

    /** A version on the service, its file at the url the stand-in serves. */
    private Map<String, Object> version(String version, String url) {
        // url is a path on the test service, and apk is the body served for it.
        return cloud.store.insert("versions", "version", version, "descr", "修复问题", "url", url, "apk", APK);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Dialog awaitDialog(Dialog after) {
        // Passing the previous dialog makes the wait end only when a new one is showing; null
        // accepts any dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != after);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void checkForUpdatesShowsVersionAndNotes() {
        version("1.0.1", "download/app.apk");
        check();
        Dialog dialog = awaitDialog(null);
        assertTrue(dialog.isShowing());
        // The dialog prefixes the version with V.
        assertEquals("发现新版本：V1.0.1", text(dialog, R.id.update_version));
        assertEquals("修复问题", text(dialog, R.id.update_descr));
    }

    @Test
    public void updateCheckBranches() {
        // the same version as the app's: nothing newer
        version("1.0.0", "download/app.apk");
        SystemSettingsActivity settings = check();
        waitUntil(() -> lastToast() != null);
        assertEquals("当前为最新版本", lastToast());
        // No update dialog appears when the versions match.
        assertNull(ShadowDialog.getLatestDialog());
        // the service cannot be reached: the error is shown
        cloud.stop();
        click(settings.findViewById(R.id.check_update));
        // The last toast still holds the earlier message, so the test waits for it to change.
        waitUntil(() -> !"当前为最新版本".equals(lastToast()));
        // The error message names the local address of the stopped service.
        assertTrue(lastToast(), lastToast().contains("127.0.0.1"));
    }

    @Test
    public void updateDownloadsThenInstallsOnceAllowed() throws Exception {
        version("1.2.0", "download/app.apk");
        SystemSettingsActivity settings = check();
        awaitDialog(null).findViewById(R.id.update_confirm).performClick();
        // Confirming replaces the update dialog with the download dialog.
        Dialog download = ShadowDialog.getLatestDialog();
        // not allowed to install yet: the code's prompt, whose 设置 opens the system page
        AlertDialog prompt = (AlertDialog) awaitDialog(download);
        assertFalse(download.isShowing());
        assertEquals("100%", text(download, R.id.download_progress));
        assertEquals("下载成功", text(download, R.id.download_status));
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button starts the unknown-sources settings page for a result.
        Intent page = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, page.getAction());
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        // Permission is granted first, and then the page returns RESULT_OK to the screen.
        shadowOf(settings).receiveResult(page, Activity.RESULT_OK, null);
        settle();
        Intent installer = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content URI for the file under cache/apk through the app's file
        // provider, and the cached file holds exactly the served bytes.
        assertEquals(Uri.parse("content://com.belrelio.peacebell.fileprovider/apk/app.apk"), installer.getData());
        assertArrayEquals(APK, Files.readAllBytes(new File(settings.getCacheDir(), "apk/app.apk").toPath()));
        assertEquals("正在安装程序", lastToast());
    }

    @Test
    public void downloadFailureAndCancel() {
        // the named file is not on the service
        Map<String, Object> row = version("1.2.0", "download/gone.apk");
        SystemSettingsActivity settings = check();
        Dialog update = awaitDialog(null);
        click(update.findViewById(R.id.update_confirm));
        waitUntil(() -> lastToast() != null);
        // A missing file ends in a toast starting with 下载失败 and a closed dialog.
        assertTrue(lastToast(), lastToast().startsWith("下载失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a large file, cancelled at once
        row.put("url", "download/app.apk");
        // The row now names a real file with a body of 16 << 20 = 16,777,216 zero bytes, which is
        // cancelled straight after the download starts.
        row.put("apk", new byte[16 << 20]);
        // Kept so that awaitDialog waits for the fresh update dialog rather than the one already
        // shown.
        Dialog failed = ShadowDialog.getLatestDialog();
        click(settings.findViewById(R.id.check_update));
        Dialog again = awaitDialog(failed);
        again.findViewById(R.id.update_confirm).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        download.findViewById(R.id.download_cancel).performClick();
        waitUntil(() -> !download.isShowing());
        assertEquals("下载取消", text(download, R.id.download_status));
        // Cancelling leaves apkPath null.
        assertNull(settings.apkPath);
    }

    @Test
    public void signOutTellsServiceEndsSessionAndOpensSignIn() {
        String token = (String) signIn("13800000001").get("token");
        // Push is resumed first, so the stopped state checked below comes from sign-out.
        JPushInterface.resumePush(null);
        SystemSettingsActivity settings = launch(SystemSettingsActivity.class);
        click(settings.findViewById(R.id.sign_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.logout_confirm));
        // The session has ended on the service once the token no longer finds a user.
        waitUntil(() -> cloud.store.userByToken(token) == null);
        assertFalse(AccountPrefs.isLogin());
        assertTrue(JPushInterface.isPushStopped(settings));
        Intent next = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("activityType", 0));
        launch(LoginActivity.class, next);
        // Opening sign-in with that intent must not show the forced-out message.
        assertNotEquals("您的账户在其他地方登录或被禁用，请尝试重新登录", lastToast());
    }
}
