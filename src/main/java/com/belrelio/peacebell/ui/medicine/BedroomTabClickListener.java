/*
 * Selects the bedroom tab on the subequipment screen. It records the bedroom label in the
 * activity's position field, highlights this tab, dims the other two and shows only the bedroom
 * indicator. The room and washroom listeners write the same field, so whichever tab was clicked
 * last decides position.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.belrelio.peacebell.R;

class BedroomTabClickListener implements View.OnClickListener {
    final SubequipmentActivity activity;
    final TextView bedroomTab;
    final TextView roomTab;
    final TextView washroomTab;

    BedroomTabClickListener(SubequipmentActivity activity, TextView bedroomTab, TextView roomTab, TextView washroomTab) {
        this.activity = activity;
        this.bedroomTab = bedroomTab;
        this.roomTab = roomTab;
        this.washroomTab = washroomTab;
    }

    @Override
    public void onClick(View view) {
        activity.position = "卧室";
        // Sizes are given in SP, so they follow the system font scale; the selected tab gets 16 sp
        // in detail_item_title, and the others get 14 sp in font_color_content.
        bedroomTab.setTextColor(activity.getResources().getColor(R.color.detail_item_title));
        bedroomTab.setTextSize(Dimension.SP, 16);
        roomTab.setTextColor(activity.getResources().getColor(R.color.font_color_content));
        roomTab.setTextSize(Dimension.SP, 14);
        washroomTab.setTextColor(activity.getResources().getColor(R.color.font_color_content));
        washroomTab.setTextSize(Dimension.SP, 14);
        // The indicators are siblings of the tabs, so they are looked up from the clicked view's
        // root. Exactly one indicator stays visible.
        view.getRootView().findViewById(R.id.bedroom_view).setVisibility(View.VISIBLE);
        view.getRootView().findViewById(R.id.room_view).setVisibility(View.INVISIBLE);
        view.getRootView().findViewById(R.id.washroom_view).setVisibility(View.INVISIBLE);
    }
}
