/*
 * Reacts to a swipe-to-refresh gesture by showing the spinner and asking the activity to reload
 * its medicine boxes.
 */
package com.belrelio.peacebell.ui.medicine;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MedicineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MedicineManagementActivity activity;

    MedicineRefreshListener(MedicineManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The spinner stays on until setRefreshing(false) is called.
        activity.mSwiper.setRefreshing(true);
        activity.loadMedicines();
    }
}
