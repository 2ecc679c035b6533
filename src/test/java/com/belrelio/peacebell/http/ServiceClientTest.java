/*
 * Checks how the app reacts to server replies using the seed data. A token the server no longer
 * accepts sends the user back to login with a notice, and error codes or a stopped server end in a
 * toast.
 */
package com.belrelio.peacebell.http;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.belrelio.peacebell.ui.medicine.AddMedicineActivity;
import com.belrelio.peacebell.ui.medicine.MedicineManagementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's client of the service, against the stand-in with its seed.
 */
public class ServiceClientTest extends AppTestCase {

    @Override
    protected File seed() {
        return new File("stubs/cloud/seed.json");
    }

    @Test
    public void anEndedSessionReturnsToSignInWithTheNotice() {
        // The seed gives this phone the user id "1". Replacing its token in the store makes the
        // token saved on the device stale, as when the account signs in elsewhere.
        assertEquals("1", signIn("13800000000").get("id"));
        cloud.store.user("13800000000").put("token", "signed-in-elsewhere");

        Activity screen = launch(MedicineManagementActivity.class);

        // peek leaves the started intent in the queue, so nextStarted can still take it
        // afterwards.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent login = nextStarted(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must equal exactly new task plus clear task, so the login screen replaces the
        // whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        launch(LoginActivity.class, login);
        assertEquals("您的账户在其他地方登录或被禁用，请尝试重新登录", lastToast());
    }

    @Test
    public void unwrappedRepliesToastOtherCodesAndFailures() {
        signIn("13800000001");
        // ZZZZ is not a code in the seed, so the server answers with an error whose message the
        // app toasts.
        submitInvitation("ZZZZ");
        waitUntil(() -> "邀请码不存在，请核对后重新输入".equals(lastToast()));

        // With the server stopped the request fails to connect, and the toast carries the failure
        // text, which names the server's host.
        cloud.stop();
        submitInvitation("ZZZZ");
        waitUntil(() -> lastToast() != null && lastToast().contains("127.0.0.1"));
    }

    private void submitInvitation(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMedicineActivity.class);
        intent.putExtra("activity", 2);
        // Each call launches a fresh screen, so the second submission does not depend on state
        // left by the first.
        AddMedicineActivity screen = launch(AddMedicineActivity.class, intent);
        click(screen.findViewById(R.id.serial_number_1));
        ((EditText) screen.findViewById(R.id.invitation_code)).setText(code);
        click(screen.findViewById(R.id.submit));
    }
}
