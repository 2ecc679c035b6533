/*
 * Robolectric tests for sign-in. Codes are requested from the cloud store, whose sms table keeps
 * each issued code, and sign-in results are read from the started intent and AccountPrefs. open()
 * reaches the screen through the guide's jump button, so sign-in gets the same intent as a real
 * start. Tests wait with waitUntil, because the code request and the sign-in complete after the
 * click, and they find dialogs and popups through Robolectric's shadows.
 */
package com.belrelio.peacebell.ui.login;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.home.MainActivity;
import com.belrelio.peacebell.ui.medicine.AddMedicineActivity;
import com.belrelio.peacebell.ui.share.ShareInvitationActivity;
import com.belrelio.peacebell.utils.AccountPrefs;
import com.belrelio.peacebell.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * A mainland number with 11 digits starting with 1, which passes the checks that
     * invalidInputIsRefusedWithItsMessage exercises.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void requestingACodeRunsTheSixtySecondCountdown() {
        LoginActivity login = open();
        type(login, R.id.phone_edit, PHONE);
        Button gain = login.findViewById(R.id.gain_code);
        click(gain);
        // The button is disabled once the request goes out; source "2" is what sign-in sends with
        // the sms request.
        waitUntil(() -> !gain.isEnabled());
        assertEquals("2", cloud.store.first("sms", "phone", PHONE).get("source"));
        // The text may read 60 or 59, because a tick may already have passed when it is read.
        assertTrue(gain.getText().toString().matches("(60|59)秒后重新获取"));
        // 61 s covers the whole 60-second countdown with one second to spare.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", gain.getText().toString());
        assertTrue(gain.isEnabled());
    }

    @Test
    public void theIssuedCodeSignsInAndOpensHome() {
        Map<String, Object> user = cloud.store.user(PHONE);
        // An existing box makes sign-in open home rather than the add screen that the Macao test
        // reaches.
        cloud.store.insert("boxes", "sn", "SN0001", "name", "客厅", "userId", user.get("id"));
        LoginActivity login = open();
        type(login, R.id.phone_edit, PHONE);
        click(login.findViewById(R.id.gain_code));
        String code = issuedCode(PHONE);
        // Types a code certain to differ from the issued one: 000000, unless that was issued, in
        // which case 111111.
        type(login, R.id.code_edit, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.checkbox1));
        click(login.findViewById(R.id.secret_free));
        // Mainland sign-in asks for confirmation in a dialog, and its affirm button sends the
        // request.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.affirm));
        waitUntil(() -> "验证码错误".equals(lastToast()));

        type(login, R.id.code_edit, code);
        click(login.findViewById(R.id.secret_free));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.affirm));
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The stored token and id must be those of the store's user row.
        assertEquals(user.get("token"), AccountPrefs.getUserToken());
        assertEquals(user.get("id"), AccountPrefs.getUserId());
        assertEquals(PHONE, AccountPrefs.getAccount());
        assertTrue(AccountPrefs.isLogin());
    }

    @Test
    public void anotherRegionSignsInWithItsPrefixAndBackRestoresMainlandRules() {
        LoginActivity login = open();
        click(login.findViewById(R.id.other_areas));
        TextView flag = login.findViewById(R.id.national_flag);
        click(flag);
        // The region list is a PopupWindow; picking macao closes it and sets the flag's label.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.macao));
        assertFalse(popup.isShowing());
        assertEquals("澳門 MACAO", flag.getText().toString());
        type(login, R.id.phone_edit, "6123456");
        click(login.findViewById(R.id.gain_code));
        // The code is filed under the number with the +853 prefix, although only seven digits were
        // typed.
        type(login, R.id.code_edit, issuedCode("+8536123456"));
        click(login.findViewById(R.id.checkbox1));
        click(login.findViewById(R.id.secret_free));
        // no agreement dialog: signed in with mode 2; the new account has no box yet
        waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult add = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(AddMedicineActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.intent.getIntExtra("activity", 0));

        // back leaves the other regions: the flag hides, and the seven-digit number is refused
        // with the same message a ten-digit number gets.
        click(login.findViewById(R.id.back));
        assertEquals(View.GONE, flag.getVisibility());
        click(login.findViewById(R.id.secret_free));
        assertEquals("请输入手机号码", lastToast());
    }

    @Test
    public void bigWordsIsStoredAndAppliedToTheScreen() {
        LoginActivity login = open();
        click(login.findViewById(R.id.big_words));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.affirm));
        // The chosen scale is stored under the preference key 字体大小调整 as 1.375f.
        assertEquals(1.375f, (Float) PreferenceUtils.get(login, "字体大小调整", 0f), 0f);
        // The screen is recreated with the new scale, so the current activity comes from
        // ActivityTracker rather than the old login reference.
        LoginActivity shown = (LoginActivity) ActivityTracker.getCurrentActivity();
        assertEquals(1.375f, shown.getResources().getConfiguration().fontScale, 0f);
        // With large text, check_layout replaces check_layout1, so the agreement box becomes
        // checkbox instead of checkbox1.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.check_layout).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.check_layout1).getVisibility());
        // the shown box is the one sign-in asks for
        type(shown, R.id.phone_edit, PHONE);
        type(shown, R.id.code_edit, "123456");
        click(shown.findViewById(R.id.checkbox));
        click(shown.findViewById(R.id.secret_free));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void protocolLinksOpenTheirDocumentsInsideThePage() {
        LoginActivity login = open();
        click(login.findViewById(R.id.user_protocol1));
        ProtocolActivity user = launch(ProtocolActivity.class, nextStarted(login));
        WebView web = user.findViewById(R.id.web_view);
        assertEquals(user.getString(R.string.protocol_user_url), shadowOf(web).getLastLoadedUrl());
        // The client returns true and loads the link in the same WebView rather than leaving the
        // page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/terms"));
        assertEquals("https://example.org/terms", shadowOf(web).getLastLoadedUrl());

        type(login, R.id.phone_edit, PHONE);
        type(login, R.id.code_edit, "123456");
        click(login.findViewById(R.id.checkbox1));
        click(login.findViewById(R.id.secret_free));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // The second clickable span in the agreement text must cover the words 隐私政策.
        ClickableSpan privacySpan = text.getSpans(0, text.length(), ClickableSpan.class)[1];
        assertEquals("隐私政策", text.subSequence(text.getSpanStart(privacySpan), text.getSpanEnd(privacySpan)).toString());
        privacySpan.onClick(content);
        ProtocolActivity privacy = launch(ProtocolActivity.class, nextStarted(login));
        WebView privacyWeb = privacy.findViewById(R.id.web_view);
        assertEquals(privacy.getString(R.string.protocol_privacy_url), shadowOf(privacyWeb).getLastLoadedUrl());
    }

    @Test
    public void aTokenRejectedByTheServiceSignsOutWithTheNotice() {
        // Changing the stored token leaves the one the app holds out of date, so the next request
        // is rejected.
        signIn(PHONE).put("token", "replaced-by-another-sign-in");
        // Push is resumed first, so isPushStopped can show that the sign-out stopped it.
        JPushInterface.resumePush(RuntimeEnvironment.getApplication());
        ShareInvitationActivity share = launch(ShareInvitationActivity.class);
        // ShareInvitationActivity's request meets the rejection and starts sign-in.
        waitUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        LoginActivity login = launch(LoginActivity.class, nextStarted(share));
        assertFalse(AccountPrefs.isLogin());
        assertTrue(JPushInterface.isPushStopped(login));
        assertEquals("您的账户在其他地方登录或被禁用，请尝试重新登录", lastToast());
    }

    @Test
    public void invalidInputIsRefusedWithItsMessage() {
        LoginActivity login = open();
        View gain = login.findViewById(R.id.gain_code);
        View signIn = login.findViewById(R.id.secret_free);
        // Ten digits are refused as no number at all and eleven starting with 2 as the wrong
        // format; neither requests a code, so the sms table stays empty.
        type(login, R.id.phone_edit, "1380013800");
        click(gain);
        assertEquals("请输入手机号码", lastToast());
        type(login, R.id.phone_edit, "23800138000");
        click(gain);
        assertEquals("不符合手机号码格式,请重新填写手机号", lastToast());
        assertTrue(cloud.store.table("sms").isEmpty());

        type(login, R.id.phone_edit, PHONE);
        type(login, R.id.code_edit, "123456");
        click(signIn);
        // Without the agreement box ticked, the refusal starts with 请同意.
        assertTrue(lastToast().startsWith("请同意"));
        click(login.findViewById(R.id.checkbox1));
        click(login.findViewById(R.id.english));
        // A three-character invitation code is refused before any confirmation dialog opens.
        type(login, R.id.invitation_code, "K7Q");
        click(signIn);
        assertEquals("邀请码格式不正确", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Sign-in as the launcher's guide opens it. */
    private LoginActivity open() {
        GuideActivity guide = launch(GuideActivity.class);
        click(guide.findViewById(R.id.guide_jump));
        return launch(LoginActivity.class, nextStarted(guide));
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private String issuedCode(String phone) {
        // Waits for a code row for that exact number and takes the last one, from the most recent
        // request.
        waitUntil(() -> !cloud.store.where("sms", "phone", phone).isEmpty());
        List<Map<String, Object>> sent = cloud.store.where("sms", "phone", phone);
        return (String) sent.get(sent.size() - 1).get("code");
    }
}
