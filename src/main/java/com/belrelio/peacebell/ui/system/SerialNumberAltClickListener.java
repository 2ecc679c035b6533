/*
 * Tab handler in the contact popup that switches the activity to mode 2. It swaps the backgrounds,
 * text sizes and colours of the two tabs so that the second one reads as selected, shows the code,
 * name and confirm views, and hides the family list.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrelio.peacebell.R;

/**
 * Second tab of the popup: enter a contact by hand (mode 2).
 */
class SerialNumberAltClickListener implements View.OnClickListener {

    final EmergencyActivity activity;
    final LinearLayout serialTab;
    final LinearLayout serialTabAlt;
    final TextView serialText;
    final TextView serialTextAlt;
    final LinearLayout listLayout;

    SerialNumberAltClickListener(EmergencyActivity activity, LinearLayout serialTab, LinearLayout serialTabAlt, TextView serialText, TextView serialTextAlt, LinearLayout listLayout) {
        this.activity = activity;
        this.serialTab = serialTab;
        this.serialTabAlt = serialTabAlt;
        this.serialText = serialText;
        this.serialTextAlt = serialTextAlt;
        this.listLayout = listLayout;
    }

    @Override
    public void onClick(View view) {
        // inputMode records the chosen tab on the activity, so other code there can tell which tab
        // is active.
        this.activity.inputMode = 2;
        this.serialTab.setBackgroundResource(R.mipmap.ic_bg_add_medicine_1);
        this.serialTabAlt.setBackgroundResource(R.mipmap.ic_bg_add_medicine);
        this.serialText.setTextSize(12.0f);
        this.serialText.setTextColor(this.activity.getResources().getColor(R.color.input_line_color));
        this.serialTextAlt.setTextSize(14.0f);
        this.serialTextAlt.setTextColor(this.activity.getResources().getColor(R.color.white));
        // These views are looked up in the activity's popupView, so the popup must be inflated
        // before this tab is clicked, or the lookup fails on null.
        this.activity.popupView.findViewById(R.id.code_layout).setVisibility(View.VISIBLE);
        this.activity.popupView.findViewById(R.id.name_layout).setVisibility(View.VISIBLE);
        // Confirm is always shown in this mode, unlike mode 1, which hides it when the box has no
        // family members.
        this.activity.popupView.findViewById(R.id.affirm).setVisibility(View.VISIBLE);
        this.listLayout.setVisibility(View.GONE);
    }
}
