/*
 * A RecyclerView holder that only wraps the item view and keeps a reference to the adapter that
 * created it.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class SubequipmentViewHolder extends RecyclerView.ViewHolder {
    final SubequipmentActivity.SubequipmentAdapter adapter;

    SubequipmentViewHolder(SubequipmentActivity.SubequipmentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
