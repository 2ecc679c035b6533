/*
 * Listener for the stop-using box that keeps the three reason boxes mutually exclusive, with the
 * last checked box deciding reasonType.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Only the checked transition acts. It records reason 1 and hides the free-text layout; unchecking
 * changes nothing.
 */
class LogoutStopUsingReasonListener implements CompoundButton.OnCheckedChangeListener {

    final LogoutActivity activity;

    LogoutStopUsingReasonListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            this.activity.reasonType = 1;
            // Unchecking bad_experience calls its listener with checked false, which does nothing,
            // so clearing it neither recurses nor overwrites reasonType.
            this.activity.bad_experience.setChecked(false);
            this.activity.other.setChecked(false);
            this.activity.ed_layout.setVisibility(View.GONE);
        }
    }
}
