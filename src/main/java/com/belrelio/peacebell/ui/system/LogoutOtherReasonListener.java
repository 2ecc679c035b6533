/*
 * Checked-change handler for the third logout reason in LogoutActivity. Checking it sets
 * reasonType 3, unchecks the other two reasons and shows the text field. Unchecking it only hides
 * the field and leaves reasonType as it was.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;
import android.widget.CompoundButton;

class LogoutOtherReasonListener implements CompoundButton.OnCheckedChangeListener {

    final LogoutActivity activity;

    LogoutOtherReasonListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            this.activity.reasonType = 3;
            this.activity.stop_using.setChecked(false);
            this.activity.bad_experience.setChecked(false);
            this.activity.ed_layout.setVisibility(View.VISIBLE);
        } else {
            this.activity.ed_layout.setVisibility(View.GONE);
        }
    }
}
