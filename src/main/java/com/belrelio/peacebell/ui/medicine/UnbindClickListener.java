/*
 * Forwards a row click to the adapter listener's onDeleteClick with the position stored at
 * construction. The sn is looked up at click time, and nothing happens without a listener.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

class UnbindClickListener implements View.OnClickListener {
    private final MedicineManagementActivity.MedicineAdapter adapter;
    private final int position;

    UnbindClickListener(MedicineManagementActivity.MedicineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDeleteClick(v, position, adapter.medicineBoxes.get(position).getSn());
        }
    }
}
