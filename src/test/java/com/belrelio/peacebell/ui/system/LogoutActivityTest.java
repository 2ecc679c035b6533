/*
 * Drives account removal, reaching LogoutActivity from the intent that system settings starts. One
 * test picks a reason and submits, waits for the sign-in state to clear, then checks that the
 * user, their boxes and the stored token are gone and that sign-in opens. The other walks through
 * the reason rules and confirms nothing was removed.
 */
package com.belrelio.peacebell.ui.system;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.belrelio.peacebell.utils.AccountPrefs;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LogoutActivityTest extends AppTestCase {

    private static final String PHONE = "13800000002";

    /** The removal screen as system settings opens it. */
    private LogoutActivity open() {
        SystemSettingsActivity settings = launch(SystemSettingsActivity.class);
        click(settings.findViewById(R.id.cancel_account));
        // The intent that system settings just started is reused, so any extras it carries reach
        // the screen.
        return launch(LogoutActivity.class, nextStarted(settings));
    }

    @Test
    public void removingTheAccountReturnsToSignIn() {
        Map<String, Object> user = signIn(PHONE);
        // An admin box owned by the user, which removal must delete as well.
        cloud.store.insert("boxes", "sn", "SN1", "userId", user.get("id"), "isAdmin", 1);
        LogoutActivity logout = open();
        // One reason is enough to submit.
        click(logout.findViewById(R.id.bad_experience));
        click(logout.findViewById(R.id.logout_submit));
        waitUntil(() -> !AccountPrefs.isLogin());
        assertNull(cloud.store.first("users", "phone", PHONE));
        assertTrue(cloud.store.where("boxes", "sn", "SN1").isEmpty());
        assertEquals("", AccountPrefs.getUserToken());
        Intent next = nextStarted(logout);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Sign-in is opened with activityType 1, the same value that sign-out uses.
        assertEquals(1, next.getIntExtra("activityType", 0));
    }

    @Test
    public void reasonRules() {
        signIn(PHONE);
        LogoutActivity logout = open();
        CheckBox stop = logout.findViewById(R.id.stop_using);
        CheckBox bad = logout.findViewById(R.id.bad_experience);
        CheckBox other = logout.findViewById(R.id.other);
        View text = logout.findViewById(R.id.ed_layout);
        View submit = logout.findViewById(R.id.logout_submit);
        String pleaseSelect = logout.getString(R.string.please_select);

        // Submitting with no reason chosen only shows the please_select string.
        click(submit);
        assertEquals(pleaseSelect, lastToast());
        // "other" shows its text box and needs text
        click(other);
        assertEquals(View.VISIBLE, text.getVisibility());
        click(submit);
        assertEquals("请输入注销原因", lastToast());
        // the boxes exclude each other
        click(stop);
        assertFalse(other.isChecked());
        assertEquals(View.GONE, text.getVisibility());
        click(bad);
        assertFalse(stop.isChecked());
        // Choosing other again clears bad, so the three boxes act as one choice.
        click(other);
        assertFalse(bad.isChecked());
        // None of the failed submits removed the user.
        assertNotNull(cloud.store.first("users", "phone", PHONE));
    }
}
