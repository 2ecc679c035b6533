/*
 * Writes straight into LoginActivity's package-visible fields, so it must be attached only after
 * the binding has filled invitation_layout and secret_free.
 */
package com.belrelio.peacebell.ui.login;

import android.view.View;
import android.widget.CompoundButton;

import com.belrelio.peacebell.R;

/**
 * The "english" box switches invitation mode: ticked shows the invitation code field, whose code
 * (4 characters or more) sign-in then requires, and colours an active sign-in button green.
 */
class EnglishCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    EnglishCheckedChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.invitationMode = isChecked ? 1 : 0;
        activity.invitation_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // A disabled button keeps its current background; only an enabled one switches between
        // green (ticked) and blue.
        if (activity.secret_free.isEnabled()) {
            activity.secret_free.setBackgroundResource(isChecked ? R.drawable.shape_grant_alert_bright_green_bg : R.drawable.shape_grant_alert_blue_bg);
        }
    }
}
