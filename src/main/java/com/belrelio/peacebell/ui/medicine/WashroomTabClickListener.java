/*
 * Selects the washroom tab. It writes the washroom label into the activity's shared position
 * field, highlights this tab against the other two and leaves only its indicator showing. It
 * mirrors the bedroom and room listeners, differing only in which label, tab and indicator get
 * selected.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.belrelio.peacebell.R;

class WashroomTabClickListener implements View.OnClickListener {
    final SubequipmentActivity activity;
    final TextView bedroomTab;
    final TextView roomTab;
    final TextView washroomTab;

    WashroomTabClickListener(SubequipmentActivity activity, TextView bedroomTab, TextView roomTab, TextView washroomTab) {
        this.activity = activity;
        this.bedroomTab = bedroomTab;
        this.roomTab = roomTab;
        this.washroomTab = washroomTab;
    }

    @Override
    public void onClick(View view) {
        activity.position = "洗手间";
        // Unselected tabs use 14 sp and font_color_content, and the washroom tab uses 16 sp and
        // detail_item_title; the sizes are in SP, so they scale with the user's font setting.
        bedroomTab.setTextColor(activity.getResources().getColor(R.color.font_color_content));
        bedroomTab.setTextSize(Dimension.SP, 14);
        roomTab.setTextColor(activity.getResources().getColor(R.color.font_color_content));
        roomTab.setTextSize(Dimension.SP, 14);
        washroomTab.setTextColor(activity.getResources().getColor(R.color.detail_item_title));
        washroomTab.setTextSize(Dimension.SP, 16);
        // Indicators are found from the clicked view's root. Only washroom_view is left visible.
        view.getRootView().findViewById(R.id.bedroom_view).setVisibility(View.INVISIBLE);
        view.getRootView().findViewById(R.id.room_view).setVisibility(View.INVISIBLE);
        view.getRootView().findViewById(R.id.washroom_view).setVisibility(View.VISIBLE);
    }
}
