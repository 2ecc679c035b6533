/*
 * Switches PeaceBellActivity between every-day and date-range layouts when its box changes,
 * keeping date_check the opposite of it.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.belrelio.peacebell.R;

/**
 * Checking hides layout_date and clears date_check; unchecking shows it and sets date_check.
 * punch_the_clock is shown either way.
 */
class EveryDayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PeaceBellActivity activity;

    EveryDayCheckListener(PeaceBellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.findViewById(R.id.punch_the_clock).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.layout_date).setVisibility(View.GONE);
            // setChecked fires date_check's own change listener when its state flips, if one is
            // set.
            activity.date_check.setChecked(false);
        } else {
            activity.findViewById(R.id.punch_the_clock).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.layout_date).setVisibility(View.VISIBLE);
            // Unchecking always turns date_check on, so one of the two options stays chosen.
            activity.date_check.setChecked(true);
        }
    }
}
