/*
 * Opens the address input form on the subequipment screen by showing adss_layout and hiding the
 * add_adss button, unless the activity's tags list already holds seven or more entries.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import com.belrelio.peacebell.R;

class AddAddressClickListener implements View.OnClickListener {
    final SubequipmentActivity activity;

    AddAddressClickListener(SubequipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // For example, with 6 tags the form opens, and at 7 the click is ignored.
        if (activity.tags.size() >= 7) {
            return;
        } else {
            // The form and add_adss are looked up from the clicked view's root.
            view.getRootView().findViewById(R.id.adss_layout).setVisibility(View.VISIBLE);
            view.getRootView().findViewById(R.id.add_adss).setVisibility(View.GONE);
        }
    }
}
