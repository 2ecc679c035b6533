/*
 * Handles a tap on one box tab. It makes that box the selected one, redraws the tab row from the
 * updated flags and reloads page 1 of that box's records.
 */
package com.belrelio.peacebell.ui.history;

import android.view.View;

import com.belrelio.peacebell.ui.home.info.Medicinebox;

import java.util.List;

class MedicineboxClickListener implements View.OnClickListener {

     final HistoryRecordsActivity activity;

     final List items;

     final int position;

    MedicineboxClickListener(HistoryRecordsActivity activity, List items, int position) {
        this.activity = activity;

        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSn = ((Medicinebox)items.get(position)).getSn();
        // Boxes are matched by sn against activity.medicineboxes, so every box with that sn is
        // marked and all others are cleared before showBoxTabs rebuilds the row.
        for (int j = 0; j < activity.medicineboxes.size(); j++) {
            if(activity.medicineboxes.get(j).getSn().equals(((Medicinebox)items.get(position)).getSn())){
                activity.medicineboxes.get(j).setIsclick(1);
            }else{
                activity.medicineboxes.get(j).setIsclick(0);
            }
        }
        activity.showBoxTabs(activity.medicineboxes);
        activity.loadFirstPage();
    }
}
