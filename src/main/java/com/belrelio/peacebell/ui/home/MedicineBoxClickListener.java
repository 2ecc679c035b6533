/*
 * Handles a tap on one medicine box. It records that box's serial, object and admin flag on
 * MainActivity and marks it as selected by serial. Then it redraws the pharmacy tabs and reloads
 * home info for that serial.
 */
package com.belrelio.peacebell.ui.home;

import android.view.View;

import com.belrelio.peacebell.ui.home.info.Medicinebox;

class MedicineBoxClickListener implements View.OnClickListener {
  final MainActivity activity;

  /**
   * Raw list read at index. Its items are cast to Medicinebox, so any other item type throws
   * ClassCastException on click.
   */
  final java.util.List boxes;

  final int index;

  MedicineBoxClickListener(MainActivity activity, java.util.List boxes, int index) {
    this.activity = activity;
    this.boxes = boxes;
    this.index = index;
  }

  @Override
  public void onClick(View v) {
    this.activity.selectedSn = ((Medicinebox) this.boxes.get(this.index)).getSn();
    this.activity.selectedBox = (Medicinebox) this.boxes.get(this.index);
    this.activity.adminFlag = ((Medicinebox) this.boxes.get(this.index)).getIsAdmin();
    // Mark only the tapped box as selected
    for (int i = 0; i < this.activity.medicineBoxes.size(); i++) {
      // Matching is by sn, so boxes and medicineBoxes may be different lists. With sns A, B, C and
      // B tapped, the flags become 0, 1, 0. Each box in medicineBoxes needs a non-null sn, since
      // equals is called on it.
      if (this.activity.medicineBoxes.get(i).getSn().equals(((Medicinebox) this.boxes.get(this.index)).getSn())) {
        this.activity.medicineBoxes.get(i).setIsclick(1);
      } else {
        this.activity.medicineBoxes.get(i).setIsclick(0);
      }
    }
    // Runs after the flags are set, so the tabs are drawn with the new selection.
    this.activity.showPharmacyTabs(this.activity.medicineBoxes);
    this.activity.presenter.loadHomeInfo(this.activity.selectedSn);
  }
}
