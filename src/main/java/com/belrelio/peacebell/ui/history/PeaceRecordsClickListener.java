/*
 * Forwards a debounced click on the regular records button to HistoryRecordsActivity.onClick,
 * which sets recordType to 1 and reloads page 1; rapid repeat clicks are dropped first.
 */
package com.belrelio.peacebell.ui.history;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PeaceRecordsClickListener extends DebouncingOnClickListener {

     final HistoryRecordsActivity_ViewBinding binding;

     final HistoryRecordsActivity activity;

    PeaceRecordsClickListener(HistoryRecordsActivity_ViewBinding binding, HistoryRecordsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
