/*
 * Tab handler in the contact popup that switches the activity to mode 1. It styles the first tab
 * as selected, hides the hand-entry fields and shows the family list, choosing between its rows
 * and an empty view by the size of the activity's families list.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrelio.peacebell.R;

/**
 * First tab of the popup: pick contacts from the box's family (mode 1).
 */
class SerialNumberClickListener implements View.OnClickListener {

    final EmergencyActivity activity;
    final LinearLayout serialTab;
    final LinearLayout serialTabAlt;
    final TextView serialText;
    final TextView serialTextAlt;
    final LinearLayout listLayout;
    final LinearLayout itemLayout;
    final LinearLayout emptyLayout;

    SerialNumberClickListener(EmergencyActivity activity, LinearLayout serialTab, LinearLayout serialTabAlt, TextView serialText, TextView serialTextAlt, LinearLayout listLayout, LinearLayout itemLayout, LinearLayout emptyLayout) {
        this.activity = activity;
        this.serialTab = serialTab;
        this.serialTabAlt = serialTabAlt;
        this.serialText = serialText;
        this.serialTextAlt = serialTextAlt;
        this.listLayout = listLayout;
        this.itemLayout = itemLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public void onClick(View view) {
        // Mode 1 mirrors mode 2 of SerialNumberAltClickListener: the same backgrounds, text sizes
        // of 14 and 12, and colours are used with the two tabs swapped.
        this.activity.inputMode = 1;
        this.serialTab.setBackgroundResource(R.mipmap.ic_bg_add_medicine);
        this.serialTabAlt.setBackgroundResource(R.mipmap.ic_bg_add_medicine_1);
        this.serialText.setTextSize(14.0f);
        this.serialText.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.serialTextAlt.setTextSize(12.0f);
        this.serialTextAlt.setTextColor(this.activity.getResources().getColor(R.color.input_line_color));
        this.activity.popupView.findViewById(R.id.code_layout).setVisibility(View.GONE);
        this.activity.popupView.findViewById(R.id.name_layout).setVisibility(View.GONE);
        this.listLayout.setVisibility(View.VISIBLE);
        // With no family members, that is a families list of size 0, the rows and the confirm
        // button are hidden and the empty layout is shown, so nothing can be confirmed. families
        // must not be null here, or size() fails.
        if (this.activity.families.size() == 0) {
            this.itemLayout.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.activity.popupView.findViewById(R.id.affirm).setVisibility(View.GONE);
        } else {
            // With at least one member, the rows and the confirm button show again, which undoes
            // an empty state left by an earlier click.
            this.itemLayout.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            this.activity.popupView.findViewById(R.id.affirm).setVisibility(View.VISIBLE);
        }
    }
}
