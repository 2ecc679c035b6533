/*
 * Holds one row view of the medicine box list together with the adapter passed in, so row code can
 * reach the adapter's state.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class MedicineViewHolder extends RecyclerView.ViewHolder {
    final MedicineManagementActivity.MedicineAdapter adapter;

    MedicineViewHolder(MedicineManagementActivity.MedicineAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
    }
}
