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
        // At most 7 tags. At 7 or more the tap does nothing.
        if (activity.list.size() >= 7) {
            return;
        } else {
            // The form is looked up under the clicked view, but add_adss is looked up in the whole
            // activity.
            view.findViewById(R.id.adss_layout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.add_adss).setVisibility(View.GONE);
        }
    }
}
