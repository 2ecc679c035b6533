/*
 * Keeps the watched button and activity.checkbox in opposite states, and sets two views of the
 * activity visible or gone whenever the watched button changes.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.belrelio.peacebell.R;

/**
 * Checking shows layout_date and clears checkbox; unchecking hides it and sets checkbox.
 * punch_the_clock is shown either way.
 */
class SpecifiedDatesCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PeaceBellActivity activity;

    SpecifiedDatesCheckListener(PeaceBellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is the state after the change, so each branch follows the new state.
        if (isChecked) {
            activity.findViewById(R.id.punch_the_clock).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.layout_date).setVisibility(View.VISIBLE);
            // activity.checkbox is used without a null check, so it must already be set when the
            // first change arrives.
            activity.checkbox.setChecked(false);
        } else {
            activity.findViewById(R.id.punch_the_clock).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.layout_date).setVisibility(View.GONE);
            // The two branches always leave checkbox opposite to the button that fired.
            activity.checkbox.setChecked(true);
        }
    }
}
