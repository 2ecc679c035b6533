package com.belrelio.peacebell.ui.medicine;

import android.view.View;

/**
 * Routes to onEmergencyClick with the row position captured at creation. The click is ignored when no
 * listener is set.
 */
class EmergencyClickListener implements View.OnClickListener {
    private final MedicineManagementActivity.MedicineAdapter adapter;
    private final int position;

    EmergencyClickListener(MedicineManagementActivity.MedicineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onEmergencyClick(v, position, adapter.medicineBoxes.get(position).getSn());
        }
    }
}
