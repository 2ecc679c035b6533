/*
 * On a pull-to-refresh it turns the spinner on explicitly and then asks the activity to reload its
 * subequipment list.
 */
package com.belrelio.peacebell.ui.medicine;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SubequipmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SubequipmentActivity activity;

    SubequipmentRefreshListener(SubequipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mSwiper.setRefreshing(true);
        activity.loadSubequipments();
    }
}
