/*
 * Row click listener for the family list: it toggles the row's isType flag and asks the activity
 * to refill the same layout, so a tap anywhere on the row acts like the check box.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A tap on a family row flips its choice and redraws the list.
 */
class FamilyItemClickListener implements View.OnClickListener {

    final EmergencyActivity activity;
    final int position;
    final LinearLayout layout;

    FamilyItemClickListener(EmergencyActivity activity, int position, LinearLayout layout) {
        this.activity = activity;
        this.position = position;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // Only a value of exactly 1 turns off; 1 becomes 0, while 0 or any other value becomes 1.
        this.activity.families.get(this.position).setIsType(this.activity.families.get(this.position).getIsType() == 1 ? 0 : 1);
        this.activity.fillFamilyList(this.layout);
    }
}
