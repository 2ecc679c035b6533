/*
 * Wires the buttons of the custom time-picker layout. The picker passes its inflated view to
 * customLayout. tv_finish gets a PersonnelSaveClickListener and iv_cancel a
 * PersonnelCancelClickListener.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;
import android.widget.TextView;

import com.belrelio.peacebell.R;
import com.bigkoo.pickerview.listener.CustomListener;

class PersonnelPickerViewCustomizer implements CustomListener {
    /**
     * Package-private, so the save and cancel listeners can reach activity.timePicker through this
     * customizer.
     */
    final AddPharmacyPersonnelActivity activity;

    PersonnelPickerViewCustomizer(AddPharmacyPersonnelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        TextView finishView = v.findViewById(R.id.tv_finish);
        TextView cancelView = v.findViewById(R.id.iv_cancel);
        finishView.setOnClickListener(new PersonnelSaveClickListener(this));
        cancelView.setOnClickListener(new PersonnelCancelClickListener(this));
    }
}
