/*
 * On swipe-to-refresh, shows the spinner and reloads page 1 for the current box and record type;
 * showPagedWeekData hides the spinner again.
 */
package com.belrelio.peacebell.ui.history;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RecordsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

     final HistoryRecordsActivity activity;

    RecordsRefreshListener(HistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 0;
        activity.mSwiper.setRefreshing(true);
        activity.loadFirstPage();
    }
}
