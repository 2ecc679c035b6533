package com.belrelio.peacebell.ui.medicine;

import android.view.View;

/**
 * Routes to onRenameClick. The position is captured at creation, the sn is read at click time,
 * and nothing happens without a listener.
 */
class RenameClickListener implements View.OnClickListener {
    private final MedicineManagementActivity.MedicineAdapter adapter;
    private final int position;

    RenameClickListener(MedicineManagementActivity.MedicineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }



    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRenameClick(v, position, adapter.medicineBoxes.get(position).getSn());
        }
    }
}
