/*
 * Check-box listener for one row of the activity's family list: it writes that row's isType flag
 * from the new checked state and then has the activity refill the list layout.
 */
package com.belrelio.peacebell.ui.system;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * The check box of a family row records the choice and redraws the list.
 */
class FamilyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EmergencyActivity activity;
    final int position;
    final LinearLayout layout;

    FamilyCheckListener(EmergencyActivity activity, int position, LinearLayout layout) {
        this.activity = activity;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checked maps to 1 and unchecked to 0. The row index is fixed when the listener is built,
        // so it must still match the families list when the box changes.
        this.activity.families.get(this.position).setIsType(checked ? 1 : 0);
        // The same layout is passed back, so the activity refills the container this row lives in.
        this.activity.fillFamilyList(this.layout);
    }
}
