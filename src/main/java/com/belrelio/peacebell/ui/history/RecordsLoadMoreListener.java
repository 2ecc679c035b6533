/*
 * Requests the next page when the list reaches its end. pageIndex is incremented first, so the
 * request after page 1 asks for page 2 with size 20.
 */
package com.belrelio.peacebell.ui.history;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class RecordsLoadMoreListener implements OnLoadMoreListener {

     final HistoryRecordsActivity activity;

    RecordsLoadMoreListener(HistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.presenter.loadHistory(activity.selectedSn, "20",activity.pageIndex,activity.recordType);
    }
}
