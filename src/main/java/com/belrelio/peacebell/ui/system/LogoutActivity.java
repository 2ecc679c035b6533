/*
 * Account-removal screen: three check boxes act as a single choice, with each listener writing
 * reasonType and clearing the other boxes, and the submit button is handed to its own listener
 * holding this activity. When LoginPresenter reports success through onDestroyAccountResult,
 * stored account data is cleared, the login flag is reset and the sign-in screen starts in a fresh
 * task. The other LoginView callbacks are left empty because this screen only removes the account.
 */
package com.belrelio.peacebell.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.belrelio.peacebell.ui.login.info.DestroyAccountRsp;
import com.belrelio.peacebell.ui.login.info.LoginRsp;
import com.belrelio.peacebell.ui.login.presenter.LoginPresenter;
import com.belrelio.peacebell.ui.login.presenter.LoginView;
import com.belrelio.peacebell.utils.AccountPrefs;

/**
 * Removes the account: the user picks one reason (1 stop using, 2 bad experience, 3 other with
 * text), and the service removes it; then the app returns to sign-in.
 */
public class LogoutActivity extends BaseActivity implements LoginView {

    /** 0 until a reason is picked. */
    int reasonType = 0;
    CheckBox stop_using;
    CheckBox bad_experience;
    CheckBox other;
    View ed_layout;
    EditText tucao_made;
    LoginPresenter presenter;

    @Override
    protected String getPageTitle() {
        return "注销账号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        stop_using = findViewById(R.id.stop_using);
        bad_experience = findViewById(R.id.bad_experience);
        other = findViewById(R.id.other);
        ed_layout = findViewById(R.id.ed_layout);
        tucao_made = findViewById(R.id.tucao_made);
        presenter = new LoginPresenter(this);
        stop_using.setOnCheckedChangeListener(new LogoutStopUsingReasonListener(this));
        bad_experience.setOnCheckedChangeListener(new LogoutBadExperienceReasonListener(this));
        other.setOnCheckedChangeListener(new LogoutOtherReasonListener(this));
        findViewById(R.id.logout_submit).setOnClickListener(new LogoutSubmitClickListener(this));
    }

    @Override
    public void onDestroyAccountResult(DestroyAccountRsp result) {
        // Preferences are cleared first, and then the login flag is set to false explicitly, so
        // the app reads as signed out on its next start.
        AccountPrefs.clear();
        AccountPrefs.setLogin(false);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("activityType", 1);
        // NEW_TASK together with CLEAR_TASK removes every activity of the old task, this screen
        // and the settings screen included, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onSendCodeResult(String errorMessage) {
    }

    @Override
    public void onMedicineListResult(String json) {
    }

    @Override
    public void onLoginSuccess(LoginRsp result) {
    }
}
