/*
 * Tests the list of the user's own feedback, read after a forced fixed-size layout. The newest row
 * comes first, each showing status, content, time without seconds and a reply line hidden when
 * feedback is empty. Delete buttons remove the messages row and the list row on the click. The
 * empty layout replaces the list once no row is left.
 */
package com.belrelio.peacebell.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class MessageBoardListActivityTest extends AppTestCase {

    @Test
    public void listsFeedbackWithStatusAndDeletesUntilEmpty() {
        Map<String, Object> user = signIn("13800000001");
        cloud.store.insert("messages", "userId", user.get("id"), "content", "铃声太小", "feedback", "",
                "updateTime", "2024-05-01 08:30:15");
        cloud.store.insert("messages", "userId", user.get("id"), "content", "灯不亮", "feedback", "已为您更换",
                "updateTime", "2024-05-02 09:45:00");
        MessageBoardListActivity screen = launch(MessageBoardListActivity.class);
        RecyclerView list = screen.findViewById(R.id.lrv);

        // Both seeded rows are listed, the later-updated one first.
        assertEquals(2, rows(list));
        View handled = row(list, 0);
        // Non-empty feedback reads as handled with the reply shown; the time is cut to hours and
        // minutes.
        assertEquals("已处理", text(handled, R.id.message_type));
        assertEquals("灯不亮", text(handled, R.id.message_content));
        assertEquals("2024-05-02 09:45", text(handled, R.id.message_time));
        assertEquals("已为您更换", text(handled, R.id.message_reply));
        View pending = row(list, 1);
        assertEquals("处理中", text(pending, R.id.message_type));
        assertEquals("2024-05-01 08:30", text(pending, R.id.message_time));
        assertEquals(View.GONE, pending.findViewById(R.id.message_reply).getVisibility());

        // Deletion needs no wait: store and list each shrink by one on the click.
        click(pending.findViewById(R.id.btnDelete));
        assertEquals(1, cloud.store.table("messages").size());
        assertEquals(1, rows(list));
        assertEquals("灯不亮", text(row(list, 0), R.id.message_content));

        click(row(list, 0).findViewById(R.id.btnDelete));
        assertEquals(0, cloud.store.table("messages").size());
        // Once the last row is gone, emptyLayout shows and the list is GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * After layout the child count is the number of bound rows; a 1920-pixel list fits both rows
     * here.
     */
    private static int rows(RecyclerView list) {
        layout(list);
        return list.getChildCount();
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        // findViewHolderForAdapterPosition gives null for an unbound position, so this only suits
        // rows inside the 1920-pixel layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
