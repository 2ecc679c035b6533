/*
 * Selects a medicine box when its item is tapped. It stores the box's sn in activity.selectedSn
 * and flags entries in medicineboxList, setting isclick to 1 for a match and 0 otherwise. It then
 * redraws the boxes and reloads data for the new selection.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import com.belrelio.peacebell.ui.home.info.Medicinebox;

import java.util.List;

class MedicineboxSelectListener implements View.OnClickListener {
    private final FamilyPersonnelActivity activity;
    /**
     * The list is a raw type, so its elements are cast to Medicinebox. It is matched against
     * activity.medicineboxList by sn, not by index.
     */
    private final List list;
    private final int position;

    MedicineboxSelectListener(FamilyPersonnelActivity activity, List list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSn = ((Medicinebox) list.get(position)).getSn();
        // Mark only the tapped box as selected
        for (int i = 0; i < activity.medicineboxList.size(); i++) {
            // Every entry whose sn equals the tapped one gets isclick 1, so entries that share an
            // sn all show as selected.
            if (activity.medicineboxList.get(i).getSn().equals(((Medicinebox) list.get(position)).getSn())) {
                activity.medicineboxList.get(i).setIsclick(1);
            } else {
                activity.medicineboxList.get(i).setIsclick(0);
            }
        }
        // showMedicineboxes redraws using the updated isclick flags, and reloadData then runs with
        // selectedSn already set.
        activity.showMedicineboxes(activity.medicineboxList);
        activity.reloadData();
    }
}
