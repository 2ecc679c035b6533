/*
 * Tests the feedback screen. An empty submit toasts and writes nothing; a filled one adds a
 * messages row and shows a dialog whose button clears the form. The my-feedback menu item shows
 * only once the user has at least one messages row, and it opens the feedback list. The counter
 * under the field tracks length out of 100.
 */
package com.belrelio.peacebell.ui.message;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddMessageActivityTest extends AppTestCase {

    @Test
    public void sendsFeedbackAndConfirmClearsTheForm() {
        signIn("13800000001");
        AddMessageActivity screen = launch(AddMessageActivity.class);
        EditText content = screen.findViewById(R.id.content);
        TextView counter = screen.findViewById(R.id.txt_sun);

        // Empty content is refused before any request, so the table stays empty.
        click(screen.findViewById(R.id.add_message));
        assertEquals("请输入您的意见哦~~~", lastToast());
        assertTrue(cloud.store.table("messages").isEmpty());

        content.setText("铃声太小");
        // Four characters give 4/100.
        assertEquals("4/100", counter.getText().toString());
        click(screen.findViewById(R.id.add_message));
        assertEquals("铃声太小", cloud.store.table("messages").get(0).get("content"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Confirming closes the dialog, empties the field and resets the counter; the menu now
        // shows because a messages row exists.
        click(dialog.findViewById(R.id.addirm));
        assertFalse(dialog.isShowing());
        assertEquals("", content.getText().toString());
        assertEquals("0/100", counter.getText().toString());
        assertTrue(menuShown(screen));
    }

    @Test
    public void myFeedbackMenuShowsOnceThereIsFeedbackAndOpensTheList() {
        Map<String, Object> user = signIn("13800000001");
        // With no feedback yet the menu item is hidden or absent.
        assertFalse(menuShown(launch(AddMessageActivity.class)));

        cloud.store.insert("messages", "userId", user.get("id"), "content", "灯不亮", "feedback", "",
                "updateTime", "2024-05-01 08:30:15");
        AddMessageActivity screen = launch(AddMessageActivity.class);
        assertTrue(menuShown(screen));
        click(screen.findViewById(R.id.item_message));
        assertEquals(MessageBoardListActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    /**
     * The item may not be in the view tree at all, so null counts as not shown.
     */
    private static boolean menuShown(AddMessageActivity screen) {
        View item = screen.findViewById(R.id.item_message);
        return item != null && item.isShown();
    }
}
