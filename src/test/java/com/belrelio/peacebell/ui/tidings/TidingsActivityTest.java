/*
 * Drives the notices screen end to end against cloud.store: it seeds 21 notices for the signed-in
 * user and one unread notice for another user, then launches the home activity and checks that its
 * notice icon starts red. It clicks the icon and launches the notices activity with the intent
 * that click started. It checks the first page, that scrolling to the end loads the remaining row,
 * and that tapping the oldest row shows its content in a dialog and marks only that row read.
 * Finally it hands the notices activity's result back to home and expects the plain icon.
 */
package com.belrelio.peacebell.ui.tidings;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TidingsActivityTest extends AppTestCase {

    @Test
    public void noticesNewestFirstPageByPageAndOpeningMarksReadSoHomeIconTurnsPlain() {
        // Every row below uses this id as userId, so the notices belong to the account that signIn
        // returned.
        String uid = (String) signIn("13800000001").get("id");
        // 21 notices: page 1 holds the 20 newest; the oldest, on page 2, is the only unread one.
        for (int day = 1; day <= 21; day++) {
            // Zero padding keeps the text timestamps in day order when they are compared as
            // strings, so day 9 sorts before day 10.
            cloud.store.insert("notices", "userId", uid, "medicineboxSN", "S1", "msgType", 1, "title", "通知" + day,
                    "content", "内容" + day, "createTime", String.format("2026-01-%02d 08:00:00", day), "hasRead", day == 1 ? 0 : 1);
        }
        // This row is kept so the end of the test can check that reading this user's notice leaves
        // another user's unread row untouched.
        Map<String, Object> other = cloud.store.insert("notices", "userId", "someone-else", "medicineboxSN", "S9",
                "title", "别人的", "createTime", "2026-02-01 08:00:00", "hasRead", 0);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.REQUEST_INSTALL_PACKAGES);
        MainActivity home = launch(MainActivity.class);
        // One notice is unread, so the home icon starts with the red drawable; the last assertion
        // expects the plain one once that notice is read.
        assertEquals(R.mipmap.ic_home_news_red, shadowOf(((android.widget.ImageView) home.findViewById(R.id.count_image)).getDrawable()).getCreatedFromResId());

        click(home.findViewById(R.id.count_image));
        // The intent from the icon's click is launched by hand and later serves as the request
        // intent in receiveResult.
        Intent opened = nextStarted(home);
        TidingsActivity tidings = launch(TidingsActivity.class, opened);
        RecyclerView list = tidings.findViewById(R.id.rv_tidings);
        // Only the first page of 20 is loaded at first, newest first, so notice 21 leads and
        // notice 1 is absent.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("通知21", title(list, 0));
        assertEquals("通知20", title(list, 1));

        // Scrolling to the last loaded row and settling fetches the next page, which adds the
        // single remaining notice.
        list.scrollToPosition(19);
        settle();
        assertEquals(21, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // must scroll and settle before the lookup.
        list.scrollToPosition(20);
        settle();
        RecyclerView.ViewHolder oldest = list.findViewHolderForAdapterPosition(20);
        assertEquals("通知1", ((TextView) oldest.itemView.findViewById(R.id.tidings_title)).getText());
        assertEquals(android.view.View.VISIBLE, oldest.itemView.findViewById(R.id.tidings_unread).getVisibility());

        click(oldest.itemView);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("内容1", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The stored row must now read 1, which shows the tap reached the store and not only the
        // view.
        assertEquals(1, cloud.store.first("notices", "title", "通知1").get("hasRead"));
        assertEquals(0, other.get("hasRead"));
        // The holder is looked up again because the row may have been rebound after it was marked
        // read.
        assertEquals(android.view.View.INVISIBLE, list.findViewHolderForAdapterPosition(20).itemView
                .findViewById(R.id.tidings_unread).getVisibility());

        tidings.finish();
        // The notices activity's result code is handed to home by hand, paired with the intent
        // home started, so home refreshes its icon.
        shadowOf(home).receiveResult(opened, shadowOf(tidings).getResultCode(), null);
        settle();
        assertEquals(R.mipmap.ic_home_news, shadowOf(((android.widget.ImageView) home.findViewById(R.id.count_image)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Reads a row's title; the row must be laid out, or the holder lookup gives null and this line
     * throws.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tidings_title)).getText().toString();
    }
}
