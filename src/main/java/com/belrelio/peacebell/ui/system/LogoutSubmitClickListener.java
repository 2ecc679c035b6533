/*
 * Submit handler of LogoutActivity; it checks the chosen reason and only then asks the presenter
 * to log out with the reason type and the typed text.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;
import android.widget.Toast;

import com.belrelio.peacebell.R;

class LogoutSubmitClickListener implements View.OnClickListener {

    final LogoutActivity activity;

    LogoutSubmitClickListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // A reasonType of 0 is treated as no reason chosen, and submission stops with a prompt.
        if (this.activity.reasonType == 0) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.please_select), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only reason 3 requires typed text; for the other reasons the field's text is sent as it
        // is, even when empty.
        if (this.activity.reasonType == 3) {
            if (this.activity.tucao_made.getText().toString().length() == 0) {
                Toast.makeText(this.activity, "请输入注销原因", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        this.activity.presenter.logout(this.activity.reasonType, this.activity.tucao_made.getText().toString());
    }
}
