/*
 * Checks the invitation share flow. Once the screen has loaded the signed-in user's box, it shows
 * the box's invite code and enables the share button. The button opens a popup whose pager holds
 * the platforms, and choosing one closes the popup and starts a send intent with the code in its
 * text.
 */
package com.belrelio.peacebell.ui.share;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareInvitationActivityTest extends AppTestCase {

    @Test
    public void choosingAPlatformHandsItTheInvitationAndClosesThePanel() {
        Map<String, Object> user = signIn("13800138000");
        // K7Q2 is the code the screen must show and pass on.
        cloud.store.insert("boxes", "sn", "SN0001", "name", "客厅", "userId", user.get("id"), "inviteCode", "K7Q2");
        ShareInvitationActivity share = launch(ShareInvitationActivity.class);
        View button = share.findViewById(R.id.share_button);
        // The code arrives asynchronously, and the enabled button marks the load as done.
        waitUntil(button::isEnabled);
        assertEquals("K7Q2", ((TextView) share.findViewById(R.id.invite_code_text)).getText().toString());

        click(button);
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        ViewPager pages = (ViewPager) find(panel.getContentView(), null);
        // The platforms fit on a single page.
        assertEquals(1, pages.getAdapter().getCount());
        click(find(pages, "微信"));
        assertFalse(panel.isShowing());
        Intent sent = nextStarted(share);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The intent goes straight to the WeChat package rather than through a chooser.
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("K7Q2"));
    }

    /** The view showing this text, or the pager when text is null. */
    private static View find(View view, String text) {
        // Depth-first search: with null text the first ViewPager matches, otherwise the first
        // TextView whose text equals the given text.
        if (text == null ? view instanceof ViewPager
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing in this subtree matches, so the caller moves on to the next
        // child.
        return null;
    }
}
