/*
 * Minimal holder that keeps only the item view and its adapter; row views are looked up in
 * onBindViewHolder on each bind.
 */
package com.belrelio.peacebell.ui.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

 class RecordsViewHolder extends RecyclerView.ViewHolder {

     final HistoryRecordsActivity.HistoryRecordsAdapter adapter;

    RecordsViewHolder(HistoryRecordsActivity.HistoryRecordsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
