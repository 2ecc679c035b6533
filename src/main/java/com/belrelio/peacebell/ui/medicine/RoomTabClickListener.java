/*
 * Selects the living-room tab. It stores that label in the activity's position field, which the
 * bedroom and washroom listeners also overwrite, then gives this tab the selected colour and size
 * and dims the others. Its indicator becomes the only visible one.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;

import com.belrelio.peacebell.R;

class RoomTabClickListener implements View.OnClickListener {
    final SubequipmentActivity activity;
    final TextView bedroomTab;
    final TextView roomTab;
    final TextView washroomTab;

    RoomTabClickListener(SubequipmentActivity activity, TextView bedroomTab, TextView roomTab, TextView washroomTab) {
        this.activity = activity;
        this.bedroomTab = bedroomTab;
        this.roomTab = roomTab;
        this.washroomTab = washroomTab;
    }

    @Override
    public void onClick(View view) {
        activity.position = "客厅";
        // Bedroom and washroom drop back to 14 sp and font_color_content, while this tab takes 16
        // sp and detail_item_title, in SP units so the system font scale applies.
        bedroomTab.setTextColor(activity.getResources().getColor(R.color.font_color_content));
        bedroomTab.setTextSize(Dimension.SP, 14);
        roomTab.setTextColor(activity.getResources().getColor(R.color.detail_item_title));
        roomTab.setTextSize(Dimension.SP, 16);
        washroomTab.setTextColor(activity.getResources().getColor(R.color.font_color_content));
        washroomTab.setTextSize(Dimension.SP, 14);
        // INVISIBLE rather than GONE keeps the indicators' space, so the tab row layout doesn't
        // shift. They are searched from the clicked view's root, as they are the tabs' siblings.
        view.getRootView().findViewById(R.id.bedroom_view).setVisibility(View.INVISIBLE);
        view.getRootView().findViewById(R.id.room_view).setVisibility(View.VISIBLE);
        view.getRootView().findViewById(R.id.washroom_view).setVisibility(View.INVISIBLE);
    }
}
