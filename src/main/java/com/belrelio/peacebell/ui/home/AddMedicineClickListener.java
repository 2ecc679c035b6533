/*
 * Opens AddMedicineActivity from the home screen with the extra "activity" set to 2 and request
 * code 100, so the result comes back to MainActivity under 100.
 */
package com.belrelio.peacebell.ui.home;

import android.content.Intent;
import android.view.View;

import com.belrelio.peacebell.ui.medicine.AddMedicineActivity;

class AddMedicineClickListener implements View.OnClickListener {
  final MainActivity activity;

  AddMedicineClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this.activity, AddMedicineActivity.class);
    intent.putExtra("activity", 2);
    this.activity.startActivityForResult(intent, 100);
  }
}
